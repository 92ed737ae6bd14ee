// Stand-in for the analytics SDK's "log this event" call (event name, value): no analytics here.
package analytics;

import android.content.Context;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String name, String value) {
    }
}
