/*
 * View binding for the lucky-roll screen: inflate inflates the layout with no parent, and the
 * private constructor finds the action bar, the image, the roll button and the ad container from
 * that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

import app.binding.ActionBarBinding;

/** Binds activity_lucky_roll: the action bar, the rolled picture, Roll and the ad slot. */
public final class ActivityLuckyRollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final View btnRoll;

  @NonNull
  public final FrameLayout flNativeCollab;

  /**
   * Every lookup runs once, here, against this one inflated tree. ActionBarBinding.bind receives
   * the include's root view.
   */
  private ActivityLuckyRollBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.actionBar = ActionBarBinding.bind(rootView.findViewById(R.id.actionBar));
    this.imvImage = rootView.findViewById(R.id.imvImage);
    this.btnRoll = rootView.findViewById(R.id.btnRoll);
    this.flNativeCollab = rootView.findViewById(R.id.flNativeCollab);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyRollBinding inflate(@NonNull LayoutInflater inflater) {
    // The private constructor makes this the only way to build the binding; the root is kept as a
    // plain View, with no cast.
    return new ActivityLuckyRollBinding(inflater.inflate(R.layout.activity_lucky_roll, null, false));
  }
}
