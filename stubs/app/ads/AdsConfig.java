// Stand-in for the ads facade (AdMob, Pangle, Mintegral, AppLovin, IronSource and UMP consent are
// not here): no ad is ever loaded or shown, every "show, then continue" call continues at once and
// native-ad containers stay empty.
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.AdPlacement;
import callback.BaseAction;
import kotlin.jvm.functions.Function0;

public class AdsConfig {
    private static AdsConfig instance;

    public long splashTimeout;
    public long loadTimeout;
    public boolean loaded;
    public boolean showing;

    public static synchronized AdsConfig getInstance() {
        if (instance == null) {
            instance = new AdsConfig();
        }
        return instance;
    }

    public boolean canShowAd() {
        return loaded && !showing;
    }

    public boolean requiresConsent() {
        return false;
    }

    public void showSplashAd(Activity activity, Function0<?> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public void loadNative(Activity activity, String adUnitId, FrameLayout container, int layout) {
        container.removeAllViews();
    }

    public void loadNative(Activity activity, String adUnitId, FrameLayout container) {
        container.removeAllViews();
    }

    public void loadNativeMedium(Activity activity, String adUnitId, FrameLayout container, int layout) {
        container.removeAllViews();
    }

    public void loadNativeCollab(Activity activity, String adUnitId, FrameLayout container) {
        container.removeAllViews();
    }

    public void preloadNative(Activity activity, String adUnitId) {
    }

    public void preloadInterstitial(Activity activity, String adUnitId) {
    }

    public void showAd(Activity activity, AdPlacement placement, BaseAction callback, boolean reloadOnDismiss,
            boolean showOnDismiss) {
        callback.onContinue();
    }

    /** Shows the interstitial, then runs the action. */
    public void showInterstitial(Activity activity, Function0<?> action) {
        action.invoke();
    }

    public void showInterstitial(Activity activity, AdPlacement placement, BaseAction callback,
            boolean reloadOnDismiss, boolean showOnDismiss) {
        callback.onContinue();
    }
}
