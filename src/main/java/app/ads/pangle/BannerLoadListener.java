/*
 * Finishes a Pangle banner load for the PangleBannerAd held by a BannerInitCallback. On success
 * the owner becomes the banner's interaction listener, the banner view goes into the owner's
 * container, and the mediation load callback is told the ad is ready. On error the code and
 * message become an AdError that is logged and reported as a load failure.
 */
package app.ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import aderrors.PangleAdErrors;

public final class BannerLoadListener implements PAGBannerAdLoadListener {
    public final BannerInitCallback initCallback;

    public BannerLoadListener(BannerInitCallback bannerInitCallback) {
        this.initCallback = bannerInitCallback;
    }

    @Override
    public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
        BannerInitCallback bannerInitCallback = this.initCallback;
        pAGBannerAd.setAdInteractionListener(bannerInitCallback.owner);
        PangleBannerAd pangleBannerAd = bannerInitCallback.owner;
        // frameLayout must already exist at this point; BannerInitCallback creates it before
        // calling loadAd.
        pangleBannerAd.frameLayout.addView(pAGBannerAd.getBannerView());
        pangleBannerAd.adCallback = (MediationBannerAdCallback) pangleBannerAd.loadCallback.onSuccess(pangleBannerAd);
    }

    @Override
    public final void onError(int code, String str) {
        AdError error = PangleAdErrors.loadError(code, str);
        Log.w(PangleMediationAdapter.TAG, error.toString());
        this.initCallback.owner.loadCallback.onFailure(error);
    }
}
