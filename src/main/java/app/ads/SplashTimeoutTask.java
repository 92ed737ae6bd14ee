/*
 * Two timed tasks for the splash interstitial that share AdsConfig's splash fields. Variant 0 is
 * the timeout: it sets splashTimeout and shows the ad if one has loaded, else continues through
 * the callback and clears splashLoading. Any other variant is the delay check: it shows a loaded
 * ad or sets splashDelayDone.
 */
package app.ads;

import callback.BaseAction;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Splash interstitial tasks: timeout and delayed show check. */
public final class SplashTimeoutTask implements Runnable {
    public final int variant;
    public final AdsConfig helper;
    public final Context context;
    public final BaseAction callback;

    public SplashTimeoutTask(AdsConfig helper, Context context, BaseAction callback,
                           int classId) {
        this.variant = classId;
        this.helper = helper;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                Log.e("Admob", "loadSplashInterstitalAds: on timeout");
                AdsConfig helper = this.helper;
                // Set before the ad check, so splashTimeout is true even when the ad is shown
                // here.
                helper.splashTimeout = true;
                InterstitialAd ad = helper.splashInterstitial;
                BaseAction callback = this.callback;
                if (ad != null) {
                    Log.i("Admob", "loadSplashInterstitalAds:show ad on timeout ");
                    // The context must be an Activity for this cast.
                    AdsConfig.showSplashInterstitial(helper, (Activity) this.context, callback);
                } else if (callback != null) {
                    callback.getClass();
                    callback.onContinue();
                    helper.splashLoading = false;
                }
                return;
            }
            default: {
                AdsConfig helper = this.helper;
                if (helper.splashInterstitial != null) {
                    Log.d("Admob", "loadSplashInterAds:show ad on delay ");
                    AdsConfig.showSplashInterstitial(helper, (Activity) this.context, this.callback);
                    return;
                } else {
                    Log.d("Admob", "loadSplashInterAds: delay validate");
                    helper.splashDelayDone = true;
                    return;
                }
            }
        }
    }
}
