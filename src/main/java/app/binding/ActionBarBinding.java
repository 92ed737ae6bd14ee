/*
 * Holds typed references to the views of one action bar: a ConstraintLayout root, four ImageView
 * buttons, a FrameLayout text button and two TextViews. bind() finds each child by id under a
 * given view and then either returns a fully filled binding or throws, so a binding it returns
 * never carries a missing view. getBackIcon, getEditIcon and getActionIcon return three of the
 * same fields under screen-specific names. The inflate methods of CategoryBinding, EditorBinding
 * and PanelBinding get their action bar through bind().
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnActionBarCenter;

  @NonNull
  public final ImageView btnActionBarLeft;

  @NonNull
  public final ImageView btnActionBarNextToRight;

  @NonNull
  public final ImageView btnActionBarRight;

  @NonNull
  public final FrameLayout btnActionBarRightText;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRightText;

  /**
   * Stores the views as given, with no lookup or check, so only bind() ensures that every field
   * was found. tvCenter and tvRightText are both TextViews, so swapping them still compiles, and
   * the same holds for the four ImageView parameters.
   */
  public ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnActionBarCenter, @NonNull ImageView btnActionBarLeft,
      @NonNull ImageView btnActionBarNextToRight, @NonNull ImageView btnActionBarRight,
      @NonNull FrameLayout btnActionBarRightText, @NonNull TextView tvCenter,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.btnActionBarCenter = btnActionBarCenter;
    this.btnActionBarLeft = btnActionBarLeft;
    this.btnActionBarNextToRight = btnActionBarNextToRight;
    this.btnActionBarRight = btnActionBarRight;
    this.btnActionBarRightText = btnActionBarRightText;
    this.tvCenter = tvCenter;
    this.tvRightText = tvRightText;
  }

  /** The view screen's names: back (left), edit (next to right), delete or share (right). */
  @NonNull
  public ImageView getBackIcon() {
    return btnActionBarLeft;
  }

  @NonNull
  public ImageView getEditIcon() {
    return btnActionBarNextToRight;
  }

  @NonNull
  public ImageView getActionIcon() {
    return btnActionBarRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout because the final step casts it. Any other type throws
   * ClassCastException, and it does so only after every child has been found.
   */
  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so when a lookup fails it still names the view
    // that was missing.
    int id;
    // Lookups run in a fixed order, and the first miss breaks out of this block. For example, if
    // btnActionBarLeft and tvCenter are both absent, the error names btnActionBarLeft because it
    // is checked second.
    missingId: {
      id = R.id.btnActionBarCenter;
      // The cast runs before the null check. A view that has this id but is of another class
      // throws ClassCastException instead of being reported as a missing id.
      ImageView btnActionBarCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarCenter == null) {
        break missingId;
      }

      id = R.id.btnActionBarLeft;
      ImageView btnActionBarLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarLeft == null) {
        break missingId;
      }

      id = R.id.btnActionBarNextToRight;
      ImageView btnActionBarNextToRight =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarNextToRight == null) {
        break missingId;
      }

      id = R.id.btnActionBarRight;
      ImageView btnActionBarRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarRight == null) {
        break missingId;
      }

      id = R.id.btnActionBarRightText;
      FrameLayout btnActionBarRightText =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarRightText == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      return new ActionBarBinding((ConstraintLayout) rootView, btnActionBarCenter,
          btnActionBarLeft, btnActionBarNextToRight, btnActionBarRight, btnActionBarRightText,
          tvCenter, tvRightText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and the NullPointerException signals a layout that lacks a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
