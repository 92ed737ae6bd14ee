/*
 * Routes lifecycle events to the held AppOpenManager: ON_START calls onResume, ON_STOP calls
 * onStop and ON_PAUSE calls onPause, each at most once per call.
 */
package com.eltevia.ads.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.b_2;

import app.ads.AppOpenManager;

/** Forwards lifecycle events to the app open ad manager. */
public class AppOpenManager_LifecycleAdapter {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        mReceiver = appOpenManager;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, b_2 logger) {
        boolean
        hasLogger = logger != null;
        // With onAny true the method returns before any event is checked, so no receiver method
        // runs.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // ON_START maps to onResume; a non-null logger lets the call through only when a
            // returns true for that name.
            if (!hasLogger || logger.a("onResume")) {
                mReceiver.onResume();
                return;
            }
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.a("onStop")) {
                mReceiver.onStop();
                return;
            }
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.a("onPause")) {
                mReceiver.onPause();
                return;
            }
        }
    }
}
