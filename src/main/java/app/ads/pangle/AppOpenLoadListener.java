/*
 * Receives the Pangle app open ad load result for a PangleAdInitCallback whose target is a
 * PangleAppOpenAd. On success it reports the ad to the mediation load callback, keeps the ad
 * callback that call returns, and stores the loaded ad. On error it builds an AdError from the
 * code and message, logs it as a warning and reports the failure.
 */
package app.ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

import aderrors.PangleAdErrors;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleAdInitCallback initCallback;

    public AppOpenLoadListener(PangleAdInitCallback pangleAdInitCallback) {
        this.initCallback = pangleAdInitCallback;
    }

    @Override
    public final void onAdLoaded(PAGAppOpenAd pAGAppOpenAd) {
        PangleAdInitCallback pangleAdInitCallback = this.initCallback;
        // The cast assumes the callback was built for app open ads (variant 0); any other target
        // type throws ClassCastException.
        PangleAppOpenAd pangleAppOpenAd = (PangleAppOpenAd) pangleAdInitCallback.target;
        pangleAppOpenAd.adCallback = (MediationAppOpenAdCallback) pangleAppOpenAd.loadCallback.onSuccess(pangleAppOpenAd);
        ((PangleAppOpenAd) pangleAdInitCallback.target).ad = pAGAppOpenAd;
    }

    @Override
    public final void onError(int code, String str) {
        AdError error = PangleAdErrors.loadError(code, str);
        Log.w(PangleMediationAdapter.TAG, error.toString());
        ((PangleAppOpenAd) this.initCallback.target).loadCallback.onFailure(error);
    }
}
