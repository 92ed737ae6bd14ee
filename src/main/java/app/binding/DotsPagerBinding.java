package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike most screens here it has no nested action bar: only two next buttons, indicator, two
 * panels and pager.
 */
public final class DotsPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnNextFirst;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * btnNext and btnNextFirst, and flNext and nativeAds, share types; swapped arguments still compile.
   */
  public DotsPagerBinding(@NonNull ConstraintLayout root, @NonNull TextView btnNext,
      @NonNull TextView btnNextFirst, @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout flNext, @NonNull FrameLayout nativeAds, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.btnNext = btnNext;
    this.btnNextFirst = btnNextFirst;
    this.dotsIndicator = dotsIndicator;
    this.flNext = flNext;
    this.nativeAds = nativeAds;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
