/*
 * View binding for the creation screen. The private constructor finds every view by id once from
 * the root that inflate passes in, so inflate is the only way to build one. The six getters return
 * the very same objects as the public fields, so code that uses either name works on one shared
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ActionBarBinding;
import com.mirodor.anime.cute.avatar.creator.R;

/**
 * Binds activity_my_creation: the tabs, the two lists, the empty state and the bottom bar. The tab
 * collector names six of them otherwise (emptyText, emptyLayout, designList, characterList,
 * designTab, characterTab): its getters below.
 */
public final class ActivityMyCreationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final FrameLayout flNativeCollab;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView btnCharacter;

  @NonNull
  public final TextView btnDesign;

  @NonNull
  public final RecyclerView rcvCharacter;

  @NonNull
  public final RecyclerView rcvDesign;

  @NonNull
  public final View layoutNoItem;

  @NonNull
  public final TextView tvNoItem;

  @NonNull
  public final View layoutBot;

  @NonNull
  public final View lnlAdd;

  @NonNull
  public final View lnlNor;

  @NonNull
  public final View btnTelegram;

  @NonNull
  public final View btnWhatsapp;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnDownload;

  /**
   * Takes the root already cast to LinearLayout by inflate. Every findViewById runs against this
   * one tree, so each id must exist in activity_my_creation or its field holds null despite the
   * annotation.
   */
  private ActivityMyCreationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The action bar is an include, so its own binding is built from the include's root view.
    this.actionBar = ActionBarBinding.bind(rootView.findViewById(R.id.actionBar));
    this.flNativeCollab = rootView.findViewById(R.id.flNativeCollab);
    this.nativeAds = rootView.findViewById(R.id.nativeAds);
    this.btnCharacter = rootView.findViewById(R.id.btnCharacter);
    this.btnDesign = rootView.findViewById(R.id.btnDesign);
    this.rcvCharacter = rootView.findViewById(R.id.rcvCharacter);
    this.rcvDesign = rootView.findViewById(R.id.rcvDesign);
    this.layoutNoItem = rootView.findViewById(R.id.layoutNoItem);
    this.tvNoItem = rootView.findViewById(R.id.tvNoItem);
    this.layoutBot = rootView.findViewById(R.id.layoutBot);
    this.lnlAdd = rootView.findViewById(R.id.lnlAdd);
    this.lnlNor = rootView.findViewById(R.id.lnlNor);
    this.btnTelegram = rootView.findViewById(R.id.btnTelegram);
    this.btnWhatsapp = rootView.findViewById(R.id.btnWhatsapp);
    this.tvTelegram = rootView.findViewById(R.id.tvTelegram);
    this.tvWhatsapp = rootView.findViewById(R.id.tvWhatsapp);
    this.btnShare = rootView.findViewById(R.id.btnShare);
    this.btnDownload = rootView.findViewById(R.id.btnDownload);
  }

  @NonNull
  public TextView getEmptyText() {
    return tvNoItem;
  }

  @NonNull
  public View getEmptyLayout() {
    return layoutNoItem;
  }

  @NonNull
  public RecyclerView getDesignList() {
    return rcvDesign;
  }

  @NonNull
  public RecyclerView getCharacterList() {
    return rcvCharacter;
  }

  @NonNull
  public TextView getDesignTab() {
    return btnDesign;
  }

  @NonNull
  public TextView getCharacterTab() {
    return btnCharacter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout root is any other view type.
    return new ActivityMyCreationBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_my_creation, null, false));
  }
}
