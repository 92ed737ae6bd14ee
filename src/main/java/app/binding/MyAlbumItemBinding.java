/*
 * Binds the item_my_album layout: a ConstraintLayout with delete, edit and select buttons and an
 * image. inflate() creates the view, adds it to parent if asked, then finds the four children by
 * id in a fixed order. It either returns a filled binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyAlbumItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final ImageView imvImage;

  public MyAlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEdit, @NonNull ImageView btnSelect, @NonNull ImageView imvImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSelect = btnSelect;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the new view itself, while
    // parent still supplies the layout params.
    View rootView = inflater.inflate(R.layout.item_my_album, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before any lookup, so
    // if a child is missing, the exception is thrown with the view already inside parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id tracks the current lookup and the first null breaks out of the block. If btnEdit and
    // imvImage are both absent, the message names btnEdit.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      ImageView btnSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.imvImage;
      ImageView imvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MyAlbumItemBinding((ConstraintLayout) rootView, btnDelete, btnEdit, btnSelect,
          imvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
