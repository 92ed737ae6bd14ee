/*
 * Base for confirmation bindings: it stores the root, two FrameLayout buttons and a title TextView
 * exactly as passed, and returns the root from getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public abstract class ConfirmViewHolder implements ViewBinding {

  public final View root;

  public final FrameLayout btnNo;

  public final FrameLayout btnYes;

  public final TextView tvTitle;

  /**
   * btnNo comes before btnYes. Both are FrameLayouts, so swapping them compiles and binds each
   * answer to the other button.
   */
  public ConfirmViewHolder( View root, FrameLayout btnNo, FrameLayout btnYes, TextView tvTitle) {
    this.root = root;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }

  }
