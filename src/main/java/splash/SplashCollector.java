/*
 * Collects flow values for SplashActivity in a mode fixed at construction. In mode 0 it receives a
 * list, and a non-empty list starts collecting an AvatarWorkCoroutine-driven flow built from the
 * activity's current LoaderViewModel into a new mode-1 collector. In mode 1 it receives a
 * LoadState, and any state but the first resets AdsConfig flags. It then either posts the
 * activity's adController after a delay or runs a UMP consent-info update. Each emit returns Unit
 * unless the nested collection suspends.
 */
package splash;

import app.actions.AvatarWorkCoroutine;

import flow.FlowCollectorAdapter;

import core.Unit;

import android.os.Handler;
import android.util.Log;

import com.applovin.impl.X;
import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.ui.SplashActivity;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdsConfig;
import app.ads.ConsentInfoFailureListener;
import app.ads.ConsentManager;

import app.loader.LoaderViewModel;

import collector.FlowCollector;

import coroutine.Continuation2;

import intrinsics.CoroutineSingletons;

import state.LoadState;

import callback.ConsentCallback;

import task.DelayedRunnable;

public final class SplashCollector implements FlowCollector {

    public final int mode;

    public final SplashActivity activity;

    public SplashCollector(SplashActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        switch (mode) {
            case 0:
                // An empty list ends this emission at once without starting the nested collection.
                if (!((ArrayList) obj).isEmpty()) {
                    SplashActivity splashActivity = activity;
                    Object collect = new FlowCollectorAdapter(new AvatarWorkCoroutine(splashActivity, (LoaderViewModel) splashActivity.uiState.getValue(), null, 1)).collect(new SplashCollector(splashActivity, 1), continuation);
                    // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends
                    // too; any other result is replaced by Unit.
                    return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // The enum ordinal picks the branch: ordinal 0 falls straight through to returning
                // Unit.
                int ordinal = ((LoadState) obj).ordinal();
                Unit unit = Unit.INSTANCE;
                // The first load state skips the ad consent flow
                if (ordinal != 0) {
                    AdsConfig adsConfig = AdsConfig.getInstance();
                    String string = activity.getString(R.string.inter_splash);
                    SplashAction action = activity.adController;
                    // Both flags are cleared before either path runs, so the work below starts
                    // from a not-loaded, not-showing state.
                    adsConfig.loaded = false;
                    adsConfig.showing = false;
                    if (!adsConfig.requiresConsent()) {
                        // When no consent is required, the action goes to a Handler on the current
                        // thread's Looper and runs after 3000 ms.
                        new Handler().postDelayed(new DelayedRunnable(action, 21), 3000L);
                    } else {
                        ConsentManager consentManager = new ConsentManager(activity);
                        X listener = new X(adsConfig, activity, action, string, 6);
                        new ConsentDebugSettings.Builder(activity).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID").build();
                        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);
                        // The success and failure callbacks get the same manager and listener, so
                        // either outcome is routed to one listener.
                        consentInfo.requestConsentInfoUpdate(activity, params, new ConsentCallback(20, consentManager, listener), new ConsentInfoFailureListener(consentManager, listener));
                        // If ads may already be requested, the listener is called now rather than
                        // only after the update completes.
                        if (consentInfo.canRequestAds()) {
                            AtomicBoolean atomicBoolean = consentManager.handled;
                            // getAndSet(true) on the manager's shared handled flag lets only the
                            // first caller that flips it go on, so this call runs at most once per
                            // manager.
                            if (!atomicBoolean.getAndSet(true)) {
                                listener.b(ConsentManager.hasConsent(activity));
                                Log.d("AdsConsentManager", "requestUMP: ");
                            }
                        }
                    }
                }
                // Unit is returned for every load state, even when the delayed post or consent
                // work finishes later.
                return unit;
        }
    }
}
