/*
 * Receives paid events for one interstitial, logs the value in micros and forwards the context,
 * the AdValue, the ad's unit id and a numeric code to g_2.q. The variant picks the code: 0 sends
 * 1, any other value sends 2.
 */
package app.ads;

import callback.BaseAction;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.g_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final int variant;
    public final Context context;
    public final InterstitialAd ad;

    /**
     * The variant given here selects the log label and the code sent with each event.
     */
    public InterstitialPaidListener(Context context, InterstitialAd interstitialAd, int variant) {
        this.variant = variant;
        this.context = context;
        this.ad = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Variant 1 and the default send the same code 2 with the same label; only variant 0
        // differs.
        switch (this.variant) {
            case 0: {
                Log.d("Admob", "OnPaidEvent loadInterstitialAds:" + adValue.getValueMicros());
                String adUnitId = this.ad.getAdUnitId();
                g_2.q(this.context, adValue, adUnitId, 1);
                break;
            }
            case 1: {
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                String adUnitId = this.ad.getAdUnitId();
                g_2.q(this.context, adValue, adUnitId, 2);
                break;
            }
            default: {
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                String adUnitId = this.ad.getAdUnitId();
                g_2.q(this.context, adValue, adUnitId, 2);
                adValue.getValueMicros();
                break;
            }
        }
    }

    /**
     * Always builds variant 2, which takes the default branch.
     */
    public InterstitialPaidListener(Context context, InterstitialAd interstitialAd, BaseAction callback) {
        this.variant = 2;
        this.context = context;
        this.ad = interstitialAd;
    }
}
