/*
 * Screen that binds its layout by hand, fills a native ad slot and loads its content in the
 * background. createBinding inflates the layout and checks each required view before building the
 * binding. initData then requests the native ad and prepares the three text views. When the intent
 * carries intent_key, it shows a loading dialog and launches SuccessfulLoadTask on a background
 * scope with that key and dialog. setListeners wires back, home, share and download to their
 * handlers.
 */
package com.mirodor.anime.cute.avatar.creator.ui;

import helpers.ViewClickListener;

import helpers.ActivityUtils;

import views.ViewFinder;

import handlers.CoroutineErrorHandler;

import ads.AdManager;

import binding.ScreenBinding;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;
import coroutines.DefaultErrorHandler;

import contexts.CoroutineUtils;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity;

import java.io.File;
import java.util.Locale;

import images.ImageRecycler;

import databinding.ActivitySuccessfulBinding;

import dialogs.LoadingDialog;

import actions.SuccessClickListener;
import actions.SuccessfulLoadTask;

public final class SuccessfulActivity extends BaseActivity<ActivitySuccessfulBinding> {
    public static final int DEFAULT_CODE = 0;
    public Bitmap bitmap;
    public File file;
    public String intentKey;

    @Override
    public final ScreenBinding createBinding() {
        // Inflated with no parent and not attached to one.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_successful, null, false);
        // i always holds the ID of the last lookup, so a failed check leads to an exception naming
        // the first missing view; for example, if btnHome is absent, the message gives btnHome's
        // resource name.
        int i = R.id.actionBar;
        // actionBar must exist but is not passed into the binding.
        if (((RelativeLayout) ViewFinder.findById(i, inflate)) != null) {
            i = R.id.btnBack;
            ImageView imageView = (ImageView) ViewFinder.findById(i, inflate);
            if (imageView != null) {
                i = R.id.btnDownload;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findById(i, inflate);
                if (relativeLayout != null) {
                    i = R.id.btnHome;
                    ImageView imageView2 = (ImageView) ViewFinder.findById(i, inflate);
                    if (imageView2 != null) {
                        i = R.id.btnShare;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findById(i, inflate);
                        if (relativeLayout2 != null) {
                            i = R.id.flNativeCollab;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findById(i, inflate);
                            if (frameLayout != null) {
                                i = R.id.imvImage;
                                ImageView imageView3 = (ImageView) ViewFinder.findById(i, inflate);
                                if (imageView3 != null) {
                                    i = R.id.layoutBottom;
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findById(i, inflate);
                                    if (linearLayout != null) {
                                        // The root is cast to ConstraintLayout; a layout with
                                        // another root type throws ClassCastException here.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        i = R.id.txtDownload;
                                        TextView textView = (TextView) ViewFinder.findById(i, inflate);
                                        if (textView != null) {
                                            i = R.id.txtShare;
                                            TextView textView2 = (TextView) ViewFinder.findById(i, inflate);
                                            if (textView2 != null) {
                                                i = R.id.txtTitle;
                                                TextView textView3 = (TextView) ViewFinder.findById(i, inflate);
                                                if (textView3 != null) {
                                                    return new ActivitySuccessfulBinding(constraintLayout, imageView, relativeLayout, imageView2, relativeLayout2, frameLayout, imageView3, textView, textView2, textView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {
        // The native ad is requested before the intent is read, so the slot is filled even when
        // intent_key is missing.
        AdManager.getInstance().showNative(this, getString(R.string.native_cl_success), ((ActivitySuccessfulBinding) getBinding()).flNativeCollab);
        ActivitySuccessfulBinding binding = getBinding();
        ImageRecycler.prepare(binding.txtTitle);
        ImageRecycler.prepare(binding.txtShare);
        ImageRecycler.prepare(binding.txtDownload);
        // Without intent_key no dialog appears, no task runs and intentKey stays unset.
        String stringExtra = getIntent().getStringExtra("intent_key");
        if (stringExtra != null) {
            this.intentKey = stringExtra;
            LoadingDialog loadingDialog = new LoadingDialog(this);
            // The screen is prepared before the dialog is shown.
            ActivityUtils.prepareScreen(this);
            loadingDialog.show();
            CoroutineErrorHandler coroutineErrorHandler = new CoroutineErrorHandler(DefaultErrorHandler.key, 13);
            // The scope combines a fresh job, the background dispatcher and the error handler; the
            // task receives this activity, the key and the dialog.
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(CoroutineUtils.combine(CoroutineLauncher.newJob(), DispatcherProvider.background).plus(coroutineErrorHandler)), null, new SuccessfulLoadTask(this, stringExtra, loadingDialog, null), 3);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public final void setListeners() {
        ActivitySuccessfulBinding binding = getBinding();
        Locale locale = ActivityUtils.locale;
        // Back, home and share go through ActivityUtils.setClickAction with SuccessClickListener
        // indices 0, 1 and 2, while download gets a ViewClickListener set straight on the view.
        ActivityUtils.setClickAction(binding.btnBack, new SuccessClickListener(this, 0));
        ActivityUtils.setClickAction(binding.btnHome, new SuccessClickListener(this, 1));
        binding.btnDownload.setOnClickListener(new ViewClickListener(this, 10));
        ActivityUtils.setClickAction(binding.btnShare, new SuccessClickListener(this, 2));
    }
}
