/*
 * Inflates item_sticker and keeps its root and imvSticker for one sticker row.
 */
package com.mirodor.anime.cute.avatar.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds item_sticker: the sticker or speech-bubble picture. */
public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imvSticker;

  /**
   * The constructor only stores the views; the lookups happen in inflate.
   */
  public ItemStickerBinding(@NonNull View rootView, @NonNull ImageView imvSticker) {
    this.rootView = rootView;
    this.imvSticker = imvSticker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a parent; with attachToParent true,
   * inflate returns parent, which then becomes rootView.
   */
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker, parent, attachToParent);
    return new ItemStickerBinding(root, root.findViewById(R.id.imvSticker));
  }
}
