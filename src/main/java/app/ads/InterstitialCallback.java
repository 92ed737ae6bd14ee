/*
 * Reacts to the lifecycle events of one shown AdMob interstitial. On dismissal or a failed show it
 * may reload the shared interstitial, closes the loading dialog, and decides whether the caller's
 * onContinue runs now or is held back while the native-ad holder is showing. Dismissal also
 * re-enables app-resume handling and records the end time in AdsConfig; showing records that time
 * too when an interval is set. State is shared through static AdState fields and the AdsConfig
 * instance, so the order of these writes matters to any code that reads them next.
 */
package app.ads;

import callback.BaseAction;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.g_2;
import com.facebook.login.h_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.eltevia.ads.R;

import app.ads.pangle.CloseClickListener;

// --- interstitial fullscreen callback ---

public final class InterstitialCallback extends FullScreenContentCallback {
    /**
     * Shared config: disableCallback suppresses onContinue, loadingDialog is dismissed on
     * dismissal and failure, and lastInterstitialTime is written on dismissal and on show.
     */
    public final AdsConfig helper;
    public final BaseAction callback;
    /**
     * The reload runs only when reloadOnDismiss and showOnDismiss are both true; showOnDismiss
     * alone also gates the time stamp in onAdShowedFullScreenContent.
     */
    public final boolean reloadOnDismiss;
    public final boolean showOnDismiss;
    public final Context context;
    public final InterstitialAd ad;
    /**
     * Queried with isShowing, findViewById and dismiss; while it is showing after an admob
     * dismissal with a cached native ad, this callback does not call onContinue itself.
     */
    public final h_2 dialogHolder;

    public InterstitialCallback(AdsConfig helper, BaseAction callback,
                                boolean reloadOnDismiss, boolean showOnDismiss,
                                Context context, InterstitialAd ad, h_2 dialogHolder) {
        super();
        this.helper = helper;
        this.callback = callback;
        this.reloadOnDismiss = reloadOnDismiss;
        this.showOnDismiss = showOnDismiss;
        this.context = context;
        this.ad = ad;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // The caller hears of the click before the ad unit id is passed on with the context.
        callback.onAdClicked();
        String idAdsAdmod = ad.getAdUnitId();
        g_2.p(context, idAdsAdmod);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Read once at entry, so one value of disableCallback governs every branch below.
        boolean callbackDisabled = helper.disableCallback;
        super.onAdDismissedFullScreenContent();
        // InterstitialShowTask switches resume handling off before show, so it is switched back on
        // here; this is skipped when AppOpenManager is not initialized.
        if (AppOpenManager.getInstance().isInitialized) {
            AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
        // Clears the loaded flag before requesting a fresh ad, using the unit id of
        // AdState.interstitial rather than of this callback's ad.
        if (reloadOnDismiss && showOnDismiss) {
            AdState.interstitialLoaded = false;
            AdsConfig.reloadInterstitial(context, AdState.interstitial.getAdUnitId());
        }

        Dialog dialog = helper.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // An empty native unit id skips the native-ad step and the caller continues at once.
        boolean emptyNativeId = AdState.nativeAdUnitId.equals("");
        if (!emptyNativeId) {
            // Only ads whose mediation adapter class name contains "admob" take the native-ad
            // step; other sources continue at once.
            if (ad.getResponseInfo().getMediationAdapterClassName().contains("admob")) {
                if (AdState.nativeAd != null) {
                    // With a cached native ad and its holder on screen, the close button gets a
                    // CloseClickListener built with this callback and code 6, and this method does
                    // not call onContinue.
                    if (dialogHolder.isShowing()) {
                        View view = dialogHolder.findViewById(R.id.close_button);
                        view.setOnClickListener(new CloseClickListener(this, 6));
                    } else {
                        if (!callbackDisabled) {
                            callback.onContinue();
                        }
                    }
                } else {
                    // No native ad is cached, so one is requested, the holder is dismissed and the
                    // caller continues.
                    AdsConfig.loadNativeAd(context, AdState.nativeAdUnitId);
                    dialogHolder.dismiss();
                    if (!callbackDisabled) {
                        callback.onContinue();
                    }
                }
            } else {
                if (!callbackDisabled) {
                    callback.onContinue();
                }
            }
        } else {
            if (!callbackDisabled) {
                callback.onContinue();
            }
        }
        // Written on every dismissal, whichever branch ran above.
        long t = System.currentTimeMillis();
        helper.lastInterstitialTime = t;
        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: "+adError.getMessage());

        // Same reload as in onAdDismissedFullScreenContent.
        if (reloadOnDismiss && showOnDismiss) {
            AdState.interstitialLoaded = false;
            AdsConfig.reloadInterstitial(context, AdState.interstitial.getAdUnitId());
        }

        // Unlike dismissal, a failed show does not check for a cached native ad: for admob-served
        // ads it always requests a new one and dismisses the holder.
        if (!AdState.nativeAdUnitId.equals("")) {
            if (ad.getResponseInfo().getMediationAdapterClassName().contains("admob")) {
                AdsConfig.loadNativeAd(context, AdState.nativeAdUnitId);
                dialogHolder.dismiss();
            }
        }
        // Here disableCallback is read at this point, not at entry.
        if (!helper.disableCallback) {
            callback.onContinue();
        }

        Dialog dialog = helper.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The time is stamped at show only for showOnDismiss ads whose interval exceeds one
        // second; for example 1000 ms does not qualify, 1001 ms does.
        if (showOnDismiss) {
            long interval = helper.interstitialInterval;
            if (interval > 1000L) {
                helper.lastInterstitialTime = System.currentTimeMillis();
            }
        }
    }
}
