/*
 * Holds one background row's views. inflate creates item_background and finds the row's parts by
 * id, while the constructor takes views that were already found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds item_background: a background picture or colour, the add buttons of row 0, the selection ring. */
public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vFocus;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final ImageView btnAddColor;

  @NonNull
  public final ImageView btnAddImage;

  public ItemBackgroundBinding(@NonNull View rootView, @NonNull View vFocus, @NonNull ImageView imvImage, @NonNull ImageView btnAddColor, @NonNull ImageView btnAddImage) {
    this.rootView = rootView;
    this.vFocus = vFocus;
    this.imvImage = imvImage;
    this.btnAddColor = btnAddColor;
    this.btnAddImage = btnAddImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent as false for list rows. With true, inflate returns the parent rather
    // than the row, so the lookups below search the parent and the binding's root is the parent.
    // RecyclerView also rejects an item view that already has a parent.
    View root = inflater.inflate(R.layout.item_background, parent, attachToParent);
    return new ItemBackgroundBinding(root, root.findViewById(R.id.vFocus), root.findViewById(R.id.imvImage), root.findViewById(R.id.btnAddColor), root.findViewById(R.id.btnAddImage));
  }
}
