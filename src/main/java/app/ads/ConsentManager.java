/*
 * Holds the activity and the one-shot flag that the consent listeners share, and decides consent
 * from the stored IAB TCF purpose-consents string.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {

    public final Activity activity;
    /**
     * Starts false and is set true by whichever listener reports first. After that, every later
     * listener callback skips the report.
     */
    public final AtomicBoolean handled;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        handled = new AtomicBoolean(false);
    }

    // A missing TCF purpose string counts as consent; otherwise purpose 1 must be granted.
    public static boolean hasConsent(Context activity) {               boolean hasConsent = false;                   String TCF_IAB_STRING_KEY = "IABTCF_PurposeConsents";                       SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Reads the default preferences file, named after the package with "_preferences"
        // appended. If the key is absent, the empty default applies and the result is consent.
        String iabstring = prefs.getString(TCF_IAB_STRING_KEY, "");

        if (iabstring.isEmpty()) {
            hasConsent = true;
        } else {
            // Only the first character, which is purpose 1, is checked: "10" gives true and "01"
            // gives false.
            if (String.valueOf(iabstring.charAt(0)).equals("1")) {
                hasConsent = true;
            }
        }
        return hasConsent;
    }

}
