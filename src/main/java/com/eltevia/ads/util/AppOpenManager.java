/*
 * Keeps one shared manager that preloads and shows app-open ads from the Google Mobile Ads SDK.
 * Activity callbacks track the current activity and start a regular (non-splash) load whenever a
 * non-ad activity resumes. fetchAd asks isAdAvailable first and does nothing while a load is in
 * progress. The ON_START handler passes through a chain of gates: resume enabled, one-shot skip,
 * excluded activity, lifecycle state and ad freshness. If all pass, it puts up a loading dialog
 * over the current activity and shows the cached ad; splash and regular ads sit in separate
 * fields, each with its own load time.
 */
package com.eltevia.ads.util;

import overlays.AdLoadingDialog;

import ads.AdFullScreenCallback;
import ads.AdLoadCallback;
import ads.ActivityLifecycleTracker;

import analytics.AnalyticsLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.v;

import com.mirodor.anime.cute.avatar.creator.App;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Assigned lazily by getInstance while holding the class lock; volatile so other threads see
     * the assigned reference.
     */
    public static volatile AppOpenManager instance;
    /**
     * Static and shared across the app: while true, fetchAd starts no new load, and nothing in
     * this class sets it back to false.
     */
    public static boolean isLoadingAd;
    /**
     * When true, onResume requests a load instead of showing; nothing in this class sets it.
     */
    public static boolean isShowingAd;
    public String adUnitId;
    public AppOpenAd appOpenAd = null;
    /**
     * Starts at 0, so until a load time is stored the age check in isAdAvailable(false) always
     * fails.
     */
    public long lastAdLoadTime = 0L;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public App application;
    public Activity currentActivity;
    public AdLoadingDialog loadingDialog = null;
    public long splashLoadTime = 0L;
    public AppOpenAd splashAd = null;
    public boolean isSplashShown = false;
    /**
     * Master switch for resume ads; onResume returns at once when it is false.
     */
    public boolean appResumeEnabled = true;
    /**
     * One-shot flag: onResume clears it and skips exactly one resume ad.
     */
    public boolean skipNextResume = false;

    /**
     * Activities of these classes suppress the resume ad while current; onResume matches them by
     * class name, and nothing in this class adds entries.
     */
    public final ArrayList<Class> excludedActivities;

    /**
     * Private so instances come only through getInstance; the tracker is handed this manager and
     * not kept in a field.
     */
    private AppOpenManager() {
        new ActivityLifecycleTracker(this);
        excludedActivities = new ArrayList<>();
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Dismissal errors are printed and swallowed, and the field still points at the old dialog
     * afterwards.
     */
    public final void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a load only when no fresh ad of the requested kind is cached and no load is running.
     * Only regular loads bump the shared open-position counter and log ad_open_load with its new
     * value. isLoadingAd is raised before the SDK call, so another resume during the load starts
     * no second one.
     */
    public final void fetchAd(boolean isSplash) {
        Log.d(LOG_TAG, "fetchAd: isSplash = " + isSplash);
        if (!isAdAvailable(isSplash) && !isLoadingAd) {
            if (!isSplash) {
                AnalyticsLogger.adOpenPosition++;
                Bundle bundle = new Bundle();
                bundle.putInt("ad_open_position", AnalyticsLogger.adOpenPosition);
                AnalyticsLogger.logEvent(this.application.getApplicationContext(), "ad_open_load", bundle);
            }
            isLoadingAd = true;
            this.loadCallback = new AdLoadCallback(this, isSplash);
            AppOpenAd.load(this.application, this.adUnitId, new AdRequest.Builder().build(), this.loadCallback);
        }
    }

    /**
     * Picks the load time and ad field for the kind asked for. Example: an ad loaded 3 hours ago
     * gives 10,800,000 ms, under 14,400,000, so it counts if the field is set; at 5 hours
     * (18,000,000 ms) it does not.
     */
    public final boolean isAdAvailable(boolean isSplash) {
        long loadTime = this.lastAdLoadTime;
        if (isSplash) {
            loadTime = this.splashLoadTime;
        }
        // A loaded ad counts as usable for four hours
        boolean notExpired = new Date().getTime() - loadTime < 14400000L;
        Log.d(LOG_TAG, "isAdAvailable: " + notExpired);
        if ((isSplash ? this.splashAd != null : this.appOpenAd != null) && notExpired) {
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so a newer
        // activity that has already started stays current.
        if (activity == this.currentActivity) this.currentActivity = null;
        Log.d(LOG_TAG, "onActivityDestroyed: " + ((Object) null));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed: " + this.currentActivity);
        // Compared by class name so that resuming the SDK's own ad activity does not trigger
        // another load.
        if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
            Log.d(LOG_TAG, "onActivityResumed 1: with " + activity.getClass().getName());
            fetchAd(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        Log.d(LOG_TAG, "onActivityStarted: " + this.currentActivity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(LOG_TAG, "onPause");
    }

    /**
     * Runs on ON_START, not ON_RESUME, despite the method name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!this.appResumeEnabled) {
            Log.d(LOG_TAG, "onResume: app resume is disabled");
            return;
        }
        // Cleared here so that only this one start is skipped.
        if (this.skipNextResume) {
            Log.d(LOG_TAG, "onResume:ad resume disable ad by action");
            this.skipNextResume = false;
            return;
        }
        for (Class excluded : this.excludedActivities) {
            if (this.currentActivity != null && excluded.getName().equals(this.currentActivity.getClass().getName())) {
                Log.d(LOG_TAG, "onStart: activity is disabled");
                return;
            }
        }
        Log.d(LOG_TAG, "onStart: show resume ads :" + this.currentActivity);
        if (this.currentActivity != null) {
            v registry = H_2.i.f;
            Log.d(LOG_TAG, "showAdIfAvailable: " + registry.d);
            Log.d(LOG_TAG, "showAd isSplash: false");
            // Nothing is shown unless registry.d is at least STARTED; the same check is repeated
            // just before showing.
            if (registry.d.compareTo(Lifecycle.State.STARTED) < 0) {
                Log.d(LOG_TAG, "showAdIfAvailable: return");
                return;
            }
            // A missing, stale or already-showing ad turns this start into a load request for the
            // next one.
            if (isShowingAd || !isAdAvailable(false)) {
                Log.d(LOG_TAG, "Ad is not ready");
                fetchAd(false);
                return;
            }
            Log.d(LOG_TAG, "Will show ad isSplash:false");
            if (this.appOpenAd != null && this.currentActivity != null && registry.d.compareTo(Lifecycle.State.STARTED) >= 0) {
                try {
                    // Any earlier dialog is closed before the new one replaces the field.
                    dismissLoadingDialog();
                    AdLoadingDialog progressDialog = new AdLoadingDialog(this.currentActivity, 1);
                    this.loadingDialog = progressDialog;
                    try {
                        progressDialog.show();
                    } catch (Exception e) {
                        // If the dialog cannot be shown, the ad is not shown either.
                        return;
                    }
                } catch (Exception e) {
                    // A failure while building the dialog is only printed, and the ad is still
                    // shown.
                    e.printStackTrace();
                }
                AppOpenAd ad = this.appOpenAd;
                if (ad != null) {
                    // The callback is attached before show so full-screen events reach this
                    // manager.
                    ad.setFullScreenContentCallback(new AdFullScreenCallback(this, 0));
                    this.appOpenAd.show(this.currentActivity);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(LOG_TAG, "onStop: app stop");
    }
}
