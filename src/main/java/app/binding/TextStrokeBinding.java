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
   * Panels A to E are all FrameLayouts, so the compiler does not check their order at the call.
   */
  @NonNull
  public final FrameLayout panelA;

  @NonNull
  public final FrameLayout panelB;

  @NonNull
  public final FrameLayout panelC;

  @NonNull
  public final FrameLayout panelD;

  @NonNull
  public final FrameLayout panelE;

  /**
   * Each stroke text has a plain TextView of the same letter; the constructor always takes the
   * pair together.
   */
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
   * After the five panels, each letter passes its StrokeTextViewGradient and then its TextView; A,
   * B and C must stay paired.
   */
  public TextStrokeBinding(@NonNull ConstraintLayout root, @NonNull ActionBarBinding actionBar,
      @NonNull FrameLayout panelA, @NonNull FrameLayout panelB, @NonNull FrameLayout panelC,
      @NonNull FrameLayout panelD, @NonNull FrameLayout panelE,
      @NonNull StrokeTextViewGradient strokeTextA, @NonNull TextView tvTextA,
      @NonNull StrokeTextViewGradient strokeTextB, @NonNull TextView tvTextB,
      @NonNull StrokeTextViewGradient strokeTextC, @NonNull TextView tvTextC) {
    this.root = root;
    this.actionBar = actionBar;
    this.panelA = panelA;
    this.panelB = panelB;
    this.panelC = panelC;
    this.panelD = panelD;
    this.panelE = panelE;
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
