/*
 * Binds the item_choose_avatar layout, a ConstraintLayout root holding one ImageView. inflate()
 * creates the layout and finds the image by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

public final class ItemSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvImage;

  public ItemSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvImage) {
    this.rootView = rootView;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates item_choose_avatar. */
  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is non-null, LayoutInflater returns parent rather
    // than the new layout, so the cast and the imvImage lookup then apply to parent. When it is
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_choose_avatar, parent, attachToParent);
    return new ItemSimpleBinding((ConstraintLayout) root, root.findViewById(R.id.imvImage));
  }
}
