/*
 * Holds one text-colour row's views. inflate inflates item_text_color and looks up the swatch, the
 * add button and the ring by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds item_text_color: the colour swatch, the add button of row 0, the selection ring. */
public final class ItemTextColorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vFocus;

  @NonNull
  public final ImageView imvColor;

  @NonNull
  public final ImageView btnAddColor;

  public ItemTextColorBinding(@NonNull View rootView, @NonNull View vFocus, @NonNull ImageView imvColor, @NonNull ImageView btnAddColor) {
    this.rootView = rootView;
    this.vFocus = vFocus;
    this.imvColor = imvColor;
    this.btnAddColor = btnAddColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextColorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate returns the parent, so the root and every lookup would
    // refer to the parent; a list row needs false.
    View root = inflater.inflate(R.layout.item_text_color, parent, attachToParent);
    return new ItemTextColorBinding(root, root.findViewById(R.id.vFocus), root.findViewById(R.id.imvColor), root.findViewById(R.id.btnAddColor));
  }
}
