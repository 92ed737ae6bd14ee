/*
 * Holds the root, the vFocus frame and the imvImage of an inflated row, so callers skip repeated
 * findViewById calls.
 */
package com.mirodor.anime.cute.avatar.creator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds a row of an image and its selection frame (item_bottom_navigation, item_customize). */
public final class ItemBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vFocus;

  @NonNull
  public final ImageView imvImage;

  public ItemBottomNavigationBinding(@NonNull View rootView, @NonNull View vFocus, @NonNull ImageView imvImage) {
    this.rootView = rootView;
    this.vFocus = vFocus;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only binds a root that is already inflated; there is no inflate here, so the caller inflates
   * first, and both lookups search under that root by id.
   */
  @NonNull
  public static ItemBottomNavigationBinding bind(@NonNull View root) {
    return new ItemBottomNavigationBinding(root, root.findViewById(R.id.vFocus), root.findViewById(R.id.imvImage));
  }
}
