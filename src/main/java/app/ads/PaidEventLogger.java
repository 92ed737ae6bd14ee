/*
 * Paid-event listener for an ad known only by its unit id; NativeAdLoadedListener attaches it to
 * native ads. Each event logs the value in micros and passes the activity, AdValue, unit id and
 * code 3 to g_2.q. Both variants act the same, so the variant number does not change the result.
 */
package app.ads;

import android.util.Log;

import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity;
import com.facebook.appevents.g_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventLogger implements OnPaidEventListener {
    public final int variant;
    public final BaseActivity context;
    /**
     * Stored here because this listener holds no ad object to read the unit id from.
     */
    public final String adUnitId;

    public PaidEventLogger(BaseActivity context, String adUnitId, int variant) {
        this.variant = variant;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.variant) {
            case 0:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                g_2.q(this.context, adValue, this.adUnitId, 3);
                break;
            default:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                g_2.q(this.context, adValue, this.adUnitId, 3);
                break;
        }
    }
}
