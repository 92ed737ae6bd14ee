/*
 * Reacts to the consent form being dismissed by reading the stored consent state and passing it to
 * the callback. The manager's shared flag makes sure only the first of this listener and the
 * failure listener reports.
 */
package app.ads;

import android.util.Log;

import com.applovin.impl.X;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    public final X callback;

    public ConsentFormDismissListener(ConsentManager manager, X callback) {                      this.manager = manager;
                      this.callback = callback;
                  }

    @Override
    public final void onConsentFormDismissed(FormError formError) {         ConsentManager m = manager;
                      // A form error is only logged; consent is still read from the stored
                      // preferences and reported.
                      if (formError != null) {
                      Log.e("AdsConsentManager", "onConsentInfoUpdateSuccess: " + formError.getMessage());
                  }
                      // getAndSet is atomic, so only one caller across both listeners ever sees
                      // false.
                      if (!m.handled.getAndSet(true)) {
                      boolean hasConsent = ConsentManager.hasConsent(m.activity);
                      callback.b(hasConsent);
                  }
                  }
              }
