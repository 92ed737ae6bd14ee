/*
 * Runnable that turns off app-resume handling, registers this ad's full-screen callback through
 * AdsConfig and then shows the interstitial. Both variants run identical steps. The context must
 * be an Activity, since it is cast for show.
 */
package app.ads;

import callback.BaseAction;

import android.app.Activity;
import android.content.Context;

import com.facebook.login.h_2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Registers the full screen callback and shows the interstitial. */
public final class InterstitialShowTask implements Runnable {
    public final int variant;
    public final AdsConfig helper;
    public final InterstitialAd ad;
    public final BaseAction callback;
    public final h_2 listener;
    public final Context context;

    public InterstitialShowTask(AdsConfig helper, InterstitialAd ad, BaseAction callback,
                              h_2 listener, Context context, int classId) {
        this.variant = classId;
        this.helper = helper;
        this.ad = ad;
        this.callback = callback;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // Resume handling is turned off before the ad covers the screen;
                // InterstitialCallback turns it back on when the ad is dismissed. Skipped when
                // AppOpenManager is not initialized.
                if (AppOpenManager.getInstance().isInitialized) {
                    AppOpenManager.getInstance().isAppResumeEnabled = false;
                }
                AdsConfig helper = this.helper;
                // The callback must be registered before show so that events of this showing reach
                // it.
                helper.setFullScreenCallback(this.ad, this.callback, this.listener);
                this.ad.show((Activity) this.context);
                return;
            }
            default: {
                if (AppOpenManager.getInstance().isInitialized) {
                    AppOpenManager.getInstance().isAppResumeEnabled = false;
                }
                AdsConfig helper = this.helper;
                helper.setFullScreenCallback(this.ad, this.callback, this.listener);
                this.ad.show((Activity) this.context);
                return;
            }
        }
    }
}
