/*
 * Picks one startup job from the integer type: values 0 through 16 each have a branch, and any
 * other value runs the process check. Most branches first ask CrashGuard whether the target class
 * is marked as crashing, skip the work if it is, and otherwise run it in a try block that passes
 * any Throwable to CrashGuard.handle for that class. The jobs share nothing locally and only write
 * singletons, static fields or shared preferences, such as RestrictionManager.enabled,
 * SessionTracker.currentSession and the stored models. Type 0 does nothing.
 */
package app.analytics

import adapter.MultiAdapter
import android.app.ActivityManager
import android.preference.PreferenceManager
import app.actions.BaseAction
import billing.BillingHelper
import billing.BillingTracker
import billing.PurchaseLogger
import com.applovin.impl.n7_2
import com.facebook.appevents.j
import com.facebook.internal.B_2
import com.facebook.internal.D_2
import com.facebook.internal.r_2
import com.facebook.internal.t_2
import com.facebook.internal.y_2
import com.facebook.s_2
import com.ironsource.ze
import features.FeatureInitializer
import flush.FlushPolicy
import guard.CrashGuard
import integrity.IntegrityManager
import model.ModelManager
import monitor.ProcessMonitor
import org.json.JSONException
import org.json.JSONObject
import restriction.RestrictionManager
import restriction.RestrictionRules
import session.SessionInfo
import session.SessionTracker
import session.SourceApplicationInfo
import java.util.HashSet
import java.util.UUID

/**
 * The type is fixed at construction and read on each run, so one instance always repeats the same
 * job.
 */
class SdkBootstrapTask(type: Int) : Runnable {
    private val type = type
    override fun run() {
        if(type == 0){
            return
        } else if(type == 1){
            // The outer guard is keyed on the RestrictionManager class and the inner one on its
            // INSTANCE, and a mark on either one skips the rule parse.
            if (!CrashGuard.isCrashing(RestrictionManager::class.java)) {
                try {
                    val identifiers = com.facebook.internal.g_2.b(s_2.a())
                    // Rules are loaded only when identifiers is null or its e field is false;
                    // otherwise the branch leaves RestrictionManager.enabled unchanged.
                    if (identifiers == null || !identifiers.e) {
                        val manager = RestrictionManager.INSTANCE
                        if (!CrashGuard.isCrashing(manager)) {
                            try {
                                val settings = y_2.k(s_2.b(), false)
                                if (settings != null) {
                                    val json = settings.j
                                    if (json != null) {
                                        try {
                                            // Clearing before parsing makes the new JSON replace
                                            // the old rules; if the JSONObject constructor throws
                                            // on a malformed string, the rules stay cleared and
                                            // the error is dropped.
                                            RestrictionRules.getRules().clear()
                                            BaseAction.parse(JSONObject(json))
                                        } catch (ignored: JSONException) {
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(manager, e)
                            }
                        }
                        // Enabled is set even when the settings or their JSON were null or the
                        // parse failed, as long as the identifiers check let the branch in.
                        RestrictionManager.enabled = true
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(RestrictionManager::class.java, e)
                }
            }
            return
        } else if(type == 2){
            val context = s_2.a()
            // The in-app purchase list comes first, and the purchase history is read only when
            // that list is empty.
            var purchases: List<String?>? = BillingHelper.getInAppPurchases(context, PurchaseLogger.billingService)
            if (purchases.isEmpty()) {
                val billingService = PurchaseLogger.billingService
                var history: List<String?>? = null
                if (!CrashGuard.isCrashing(BillingHelper::class.java)) {
                    try {
                        val empty: List<String?> = ArrayList()
                        if (billingService != null) {
                            val helper = BillingHelper.INSTANCE
                            // History is queried only when a billing service is present and the
                            // billing interface can be loaded and exposes getPurchaseHistory;
                            // otherwise an empty list is logged.
                            val serviceClass = helper.loadClass(context, "com.android.vending.billing.IInAppBillingService")
                            if (serviceClass != null && helper.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                history = helper.parsePurchases(helper.getPurchaseHistory(context, billingService))
                            } else {
                                history = empty
                            }
                        } else {
                            history = empty
                        }
                    } catch (e: Throwable) {
                        // After a failure history is still null, so null is what reaches
                        // logPurchases.
                        CrashGuard.handle(BillingHelper::class.java, e)
                    }
                }
                purchases = history
            }
            // The last argument is false here and for the in-app list of type 3, and true only for
            // the subscription list.
            PurchaseLogger.logPurchases(
                context,
                purchases, false)
            return
        } else if(type == 3){
            val context2 = s_2.a()
            // In-app purchases are logged without the history fallback used by type 2, then
            // subscriptions are queried with the "subs" type.
            PurchaseLogger.logPurchases(context2, BillingHelper.getInAppPurchases(context2, PurchaseLogger.billingService), false)
            val billingService = PurchaseLogger.billingService
            var subscriptions: List<String?>? = null
            if (!CrashGuard.isCrashing(BillingHelper::class.java)) {
                try {
                    val helper = BillingHelper.INSTANCE
                    subscriptions = helper.parsePurchases(helper.getPurchasesOfType(context2, "subs", billingService))
                } catch (e: Throwable) {
                    CrashGuard.handle(BillingHelper::class.java, e)
                }
            }
            PurchaseLogger.logPurchases(
                context2,
                subscriptions, true)
            return
        } else if(type == 4){
            BillingTracker.start()
            return
        } else if(type == 5){
            // A session already in memory wins, and a stored one is restored only when none is
            // set.
            if (SessionTracker.currentSession == null) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(s_2.a())
                val startTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                val endTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                val storedId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                var sessionInfo: SessionInfo? = null
                // All three stored values must be present, since a zero time or a missing id means
                // nothing usable was saved; otherwise null is written and the session stays unset.
                if (startTime != 0L && endTime != 0L && storedId != null) {
                    sessionInfo = SessionInfo(startTime, endTime)
                    sessionInfo.interruptionCount = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                    val sourcePreferences = PreferenceManager.getDefaultSharedPreferences(s_2.a())
                    var sourceInfo: SourceApplicationInfo? = null
                    // Source info is rebuilt only when the calling package key exists, so a
                    // session saved without it comes back with null sourceInfo.
                    if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                        sourceInfo = SourceApplicationInfo(
                            sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null),
                            sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                        )
                    }
                    sessionInfo.sourceInfo = sourceInfo
                    // restoreTime records when this copy was read back from preferences, not when
                    // the session began.
                    sessionInfo.restoreTime = System.currentTimeMillis()
                    // UUID.fromString throws IllegalArgumentException on a malformed stored id,
                    // and nothing in this branch catches it.
                    sessionInfo.sessionId = UUID.fromString(storedId)
                }
                SessionTracker.currentSession = sessionInfo
            }
            return
        } else if(type == 6){
            val manager = ModelManager.INSTANCE
            if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                try {
                    val sharedPreferences =
                        s_2.a().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                    val storedModels = sharedPreferences.getString("models", null)
                    // A missing or empty store gives an empty JSONObject, which never counts as
                    // fresh because the freshness check needs at least one model.
                    var models = if (storedModels == null || storedModels.length == 0)
                        JSONObject()
                    else
                        JSONObject(storedModels)
                    val requestTime = sharedPreferences.getLong("model_request_timestamp", 0L)
                    // Stored models younger than three days are reused instead of fetched again
                    var isFresh = false
                    // Reuse needs all four: the ModelRequest check passes, stored models are
                    // non-empty, the manager is not marked crashing, and a request time was saved.
                    if (r_2.b(com.facebook.internal.p_2.ModelRequest) && models.length() != 0 && !CrashGuard.isCrashing(manager) && requestTime != 0L) {
                        try {
                            // For example, a request made 86,400,000 ms ago is below 259,200,000,
                            // so stored models are reused; at 300,000,000 ms they are fetched
                            // again.
                            if (System.currentTimeMillis() - requestTime < 259200000L) {
                                isFresh = true
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(manager, e)
                        }
                    }
                    if (!isFresh) {
                        // A null fetch returns from the whole branch before anything is added or
                        // enabled, and the old store is left as it was.
                        models = manager.fetchModels() ?: return
                        // Saving the new time together with the models restarts the freshness
                        // window from now.
                        sharedPreferences.edit().putString("models", models.toString())
                            .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                    }
                    // Models are added before enableModels runs, whether they were reused or
                    // fetched.
                    manager.addModels(models)
                    manager.enableModels()
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashGuard.handle(ModelManager::class.java, e)
                }
            }
            return
        } else if(type == 7){
            if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                try {
                    FeatureInitializer.enable()
                } catch (e: Throwable) {
                    CrashGuard.handle(ModelManager::class.java, e)
                }
            }
            return
        } else if(type == 8){
            if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                try {
                    if (!CrashGuard.isCrashing(IntegrityManager::class.java)) {
                        try {
                            // Enabled is set before the sample value is read, so it stays true
                            // even if that read throws.
                            IntegrityManager.enabled = true
                            IntegrityManager.sampleEnabled = t_2.b("FBSDKFeatureIntegritySample", s_2.b(), false)
                        } catch (e: Throwable) {
                            CrashGuard.handle(IntegrityManager::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(ModelManager::class.java, e)
                }
            }
            return
        } else if(type == 9){
            n7_2.c()
            return
        } else if(type == 10){
            com.facebook.appevents.c_2.a()
            return
        } else if(type == 11){
            if (!CrashGuard.isCrashing(com.facebook.appevents.i_2::class.java)) {
                try {
                    // c is cleared before the mode check, so it ends up null whether or not d(2)
                    // is called.
                    com.facebook.appevents.i_2.c = null
                    // The call with 2 is skipped when FlushPolicy already reports mode 2.
                    if (FlushPolicy.getMode() != 2) {
                        com.facebook.appevents.i_2.d(2)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(com.facebook.appevents.i_2::class.java, e)
                }
            }
            return
        } else if(type == 12){
            if (!CrashGuard.isCrashing(com.facebook.appevents.i_2::class.java)) {
                try {
                    // j.n receives the current value before it is replaced by a new
                    // MultiAdapter(22), so it never sees the new one.
                    j.n(com.facebook.appevents.i_2.a)
                    com.facebook.appevents.i_2.a = MultiAdapter(22)
                } catch (e: Throwable) {
                    CrashGuard.handle(com.facebook.appevents.i_2::class.java, e)
                }
            }
            return
        } else if(type == 13){
            // The set keeps distinct a values, so y_2.k is called once per value even when several
            // keys share it.
            val hashSet = HashSet<String>()
            var keys: Set<com.facebook.appevents.b_2>? = null
            if (!CrashGuard.isCrashing(com.facebook.appevents.i_2::class.java)) {
                try {
                    keys = com.facebook.appevents.i_2.a.j()
                } catch (e: Throwable) {
                    CrashGuard.handle(com.facebook.appevents.i_2::class.java, e)
                }
            }
            // If reading the keys failed, keys is null and the branch returns without calling
            // y_2.k.
            for (key in keys ?: return) {
                hashSet.add(key.a)
            }
            for (s in hashSet) {
                // The second argument is true here, unlike the restriction branch, which passes
                // false.
                y_2.k(s, true)
            }
            return
        } else if(type == 14){
            val loading = D_2.c
            if (!CrashGuard.isCrashing(D_2::class.java)) {
                try {
                    try {
                        // Every callback in D_2.b gets true; the finally block clears the loading
                        // flag even when a callback throws, and that throw then reaches
                        // CrashGuard.handle.
                        for (callback: B_2 in D_2.b) {
                            callback.a(true)
                        }
                    } finally {
                        loading.set(false)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(D_2::class.java, e)
                }
            }
            return
        } else if(type == 15){
            ze.g()
            return
        } else if(type == 16){
            if (!CrashGuard.isCrashing(FeatureInitializer::class.java)) {
                try {
                    val started = FeatureInitializer.started
                    // started is set before start runs, so a start that throws is not tried again
                    // by later runs.
                    if (!started.get()) {
                        started.set(true)
                        FeatureInitializer.INSTANCE.start()
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(FeatureInitializer::class.java, e)
                }
            }
            return
        } else{
            if (!CrashGuard.isCrashing(ProcessMonitor::class.java)) {
                try {
                    val systemService = s_2.a().getSystemService("activity")
                    // Any Exception from the lookup, the cast or the check is dropped, and only
                    // other Throwables reach CrashGuard.handle.
                    ProcessMonitor.check(systemService as ActivityManager)
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashGuard.handle(ProcessMonitor::class.java, e)
                }
            }
            return
        }
    }
}
