/*
 * Holds one font row's views. They come either from views already found or from inflate, which
 * inflates item_font and looks up its two children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds item_font: a sample in the font and its selection ring. */
public final class ItemFontBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vFocus;

  @NonNull
  public final TextView tvFont;

  public ItemFontBinding(@NonNull View rootView, @NonNull View vFocus, @NonNull TextView tvFont) {
    this.rootView = rootView;
    this.vFocus = vFocus;
    this.tvFont = tvFont;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false for a list row, because with true the returned view is the
    // parent, not the row.
    View root = inflater.inflate(R.layout.item_font, parent, attachToParent);
    return new ItemFontBinding(root, root.findViewById(R.id.vFocus), root.findViewById(R.id.tvFont));
  }
}
