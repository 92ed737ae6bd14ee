/*
 * Wraps a loaded Pangle interstitial for Google Mobile Ads mediation. InterstitialLoadListener
 * fills ad and adCallback, and showAd attaches a MultiAdapter of variant 2 as the interaction
 * listener before showing the ad.
 */
package app.ads.pangle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import adapter.MultiAdapter;

public final class PangleInterstitialAd implements MediationInterstitialAd {
    public PAGInterstitialAd ad;
    public MediationInterstitialAdCallback adCallback;
    public final A3.e_2 initializer;
    public final MediationAdLoadCallback loadCallback;
    public final A3.a_2 requestBuilder;

    public PangleInterstitialAd(MediationAdLoadCallback mediationAdLoadCallback, A3.c_2 pangleAdConfig, A3.e_2 pangleAdRequestFactory, A3.a_2 pangleAdCallbacks) {
        this.loadCallback = mediationAdLoadCallback;
        this.initializer = pangleAdRequestFactory;
        this.requestBuilder = pangleAdCallbacks;
    }

    @Override
    public final void showAd(Context context) {
        // The listener is attached on every show, before show() is called. ad is non-null only
        // after a successful load, and a context that is not an Activity leads to show(null).
        this.ad.setAdInteractionListener(new MultiAdapter(this, 2));
        if (context instanceof Activity) {
            this.ad.show((Activity) context);
        } else {
            this.ad.show(null);
        }
    }
}
