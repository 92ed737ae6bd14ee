/*
 * View binding for the language screen. inflate builds the layout with no parent, finds the action
 * bar include, the list and the ad container by id, and passes them to the public constructor.
 * getRoot returns the root LinearLayout for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

import app.binding.ActionBarBinding;

/** Binds activity_language: the action bar include, the language list and the native-ad slot. */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final FrameLayout nativeAds;

  public ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull RecyclerView rcv, @NonNull FrameLayout nativeAds) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rcv = rcv;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root's layout_ attributes from the XML are not applied
    // until it is attached somewhere.
    View root = inflater.inflate(R.layout.activity_language, null, false);
    // The cast throws if the layout root is not a LinearLayout, and findViewById gives null for
    // any id missing from activity_language.
    return new ActivityLanguageBinding((LinearLayout) root,
        ActionBarBinding.bind(root.findViewById(R.id.actionBar)),
        root.findViewById(R.id.rcv), root.findViewById(R.id.nativeAds));
  }
}
