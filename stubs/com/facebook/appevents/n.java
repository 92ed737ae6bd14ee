// Stand-in for the analytics SDK's "log this event" call (event name, value): no analytics here.
package com.facebook.appevents;

import android.content.Context;

public final class n {
    private n() {
    }

    public static void j(Context context, String name, String value) {
    }
}
