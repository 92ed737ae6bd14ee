// Stand-in for the ads facade's "show the interstitial, then run this" helper: with no ads, the
// action runs at once.
package com.facebook.appevents;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class n_2 {
    private n_2() {
    }

    public static void m(Activity activity, Function0<?> action) {
        action.invoke();
    }
}
