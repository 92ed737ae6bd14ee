/*
 * Holds the settings screen's views, found once by id after inflate. The action bar is bound
 * through its own binding for the included layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds activity_settings: the action bar and the language, share, rate and policy rows. */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final View btnLang;

  @NonNull
  public final View btnShare;

  @NonNull
  public final View btnRate;

  @NonNull
  public final View btnPolicy;

  private SettingsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.actionBar = ActionBarBinding.bind(rootView.findViewById(R.id.actionBar));
    this.btnLang = rootView.findViewById(R.id.btnLang);
    this.btnShare = rootView.findViewById(R.id.btnShare);
    this.btnRate = rootView.findViewById(R.id.btnRate);
    this.btnPolicy = rootView.findViewById(R.id.btnPolicy);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so its root's layout parameters are not resolved
    // against any container here.
    return new SettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
  }
}
