/*
 * View binding for the permission screen: inflate casts the inflated root to ConstraintLayout, and
 * the private constructor finds each view by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds activity_permission: the storage and notification switches, Continue and the ad slot. */
public final class PermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView switchPermission;

  @NonNull
  public final ImageView switchNotification;

  @NonNull
  public final TextView txtContinue;

  @NonNull
  public final View layoutNotifi;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final FrameLayout nativeAds;

  private PermissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Several field names differ from their ids: switchPermission is swStorage, switchNotification
    // is swNotification, txtContinue is tvContinue and layoutNotifi is layoutNotification.
    // Searching the layout for a field name finds nothing.
    this.switchPermission = rootView.findViewById(R.id.swStorage);
    this.switchNotification = rootView.findViewById(R.id.swNotification);
    this.txtContinue = rootView.findViewById(R.id.tvContinue);
    this.layoutNotifi = rootView.findViewById(R.id.layoutNotification);
    this.txtPer = rootView.findViewById(R.id.txtPer);
    this.nativeAds = rootView.findViewById(R.id.nativeAds);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return new PermissionBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_permission, null, false));
  }
}
