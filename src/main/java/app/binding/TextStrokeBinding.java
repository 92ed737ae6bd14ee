/*
 * Holds a screen with a nested action bar, five FrameLayouts, and three pairs labelled A, B and C,
 * each a StrokeTextViewGradient with a TextView. The constructor stores every view as passed.
 * Nothing here inflates or looks the views up, so the builder must supply each view with the right
 * type and in the right position.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.core.custom.text.StrokeTextViewGradient;

import androidx.viewbinding.ViewBinding;

public final class TextStrokeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * The five panels are all FrameLayouts, so the compiler does not check their order at the call.
   */
  @NonNull
  public final FrameLayout btnCreation;

  @NonNull
  public final FrameLayout btnVeldeRen;

  @NonNull
  public final FrameLayout btnMaker;

  @NonNull
  public final FrameLayout flNativeCollab;

  @NonNull
  public final FrameLayout layoutActionBar;

  @NonNull
  public final StrokeTextViewGradient strokeTextA;

  @NonNull
  public final TextView tvTextA;

  @NonNull
  public final StrokeTextViewGradient strokeTextB;

  @NonNull
  public final TextView tvTextB;

  @NonNull
  public final StrokeTextViewGradient strokeTextC;

  @NonNull
  public final TextView tvTextC;

  /**
   * After the five FrameLayouts, the arguments alternate StrokeTextViewGradient and TextView for
   * each pair. Passing pair B's views in pair A's slots therefore still compiles.
   */
  public TextStrokeBinding(@NonNull ConstraintLayout root, @NonNull ActionBarBinding actionBar,
      @NonNull FrameLayout btnCreation, @NonNull FrameLayout btnVeldeRen, @NonNull FrameLayout btnMaker,
      @NonNull FrameLayout flNativeCollab, @NonNull FrameLayout layoutActionBar,
      @NonNull StrokeTextViewGradient strokeTextA, @NonNull TextView tvTextA,
      @NonNull StrokeTextViewGradient strokeTextB, @NonNull TextView tvTextB,
      @NonNull StrokeTextViewGradient strokeTextC, @NonNull TextView tvTextC) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnCreation = btnCreation;
    this.btnVeldeRen = btnVeldeRen;
    this.btnMaker = btnMaker;
    this.flNativeCollab = flNativeCollab;
    this.layoutActionBar = layoutActionBar;
    this.strokeTextA = strokeTextA;
    this.tvTextA = tvTextA;
    this.strokeTextB = strokeTextB;
    this.tvTextB = tvTextB;
    this.strokeTextC = strokeTextC;
    this.tvTextC = tvTextC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
