/*
 * Adds the widgets of a text entry layout to ViewHolderBase: an edit field, a clear button, and
 * TextViews for hint and count. The root goes to the base constructor, and the other widgets are
 * stored unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import databinding.ViewHolderBase;

public abstract class EditTextViewHolder extends ViewHolderBase {

  public final AppCompatEditText editText;

  public final FrameLayout btnClear;

  public final TextView tvHint;

  public final TextView tvCount;

  /**
   * tvHint and tvCount are adjacent TextViews, so swapping them still compiles.
   */
  public EditTextViewHolder( View root, AppCompatEditText editText, FrameLayout btnClear, TextView tvHint, TextView tvCount) {
    super(root);
    this.editText = editText;
    this.btnClear = btnClear;
    this.tvHint = tvHint;
    this.tvCount = tvCount;
  }

}
