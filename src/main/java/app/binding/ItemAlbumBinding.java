/*
 * Holds an album item's ConstraintLayout root and its single ImageView exactly as given to the
 * constructor. It has no inflate or bind method, so whoever builds it supplies both views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvImage;

  public ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvImage) {
    this.rootView = rootView;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
