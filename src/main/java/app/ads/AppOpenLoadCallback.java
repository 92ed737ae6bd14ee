/*
 * Handles the result of an app-open ad load for an AppOpenManager, in either the splash or the
 * regular role chosen at construction. Both outcomes first clear the shared static loading flag. A
 * failure resets the manager's ad. For the regular role it then reports an error bundle that
 * includes the current network state. A success stores the ad and its load time in the slot for
 * its role and attaches a paid-event listener.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.f_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import callbacks.PaidEventCallback;
import tracking.PaidEventTracker;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    /**
     * Decides which manager slot receives the ad and whether load events are reported. Only the
     * regular role reports events and advances the position counter.
     */
    public final boolean isSplash;

    public AppOpenLoadCallback(AppOpenManager manager, boolean isSplash) {               this.manager = manager;
                      this.isSplash = isSplash;
                  }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {           AppOpenManager.isLoading = false;                      Log.d("AppOpenManager", "onAppOpenAdFailedToLoad: isSplash" + isSplash + " message " + loadAdError.getMessage());                      AppOpenManager m = manager;
                      // The reset runs for splash and regular failures alike; only the event
                      // reporting below is skipped for splash.
                      m.resetAd();
                      if (!isSplash) {
                      Bundle b = new Bundle();
                      // The counter is not advanced on failure, so this reports the position of
                      // the last successful regular load.
                      b.putString("ad_open_position", String.valueOf(f_2.a));
                      b.putString("ad_error_domain", String.valueOf(loadAdError.getDomain()));
                      b.putString("ad_error_code", String.valueOf(loadAdError.getCode()));
                      b.putString("ad_error_message", loadAdError.getMessage());
                      b.putString("ad_error_response", String.valueOf(loadAdError.getResponseInfo()));

                      ConnectivityManager cm = (ConnectivityManager) m.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                      // getActiveNetworkInfo returns null when no network is active; the null
                      // check turns that into false instead of throwing.
                      boolean connected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

                      b.putString("internet_status", String.valueOf(connected));

                      f_2.j(m.context.getApplicationContext(), "ad_open_load_failed", b);
                  }
                  }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
                      AppOpenManager.isLoading = false;
                      Log.d("AppOpenManager", "onAppOpenAdLoaded: isSplash = " + isSplash);

                      AppOpenManager m = manager;

                      if (!isSplash) {
                      // The counter is incremented before it is stored, so a counter at 2 is
                      // reported as 3.
                      f_2.a++;
                      Bundle bundle = new Bundle();
                      bundle.putInt("ad_open_position", f_2.a);
                      f_2.j(m.context.getApplicationContext(), "ad_open_load_success", bundle);
                      m.appOpenAd = ad;
                      ad.setOnPaidEventListener(new PaidEventTracker(8));
                      // Stored as milliseconds since the epoch from Date.getTime, taken when the
                      // load callback fires.
                      m.loadTime = (new Date()).getTime();
                  } else {

                      m.splashAd = ad;
                      // The splash ad gets a PaidEventCallback holding this callback and the ad,
                      // while the regular ad gets a PaidEventTracker.
                      PaidEventCallback sr = new PaidEventCallback(21, this, ad);
                      ad.setOnPaidEventListener(sr);
                      m.splashLoadTime = (new Date()).getTime();
                  }
                  }
}
