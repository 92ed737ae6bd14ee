/*
 * Runs one of many unrelated jobs picked by taskType, casting the four captured Any? values to
 * whatever that job needs. Jobs 0 to 3, 19 and 20 have their own logic: scheduling a transport
 * event, re-scheduling work after cancelling a work spec, two reflective product queries,
 * classifying a button's text, and writing user metadata to a session file. The other jobs forward
 * their four values to a single static method each. An instance holds only its arguments, any
 * taskType without its own branch falls to the last forwarding call, and a value of the wrong type
 * makes run throw ClassCastException.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import backend.EventBackend
import billing.QueryType
import billing.ReflectionUtils
import billing.ReflectiveInvoker
import billing.ReflectiveProxyTask
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d2_2
import com.applovin.impl.e2
import com.applovin.impl.f1_2
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.J
import com.google.android.ump.FormError
import com.ironsource.Ha
import com.ironsource.L2_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.i3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.re
import com.ironsource.te
import com.ironsource.ze
import common.IoUtils
import config.WorkConfiguration
import events.TransportContext
import events.TransportEvent
import inference.ModelRunner
import locking.TableLockAction
import metadata.UserMetadata
import metastore.MetadataJson
import metastore.MetadataStore
import org.json.JSONObject
import proxy.ProxyHandler
import safety.ReflectionSafety
import schedulers.Scheduler
import schedulers.Schedulers
import storage.EventStore
import suggestions.Features
import suggestions.LanguageClassifier
import suggestions.PredictionCache
import transport.ScheduleCallback
import workspec.WorkSpecId
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runs one of several deferred tasks, chosen by [taskType], with up to four captured arguments.
 */
class TaskRunnable(val target: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val taskType: Int) : Runnable {
    /**
     * Casts to generic types such as List<Scheduler> are unchecked; a wrong element type fails
     * only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                // Case 0 looks up the backend by the context's name. An unregistered name is
                // reported to the callback as IllegalArgumentException instead of being thrown.
                val runtime = this.target as TransportRuntime
                val context = this.arg1 as TransportContext
                val backendName = context.backendName
                val callback = this.arg2 as ScheduleCallback
                val event = this.arg3 as TransportEvent
                val logger = TransportRuntime.LOGGER
                try {
                    val backend = runtime.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is stored under the store's
                        // lock through TableLockAction mode 2; the callback receives null only
                        // after the locked run returns.
                        val decorated = (backend as EventBackend).decorate(event)
                        (runtime.guard as EventStore).runLocked(TableLockAction(runtime, context, decorated, 2))
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Failures in lookup, decoration or the locked write are logged and passed to
                    // the callback rather than escaping run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }
            1 -> {
                // Case 1 first cancels the given work spec id on every scheduler, then runs one
                // scheduling pass over the same list.
                val schedulers = this.target as List<Scheduler>
                val workSpecId = this.arg1 as WorkSpecId
                val configuration = this.arg2 as WorkConfiguration
                val database = this.arg3 as WorkDatabase
                for (scheduler in schedulers) {
                    scheduler.cancel(workSpecId.id)
                }
                Schedulers.schedule(configuration, database, schedulers)
                return
            }
            2 -> {
                val invoker = this.target as ReflectiveInvoker
                val runnable = this.arg1 as Runnable
                val queryType = this.arg2 as QueryType
                val productIds = this.arg3 as ArrayList<String>
                // Case 2 is skipped entirely while ReflectiveInvoker is flagged as crashing;
                // otherwise any throwable is recorded against that class.
                if (!ReflectionSafety.isCrashing(ReflectiveInvoker::class.java)) {
                    try {
                        val listenerClass = invoker.listenerClass
                        // A dynamic proxy implements the listener interface that is resolved at
                        // runtime, forwarding its calls to ProxyHandler with the invoker, the
                        // runnable and mode 1.
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf<Class<*>>(listenerClass),
                                ProxyHandler(invoker, runnable, 1))
                        val params = invoker.paramsFactory.create(queryType, productIds)
                        val clientClass = invoker.clientClass
                        val queryMethod = invoker.queryMethod
                        var client: Any? = null
                        // A failure to get the client is recorded against the invoker but does not
                        // stop the query: client stays null and invokeMethod is still called.
                        if (!ReflectionSafety.isCrashing(invoker)) {
                            try {
                                client = invoker.client
                            } catch (e: Throwable) {
                                ReflectionSafety.handleThrowable(invoker, e)
                            }
                        }
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, client, params, listener)
                    } catch (e: Throwable) {
                        ReflectionSafety.handleThrowable(ReflectiveInvoker::class.java, e)
                    }
                }
                return
            }
            3 -> {
                val task = this.target as ReflectiveProxyTask
                val runnable = this.arg1 as Runnable
                val queryType = this.arg2 as QueryType
                val productIds = this.arg3 as ArrayList<String>
                // Case 3 follows case 2 but wraps the runnable in an array, uses ProxyHandler mode
                // 2, and skips the query when createParams returns null.
                if (!ReflectionSafety.isCrashing(ReflectiveProxyTask::class.java)) {
                    try {
                        val listenerClass = task.listenerClass
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf<Class<*>>(listenerClass),
                                ProxyHandler(task, arrayOf<Any>(runnable), 2))
                        val params = task.createParams(queryType, productIds)
                        if (params != null) {
                            val clientClass = task.clientClass
                            val queryMethod = task.queryMethod
                            var client: Any? = null
                            if (!ReflectionSafety.isCrashing(task)) {
                                try {
                                    client = task.client
                                } catch (e: Throwable) {
                                    ReflectionSafety.handleThrowable(task, e)
                                }
                            }
                            ReflectionUtils.invokeMethod(clientClass, queryMethod, client, params, listener)
                        }
                    } catch (e: Throwable) {
                        ReflectionSafety.handleThrowable(ReflectiveProxyTask::class.java, e)
                    }
                }
                return
            }
            4 -> {
                // Cases 4 to 18, case 21 and the default forward the values to one static method
                // each; the nullable casts pass null through but throw on a non-null value of
                // another type.
                e2.b(this.target as e2?, this.arg1 as String?, this.arg2 as d2_2?, this.arg3 as JSONObject?)
                return
            }
            5 -> {
                f1_2.c(this.target as f1_2?, this.arg1 as com.applovin.impl.adview.a_2?, this.arg2 as Activity?,
                        this.arg3 as Uri?)
                return
            }
            6 -> {
                f1_2.d(this.target as f1_2?, this.arg1 as AppLovinNativeAdImpl?, this.arg2 as Activity?, this.arg3 as Uri?)
                return
            }
            7 -> {
                com.applovin.impl.j.a(this.target as com.applovin.impl.j?, this.arg1 as com.applovin.impl.j.b_2?,
                        this.arg2 as String?, this.arg3 as String?)
                return
            }
            8 -> {
                MaxFullscreenAdImpl.p(this.target as MaxFullscreenAdImpl?, this.arg1 as Activity?, this.arg2 as Context?,
                        this.arg3 as com.applovin.impl.i_2?)
                return
            }
            9 -> {
                // This branch has no return, but none is needed because the when is the last
                // statement of run.
                MaxFullscreenAdImpl.d(this.target as MaxFullscreenAdImpl?, this.arg1 as String?, this.arg2 as String?,
                        this.arg3 as Activity?)
            }
            10 -> {
                val group = this.arg1 as ViewGroup?
                n2_2.c(this.target as n2_2?, this.arg2 as Activity?, this.arg3 as AppLovinFullscreenAdViewObserver?, group)
                return
            }
            11 -> {
                val error = this.arg1 as FormError?
                com.applovin.impl.privacy.cmp.a_2.d(this.arg2 as k0_2?, this.arg3 as com.applovin.impl.privacy.cmp.a_2.a_3?,
                        this.target as com.applovin.impl.privacy.cmp.a_2?, error)
                return
            }
            12 -> {
                r1_2.e(this.target as r1_2?, this.arg1 as String?, this.arg2 as String?, this.arg3 as Throwable?)
                return
            }
            13 -> {
                EventServiceImpl.b(this.target as EventServiceImpl?, this.arg1 as String?, this.arg2 as Map<String, String>?,
                        this.arg3 as Map<String, String>?)
                return
            }
            14 -> {
                com.applovin.impl.sdk.c_2.b(this.target as com.applovin.impl.sdk.c_2?, this.arg1 as File?,
                        this.arg2 as com.applovin.impl.sdk.c_2.c_3?, this.arg3 as com.applovin.impl.sdk.c_2.a_2?)
                return
            }
            15 -> {
                // Here target is cast to String and passed first.
                ImageViewUtils.d(this.target as String?, this.arg1 as com.applovin.impl.sdk.k?, this.arg2 as ImageView?,
                        this.arg3 as Uri?)
                return
            }
            16 -> {
                t2_2.C(this.target as AppLovinAdViewEventListener?, this.arg1 as AppLovinAd?, this.arg2 as AppLovinAdView?,
                        this.arg3 as AppLovinAdViewDisplayErrorCode?)
                return
            }
            17 -> {
                Ha.b(this.target as Ha?, this.arg1 as L2_2?, this.arg2 as i3_2?, this.arg3 as Long?)
                return
            }
            18 -> {
                ze.b(this.target as re?, this.arg1 as Context?, this.arg2 as te?, this.arg3 as Context?)
                return
            }
            19 -> {
                // Case 19: the view data may be null, but arg1 must be a non-null String or the
                // cast throws.
                val viewData = this.target as JSONObject?
                val buttonText = this.arg1 as String
                val listener = this.arg2 as LanguageClassifier
                val pathId = this.arg3 as String?
                if (!ReflectionSafety.isCrashing(LanguageClassifier::class.java)) {
                    try {
                        try {
                            // The locale string is lowercased with the default locale and feeds
                            // both feature extractors.
                            val locale = J.m(com.facebook.s_2.a()).lowercase(Locale.getDefault())
                            val denseFeatures = Features.extractDense(locale, viewData)
                            val textFeature = Features.extractText(buttonText, listener.screenName, locale)
                            // The model runs only when dense features were extracted, and a null
                            // result array leaves the cache untouched.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(2, arrayOf(denseFeatures), arrayOf(textFeature))
                                if (predictions != null) {
                                    val prediction = predictions[0]
                                    PredictionCache.put(pathId, prediction)
                                    // The first result is cached under pathId even when it is
                                    // "other", but only other labels are saved along with the
                                    // button text and features.
                                    if (prediction != "other") {
                                        Features.savePrediction(prediction, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (e: Throwable) {
                        ReflectionSafety.handleThrowable(LanguageClassifier::class.java, e)
                    }
                }
                return
            }
            20 -> {
                // Case 20: each write is skipped when its input is empty, and a failed user id
                // write does not stop the key and rollout writes.
                val metadata = this.target as UserMetadata
                val sessionId = this.arg1 as String
                val keys = this.arg2 as Map<String, String>
                val rollouts = this.arg3 as List<Any>
                val store = metadata.store as MetadataStore
                val userId = metadata.userId as AtomicMarkableReference<*>
                // writes the user id first, then any pending keys and rollouts
                if (userId.reference as String? != null) {
                    val reference = userId.reference as String
                    // FileOutputStream opens the session's user-data file without append, so each
                    // run replaces the previous contents.
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json: JSONObject = MetadataJson()
                        json.put("userId", reference)
                        val text = json.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET))
                        writer.write(text)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // The writer is closed in finally even when serializing fails; if
                        // FileOutputStream itself throws, writer is still null when closeOrLog
                        // runs.
                        IoUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                if (!keys.isEmpty()) {
                    store.writeKeyData(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    store.writeRollouts(sessionId, rollouts)
                }
                return
            }
            21 -> {
                IronSourceNativeAdAdapter.a(this.target as IronSourceNativeAdAdapter?, this.arg1 as JSONObject?,
                        this.arg2 as NativeAdSmashListener?, this.arg3 as String?)
                return
            }
            else -> {
                LevelPlayNativeAd.b(this.target as LevelPlayNativeAd?, this.arg1 as AdapterNativeAdData?,
                        this.arg2 as AdapterNativeAdViewBinder?, this.arg3 as AdInfo?)
                return
            }
        }
    }
}
