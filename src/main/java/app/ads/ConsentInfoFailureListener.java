/*
 * On a failed consent-info update, reports the stored consent state to the callback. This happens
 * only if no other listener sharing the manager's flag has already reported.
 */
package app.ads;

import android.util.Log;

import com.applovin.impl.X;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager manager;
    public final X callback;

    public ConsentInfoFailureListener(ConsentManager manager, X callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {            ConsentManager m = manager;
        if (!m.handled.getAndSet(true)) {
            // The log sits inside the guard, so failures after the first report are silent.
            Log.e("AdsConsentManager", "onConsentInfoUpdateFailure: " + formError.getMessage());
            boolean hasConsent = ConsentManager.hasConsent(m.activity);
            callback.b(hasConsent);
        }
    }
}
