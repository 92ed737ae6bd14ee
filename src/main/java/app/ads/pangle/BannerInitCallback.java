/*
 * Requests a Pangle banner once Pangle SDK initialization succeeds. It maps the size in the
 * mediation configuration to a Pangle banner size and creates the owner's FrameLayout container.
 * It then builds a PAGBannerRequest with the ad string and configuration, and loads it under the
 * placement id with a BannerLoadListener. A failed initialization or a missing size is reported to
 * the owner's load callback as a failure.
 */
package app.ads.pangle;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import aderrors.PangleAdErrors;
import tasks.ForegroundTask;

public final class BannerInitCallback implements A3.b_2 {
    public final String adUnitId;
    public final MediationBannerAdConfiguration config;
    public final Context context;
    public final String placementId;
    public final PangleBannerAd owner;

    public BannerInitCallback(PangleBannerAd pangleBannerAd, MediationBannerAdConfiguration mediationBannerAdConfiguration, Context context, String str, String str2) {
        this.owner = pangleBannerAd;
        this.config = mediationBannerAdConfiguration;
        this.context = context;
        this.adUnitId = str;
        this.placementId = str2;
    }

    @Override
    public final void onInitializeSuccess() {
        PAGBannerSize pAGBannerSize;
        MediationBannerAdConfiguration mediationBannerAdConfiguration = this.config;
        AdSize adSize = mediationBannerAdConfiguration.getAdSize();
        Context context = this.context;
        // Sizes are tried in this order: the fixed 320x50, 300x250 and 728x90 sizes, then the
        // anchored adaptive size for the requested width, and otherwise an inline adaptive size
        // for the exact width and height. For example, a 300x250 request stops at the second
        // check, while 320x100 fails all three fixed sizes and moves on to the adaptive sizes.
        if (adSize != null) {
            int width = adSize.getWidth();
            pAGBannerSize = PAGBannerSize.BANNER_W_320_H_50;
            if (width != pAGBannerSize.getWidth() || adSize.getHeight() != pAGBannerSize.getHeight()) {
                int width2 = adSize.getWidth();
                pAGBannerSize = PAGBannerSize.BANNER_W_300_H_250;
                if (width2 != pAGBannerSize.getWidth() || adSize.getHeight() != pAGBannerSize.getHeight()) {
                    int width3 = adSize.getWidth();
                    pAGBannerSize = PAGBannerSize.BANNER_W_728_H_90;
                    if (width3 != pAGBannerSize.getWidth() || adSize.getHeight() != pAGBannerSize.getHeight()) {
                        pAGBannerSize = PAGBannerSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adSize.getWidth());
                        if (adSize.getWidth() != pAGBannerSize.getWidth() || adSize.getHeight() != pAGBannerSize.getHeight()) {
                            pAGBannerSize = PAGBannerSize.getInlineAdaptiveBannerAdSize(adSize.getWidth(), adSize.getHeight());
                        }
                    }
                }
            }
        } else {
            // A null AdSize in the configuration leaves no banner size, which is reported below as
            // error 102 and no load is attempted.
            pAGBannerSize = null;
        }
        PangleBannerAd pangleBannerAd = this.owner;
        if (pAGBannerSize == null) {
            AdError error = PangleAdErrors.adapterError(102, "Failed to request banner ad from Pangle. Invalid banner size.");
            Log.w(PangleMediationAdapter.TAG, error.toString());
            pangleBannerAd.loadCallback.onFailure(error);
            return;
        }
        // The container is created before the load so that BannerLoadListener can add the banner
        // view to it and getView has a view to return.
        pangleBannerAd.frameLayout = new FrameLayout(context);
        // getClass() throws NullPointerException if requestBuilder is null, before any request is
        // built; the same holds for initializer below.
        pangleBannerAd.requestBuilder.getClass();
        PAGBannerRequest pAGBannerRequest = new PAGBannerRequest(pAGBannerSize);
        String str = this.adUnitId;
        pAGBannerRequest.setAdString(str);
        ForegroundTask.prepareRequest(pAGBannerRequest, str, mediationBannerAdConfiguration);
        pangleBannerAd.initializer.getClass();
        PAGBannerAd.loadAd(this.placementId, pAGBannerRequest, new BannerLoadListener(this));
    }

    @Override
    public final void a(AdError adError) {
        Log.w(PangleMediationAdapter.TAG, adError.toString());
        this.owner.loadCallback.onFailure(adError);
    }
}
