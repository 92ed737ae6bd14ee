/*
 * AdMob listener for native ad clicks and load failures whose variant decides how the untyped
 * target is read. Variants 0 and 1 cast the context to BaseActivity and treat the target as a
 * FrameLayout that is emptied on failure. Any other variant casts the target to q_2 and clears
 * AdState.nativeAd on failure. Every click passes the context and ad unit id to g_2.p.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity;
import com.facebook.appevents.g_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.measurement.internal.q_2;

/** AdListener for native ads; the variant selects the type of the target. */
public final class NativeAdListener extends AdListener {
    public final int variant;
    public final AdsConfig helper;
    /**
     * Cast by variant: FrameLayout for 0 and 1, q_2 otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final Context context;
    public final String adUnitId;

    public NativeAdListener(AdsConfig helper, Object target, Context context,
                        String adUnitId, int classId) {
        this.variant = classId;
        this.helper = helper;
        this.target = target;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
        switch (this.variant) {
            case 0:
                super.onAdClicked();
                this.helper.getClass();
                // Variants 0 and 1 need a BaseActivity as context, or this cast throws.
                g_2.p((BaseActivity) this.context, this.adUnitId);
                return;
            case 1:
                super.onAdClicked();
                this.helper.getClass();
                g_2.p((BaseActivity) this.context, this.adUnitId);
                return;
            default:
                super.onAdClicked();
                Log.e("Admob", "NativeAd onAdClicked: ");
                ((q_2) this.target).getClass();
                this.helper.getClass();
                g_2.p(this.context, this.adUnitId);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                Log.e("Admob", "NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
                ((FrameLayout) this.target).removeAllViews();
                return;
            case 1:
                Log.e("Admob", "NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
                ((FrameLayout) this.target).removeAllViews();
                return;
            default:
                Log.e("Admob", "NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
                ((q_2) this.target).getClass();
                // Clearing the cached ad makes InterstitialCallback's null check request a new
                // native ad on the next admob dismissal.
                AdState.nativeAd = null;
                return;
        }
    }
}
