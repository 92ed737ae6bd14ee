/*
 * Shows a Pangle banner through Google Mobile Ads mediation and forwards Pangle banner click and
 * show events to the mediation callback. The view it returns is the FrameLayout that
 * BannerInitCallback creates and BannerLoadListener fills. Clicks and impressions are reported
 * only after BannerLoadListener has set adCallback.
 */
package app.ads.pangle;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class PangleBannerAd implements MediationBannerAd, PAGBannerAdInteractionListener {
    public MediationBannerAdCallback adCallback;
    public FrameLayout frameLayout;
    public final A3.e_2 initializer;
    public final MediationAdLoadCallback loadCallback;
    public final A3.a_2 requestBuilder;

    public PangleBannerAd(MediationAdLoadCallback mediationAdLoadCallback, A3.c_2 pangleAdConfig, A3.e_2 pangleAdRequestFactory, A3.a_2 pangleAdCallbacks) {
        this.loadCallback = mediationAdLoadCallback;
        this.initializer = pangleAdRequestFactory;
        this.requestBuilder = pangleAdCallbacks;
    }

    @Override
    public final View getView() {
        // Returns null until BannerInitCallback has created the container.
        return this.frameLayout;
    }

    @Override
    public final void onAdClicked() {
        MediationBannerAdCallback mediationBannerAdCallback = this.adCallback;
        // The null check drops any event that arrives before a successful load has set adCallback;
        // onAdShowed uses the same check.
        if (mediationBannerAdCallback != null) {
            mediationBannerAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdShowed() {
        MediationBannerAdCallback mediationBannerAdCallback = this.adCallback;
        if (mediationBannerAdCallback != null) {
            mediationBannerAdCallback.reportAdImpression();
        }
    }
}
