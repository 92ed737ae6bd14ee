/*
 * Holds the views of the picture screen, each looked up once by id in the inflated root. The
 * getters give four of them a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/**
 * Binds activity_view: the picture, the success text and the two bottom buttons. The view
 * collector names four of them otherwise (adContainer, successGroup, primaryButton,
 * downloadButton): its getters below.
 */
public final class ActivityViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView btnBottomLeft;

  @NonNull
  public final TextView btnBottomRight;

  @NonNull
  public final FrameLayout flNativeCollab;

  private ActivityViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The action bar is an included layout, so its own binding is built from the view with id
    // actionBar.
    this.actionBar = ActionBarBinding.bind(rootView.findViewById(R.id.actionBar));
    this.imvImage = rootView.findViewById(R.id.imvImage);
    this.tvSuccess = rootView.findViewById(R.id.tvSuccess);
    this.btnBottomLeft = rootView.findViewById(R.id.btnBottomLeft);
    this.btnBottomRight = rootView.findViewById(R.id.btnBottomRight);
    this.flNativeCollab = rootView.findViewById(R.id.flNativeCollab);
  }

  @NonNull
  public FrameLayout getAdContainer() {
    return flNativeCollab;
  }

  /**
   * Returns only the success text view, typed as a plain View.
   */
  @NonNull
  public View getSuccessGroup() {
    return tvSuccess;
  }

  @NonNull
  public TextView getPrimaryButton() {
    return btnBottomLeft;
  }

  @NonNull
  public TextView getDownloadButton() {
    return btnBottomRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against one. The
    // root of activity_view must be a LinearLayout or this cast throws.
    return new ActivityViewBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_view, null, false));
  }
}
