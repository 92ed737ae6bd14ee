/*
 * Inflates item_color and keeps its root, swatch view and selection ring for one adapter row.
 */
package com.mirodor.anime.cute.avatar.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds item_color: the colour swatch and its selection ring. */
public final class ItemColorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vColor;

  @NonNull
  public final View vFocus;

  public ItemColorBinding(@NonNull View rootView, @NonNull View vColor, @NonNull View vFocus) {
    this.rootView = rootView;
    this.vColor = vColor;
    this.vFocus = vFocus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, inflate returns parent rather than the new layout, so rootView would
   * be the parent and the lookups would search it; BaseBindingAdapter passes false.
   */
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color, parent, attachToParent);
    return new ItemColorBinding(root, root.findViewById(R.id.vColor), root.findViewById(R.id.vFocus));
  }
}
