/*
 * Starts a Pangle ad load once SDK initialization finishes, for the ad format chosen by variant: 0
 * is app open, 1 is interstitial, 2 is native, and any other value is rewarded. Each branch builds
 * the matching request and sets its ad string. It then lets ForegroundTask.prepareRequest add data
 * from the mediation configuration, and loads under the placement id with a listener that holds
 * this callback. If initialization fails, the error is logged and reported to the target's load
 * callback.
 */
package app.ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import tasks.ForegroundTask;

public final class PangleAdInitCallback implements A3.b_2 {
    /**
     * Fixes which types target and configuration must have; a mismatched type throws
     * ClassCastException in both methods.
     */
    public final int variant;
    public final String adString;
    public final MediationAdConfiguration configuration;
    public final String placementId;
    /**
     * The ad object for the chosen format. Its loadCallback receives failures, and its
     * requestBuilder and initializer fields are checked for null before a load.
     */
    public final Object target;

    /**
     * The configuration must be the subtype that matches the variant, for example
     * MediationNativeAdConfiguration for variant 2.
     */
    public PangleAdInitCallback(Object obj, String str, MediationAdConfiguration mediationAdConfiguration, String str2, int variant) {
        this.variant = variant;
        this.target = obj;
        this.adString = str;
        this.configuration = mediationAdConfiguration;
        this.placementId = str2;
    }

    @Override
    public final void onInitializeSuccess() {
        switch (this.variant) {
            case 0:
                PangleAppOpenAd pangleAppOpenAd = (PangleAppOpenAd) this.target;
                // getClass() throws NullPointerException if requestBuilder is null, so the branch
                // stops before any request is created.
                pangleAppOpenAd.requestBuilder.getClass();
                PAGAppOpenRequest pAGAppOpenRequest = new PAGAppOpenRequest();
                String str = this.adString;
                pAGAppOpenRequest.setAdString(str);
                // prepareRequest runs after setAdString and before loadAd, so whatever it sets on
                // the request is in place when the SDK receives it.
                ForegroundTask.prepareRequest(pAGAppOpenRequest, str, (MediationAppOpenAdConfiguration) this.configuration);
                pangleAppOpenAd.initializer.getClass();
                // The listener receives this callback rather than the ad, and AppOpenLoadListener
                // reaches the ad through target.
                PAGAppOpenAd.loadAd(this.placementId, pAGAppOpenRequest, new AppOpenLoadListener(this));
                return;
            case 1:
                PangleInterstitialAd pangleInterstitialAd = (PangleInterstitialAd) this.target;
                pangleInterstitialAd.requestBuilder.getClass();
                PAGInterstitialRequest pAGInterstitialRequest = new PAGInterstitialRequest();
                String str2 = this.adString;
                pAGInterstitialRequest.setAdString(str2);
                ForegroundTask.prepareRequest(pAGInterstitialRequest, str2, (MediationInterstitialAdConfiguration) this.configuration);
                pangleInterstitialAd.initializer.getClass();
                PAGInterstitialAd.loadAd(this.placementId, pAGInterstitialRequest, new InterstitialLoadListener(this));
                return;
            case 2:
                PangleNativeAd pangleNativeAd = (PangleNativeAd) this.target;
                pangleNativeAd.requestBuilder.getClass();
                PAGNativeRequest pAGNativeRequest = new PAGNativeRequest();
                String str3 = this.adString;
                pAGNativeRequest.setAdString(str3);
                ForegroundTask.prepareRequest(pAGNativeRequest, str3, (MediationNativeAdConfiguration) this.configuration);
                pangleNativeAd.initializer.getClass();
                PAGNativeAd.loadAd(this.placementId, pAGNativeRequest, new NativeLoadListener(this));
                return;
            // Any variant other than 0, 1 or 2, including a negative value, is handled as a
            // rewarded ad.
            default:
                PangleRewardedAd pangleRewardedAd = (PangleRewardedAd) this.target;
                pangleRewardedAd.requestBuilder.getClass();
                PAGRewardedRequest pAGRewardedRequest = new PAGRewardedRequest();
                String str4 = this.adString;
                pAGRewardedRequest.setAdString(str4);
                ForegroundTask.prepareRequest(pAGRewardedRequest, str4, (MediationRewardedAdConfiguration) this.configuration);
                pangleRewardedAd.initializer.getClass();
                PAGRewardedAd.loadAd(this.placementId, pAGRewardedRequest, new RewardedLoadListener(this));
                return;
        }
    }

    @Override
    public final void a(AdError adError) {
        // Failure handling follows the same variant mapping as the success path: the error is
        // logged under the Pangle adapter tag and passed unchanged to the load callback of the
        // matching target type.
        switch (this.variant) {
            case 0:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                ((PangleAppOpenAd) this.target).loadCallback.onFailure(adError);
                return;
            case 1:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                ((PangleInterstitialAd) this.target).loadCallback.onFailure(adError);
                return;
            case 2:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                ((PangleNativeAd) this.target).loadCallback.onFailure(adError);
                return;
            default:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                ((PangleRewardedAd) this.target).loadCallback.onFailure(adError);
                return;
        }
    }
}
