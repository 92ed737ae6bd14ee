/*
 * Screen that binds its layout by hand, shows a native ad and loads its content in the background
 * from the intent_key extra. createBinding checks each required view in turn and throws on the
 * first one missing. initData requests the native ad and, when the key is present, starts
 * ViewLoadTask behind a loading dialog; it then prepares txtDownload. onRestart requests the
 * native ad again. setListeners wires back, delete, download and share.
 */
package com.mirodor.anime.cute.avatar.creator.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity;

import java.io.File;
import java.util.Locale;

import images.ImageRecycler;

import databinding.ActivityViewBinding;

import dialogs.LoadingDialog;

import actions.ViewButtonListener;
import actions.ViewScreenAction;
import actions.ViewLoadTask;

public final class ViewActivity extends BaseActivity<ActivityViewBinding> {
    public static final int DEFAULT_CODE = 0;
    public Bitmap bitmap;
    public File file;
    public String intentKey;

    @Override
    public final ScreenBinding createBinding() {
        // Inflated with no parent and not attached to one.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_view, null, false);
        // i tracks the last ID looked up; if btnDelete is missing, for example, the exception
        // message names btnDelete.
        int i = R.id.actionBar;
        // actionBar must exist but is not passed into the binding.
        if (((RelativeLayout) ViewFinder.findById(i, inflate)) != null) {
            i = R.id.btnBack;
            ImageView imageView = (ImageView) ViewFinder.findById(i, inflate);
            if (imageView != null) {
                i = R.id.btnDelete;
                ImageView imageView2 = (ImageView) ViewFinder.findById(i, inflate);
                if (imageView2 != null) {
                    i = R.id.btnDownload;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findById(i, inflate);
                    if (relativeLayout != null) {
                        i = R.id.btnShare;
                        ImageView imageView3 = (ImageView) ViewFinder.findById(i, inflate);
                        if (imageView3 != null) {
                            i = R.id.flNativeCollab;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findById(i, inflate);
                            if (frameLayout != null) {
                                i = R.id.imvImage;
                                ImageView imageView4 = (ImageView) ViewFinder.findById(i, inflate);
                                if (imageView4 != null) {
                                    // The root is cast to ConstraintLayout; a layout with another
                                    // root type throws ClassCastException here.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    i = R.id.txtDownload;
                                    TextView textView = (TextView) ViewFinder.findById(i, inflate);
                                    if (textView != null) {
                                        return new ActivityViewBinding(constraintLayout, imageView, imageView2, relativeLayout, imageView3, frameLayout, imageView4, textView);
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
        // The native ad is requested before the intent is read, so it appears even without
        // intent_key.
        AdManager.getInstance().showNative(this, getString(R.string.native_cl_detail), ((ActivityViewBinding) getBinding()).flNativeCollab);
        String stringExtra = getIntent().getStringExtra("intent_key");
        // Without intent_key no dialog appears, no task runs and intentKey stays unset.
        if (stringExtra != null) {
            this.intentKey = stringExtra;
            LoadingDialog loadingDialog = new LoadingDialog(this);
            ActivityUtils.prepareScreen(this);
            loadingDialog.show();
            CoroutineErrorHandler coroutineErrorHandler = new CoroutineErrorHandler(DefaultErrorHandler.key, 16);
            // The scope combines a fresh job, the background dispatcher and the error handler; the
            // task receives this activity, the key and the dialog.
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(CoroutineUtils.combine(CoroutineLauncher.newJob(), DispatcherProvider.background).plus(coroutineErrorHandler)), null, new ViewLoadTask(this, stringExtra, loadingDialog, null), 3);
        }
        // Runs whether or not intent_key was present, after any load task has been launched.
        ImageRecycler.prepare(((ActivityViewBinding) getBinding()).txtDownload);
    }

    @Override
    public final void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Requests the native ad again each time the activity returns from being stopped, on top
        // of the request in initData.
        AdManager.getInstance().showNative(this, getString(R.string.native_cl_detail), ((ActivityViewBinding) getBinding()).flNativeCollab);
    }

    @Override
    public final void setListeners() {
        ActivityViewBinding binding = getBinding();
        Locale locale = ActivityUtils.locale;
        // Back and share go through ActivityUtils.setClickAction with ViewScreenAction 0 and 1,
        // while delete and download get ViewButtonListener 0 and 1 set directly on the views.
        ActivityUtils.setClickAction(binding.btnBack, new ViewScreenAction(this, 0));
        binding.btnDelete.setOnClickListener(new ViewButtonListener(this, 0));
        binding.btnDownload.setOnClickListener(new ViewButtonListener(this, 1));
        ActivityUtils.setClickAction(binding.btnShare, new ViewScreenAction(this, 1));
    }
}
