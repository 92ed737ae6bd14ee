/*
 * Receives the Pangle interstitial load result for a PangleAdInitCallback whose target is a
 * PangleInterstitialAd. On success it tells the mediation load callback the ad is ready, keeps the
 * ad callback that call returns, and stores the loaded ad for showAd. On error it converts the
 * code and message to an AdError, logs it and reports the failure.
 */
package app.ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import aderrors.PangleAdErrors;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleAdInitCallback initCallback;

    public InterstitialLoadListener(PangleAdInitCallback pangleAdInitCallback) {
        this.initCallback = pangleAdInitCallback;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd pAGInterstitialAd) {
        PangleAdInitCallback pangleAdInitCallback = this.initCallback;
        // Only callbacks built with variant 1 have an interstitial target; any other target type
        // throws ClassCastException here.
        PangleInterstitialAd pangleInterstitialAd = (PangleInterstitialAd) pangleAdInitCallback.target;
        pangleInterstitialAd.adCallback = (MediationInterstitialAdCallback) pangleInterstitialAd.loadCallback.onSuccess(pangleInterstitialAd);
        ((PangleInterstitialAd) pangleAdInitCallback.target).ad = pAGInterstitialAd;
    }

    @Override
    public final void onError(int code, String str) {
        AdError error = PangleAdErrors.loadError(code, str);
        Log.w(PangleMediationAdapter.TAG, error.toString());
        ((PangleInterstitialAd) this.initCallback.target).loadCallback.onFailure(error);
    }
}
