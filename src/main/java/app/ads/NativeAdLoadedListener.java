/*
 * When a native ad arrives, inflates a NativeAdView from the given layout, empties the container
 * and, unless AdsConfig says to skip this ad, adds the view and fills it. A PaidEventLogger is
 * attached to the ad in either case.
 */
package app.ads;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Inflates the native ad layout into the container when an ad loads. */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsConfig helper;
    public final BaseActivity activity;
    public final int layoutId;
    public final FrameLayout container;
    public final String adUnitId;

    public NativeAdLoadedListener(AdsConfig helper, BaseActivity activity, int layoutId,
                                  FrameLayout container, String adUnitId) {
        this.helper = helper;
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout's root must be a NativeAdView or the cast throws; inflated with no parent, so
        // only the addView below attaches it.
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutId, null);
        FrameLayout frameLayout = container;
        // Emptied before the skip check, so a skipped ad still leaves the container blank.
        frameLayout.removeAllViews();
        if (!helper.shouldSkipNativeAd(nativeAd, adUnitId)) {
            frameLayout.addView(adView);
            AdsConfig.getInstance().getClass();
            AdsConfig.populateNativeAdView(nativeAd, adView);
        }
        // PaidEventLogger variant 1 reports with code 3, just as variant 0 does.
        nativeAd.setOnPaidEventListener(
                new PaidEventLogger(activity, adUnitId, 1));
    }
}
