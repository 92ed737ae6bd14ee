/*
 * Packs one deferred action into a Runnable: the constructor stores three untyped operands and an
 * integer kind, and run() casts the operands to the types that kind expects and makes the matching
 * call. Most kinds pass the operands straight to a static helper of an ad or UI library. The rest
 * carry inline logic for intent handling, worker scheduling, HTTP callback delivery, reflective
 * listener proxies, view transitions and emoji font loading. Kinds 2 and 3 work together: starting
 * a worker under kind 3 registers a new kind 2 task as the listener on that worker's future, and
 * that listener later drops the worker from the processor. Operands that do not match the kind
 * fail with ClassCastException only when run() executes.
 */
package app.runner

import app.intents.IntentConsumer
import app.holder.ActionHolder
import app.logging.LogManager
import app.work.ExecutionListener
import app.work.WorkEnqueueItem
import app.work.WorkProcessor
import app.work.WorkerBuilder
import app.work.WorkerCoroutine
import app.work.WorkerWrapper
import app.work.CoroutineHelper
import app.work.WorkSpecQuery
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ProxyHandler
import app.http.ResponseCallback
import app.reflect.DatabaseExtensions
import app.reflect.ReflectiveHandler
import app.reflect.ReflectiveInvoker
import app.reflect.ReflectiveProxyTask
import app.reflect.ReflectiveTarget
import app.workspec.WorkSpec
import app.emoji.EmojiCompatConfig
import app.emoji.EmojiLoadCallback
import app.emoji.FontRequestLoader
import app.fonts.EmojiFontProvider
import app.safety.ReflectionSafety
import app.workutil.WorkSpecUtils
import app.results.ResultConsumer
import app.futures.FutureResult
import app.coroutines.CoroutineScopes
import app.header.AdapterHolder
import app.progress.ProgressHolder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.fragment.app.C0_2
import androidx.fragment.app.q0_2

import com.applovin.impl.c3_2
import com.applovin.impl.c5_2
import com.applovin.impl.d2_2
import com.applovin.impl.d5_2
import com.applovin.impl.e2
import com.applovin.impl.f1_2
import com.applovin.impl.f4_2
import com.applovin.impl.g1_2
import com.applovin.impl.k7_2
import com.applovin.impl.l8
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.o8
import com.applovin.impl.p5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.impl.w1
import com.applovin.impl.z0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Holds the operands only by reference. Their types are not checked until run(), and the task
 * keeps no state between runs, so running it again repeats the same call.
 */
class DispatchTask(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each branch reads only target, argument and extra. Any kind outside 0 to 28 falls to the
     * else branch.
     */
    override fun run() {
        when (kind) {
            // Kind 0 passes a show listener, a string and a throwable to a static helper on
            // UnityAds.
            0 -> UnityAds.a(target as IUnityAdsShowListener, argument as String, extra as Throwable)
            1 -> {
                val consumer = target as IntentConsumer
                val intent = argument as Intent
                val completion = extra as TaskCompletionSource<Any?>
                // The finally block completes the TaskCompletionSource with null even when
                // handleIntent throws, so anything waiting on its task is released. The exception
                // still leaves run().
                try {
                    consumer.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            2 -> {
                /* Worker finished: drop it if it is still the current one for its
                   work spec, then notify every execution listener. */
                val workProcessor = target as WorkProcessor
                val futureResult = argument as FutureResult
                val finishedWrapper = extra as WorkerWrapper
                // A future that was interrupted or threw counts as needing reschedule. For
                // example, a worker whose coroutine failed yields reschedule = true, so its work
                // is not dropped.
                val reschedule: Boolean = try {
                    futureResult.future.get() as Boolean
                } catch (ex: InterruptedException) {
                    true
                } catch (ex: ExecutionException) {
                    true
                }
                // Kind 3 takes the same lock to register workers, so the lookup, the removal and
                // the notification here cannot interleave with a registration.
                synchronized(workProcessor.lock) {
                    val generationalId = WorkSpecUtils.idOf(finishedWrapper.workSpec)
                    val workSpecId = generationalId.workSpecId
                    val wrapper = workProcessor.getWorker(workSpecId)
                    // This is an identity check. If a newer wrapper was registered under the same
                    // id after this one started, the newer one stays and only the finished one is
                    // ignored.
                    if (wrapper === finishedWrapper) {
                        workProcessor.removeWorker(workSpecId)
                    }
                    LogManager.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Listeners run while the lock is still held. They therefore see the running
                    // workers as this block left them.
                    for (listener: ExecutionListener in workProcessor.executionListeners) listener.onExecuted(generationalId, reschedule)
                }
            }
            3 -> {
                /* Start the work unless it is already running or its generation
                   no longer matches the stored work spec. */
                val holder = target as ActionHolder
                val item = argument as WorkEnqueueItem
                // Progress may be null. In that case the builder keeps its default runtime extras.
                val progress = extra as ProgressHolder?
                val workProcessor = holder.first as WorkProcessor
                val wid = item.id
                val workSpecId = wid.workSpecId
                val tags = ArrayList<String>()
                // The stored WorkSpec is fetched through the database with a query object built
                // around the same tags list that WorkerBuilder receives below. A null result means
                // there is no stored spec for this id.
                val workSpec = workProcessor.workDatabase.n(
                    WorkSpecQuery(workProcessor, tags, workSpecId, 0)
                ) as WorkSpec?
                if (workSpec == null) {
                    LogManager.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id $wid")
                    workProcessor.reportNotStarted(wid)
                } else {
                    synchronized(workProcessor.lock) {
                        // JVM monitors are reentrant, so taking the lock again while already
                        // holding it does not block.
                        val processor = synchronized(workProcessor.lock) { workProcessor.getWorker(workSpecId) }
                        if (processor != null) {
                            // A token set is expected for every running worker, because the start
                            // path below stores the wrapper and its set together. next() reads any
                            // one of the items already enqueued.
                            val items = workProcessor.tokens[workSpecId] as MutableSet<WorkEnqueueItem>
                            val existing = items.iterator().next()
                            // With the same generation, the request is only recorded as another
                            // token for the running worker. With a different generation, the
                            // running worker belongs to another version of the spec, so this
                            // request is reported as not started.
                            if (existing.id.generation == wid.generation) {
                                items.add(item)
                                LogManager.get().debug(
                                    WorkProcessor.TAG, "Work $wid is already enqueued for processing"
                                )
                            } else {
                                workProcessor.reportNotStarted(wid)
                            }
                            // synchronized is inline, so this return leaves run() itself and skips
                            // the "processing" log below.
                            return
                        } else if (workSpec.generation != wid.generation) {
                            /* Already replaced by a newer generation before it started. */
                            workProcessor.reportNotStarted(wid)
                            // For example, a request for generation 1 arriving when the stored
                            // spec is at generation 2 ends here and starts nothing.
                            return
                        } else {
                            // The builder bundles the processor's context, configuration,
                            // executors and database with the fetched spec and its tags.
                            val builder = WorkerBuilder(
                                workProcessor.context, workProcessor.configuration, workProcessor.taskExecutor,
                                workProcessor, workProcessor.workDatabase, workSpec, tags
                            )
                            if (progress != null) {
                                builder.runtimeExtras = progress
                            }
                            val wrapper = WorkerWrapper(builder)
                            // The worker runs on its executor's dispatcher combined with a fresh
                            // Job. The returned future yields the Boolean reschedule flag that
                            // kind 2 reads.
                            val result = CoroutineHelper.launchFuture(
                                wrapper.executor.dispatcher.plus(CoroutineScopes.createJob()),
                                WorkerCoroutine(wrapper, null, 1)
                            )
                            val listener = DispatchTask(workProcessor, result, wrapper, 2)
                            // The listener is attached before the wrapper is stored. Kind 2 needs
                            // the lock held here, so even a future that completes at once cannot
                            // do its lookup until this block has finished.
                            result.future.addListener(listener, workProcessor.taskExecutor.callbackExecutor)
                            workProcessor.runningWorkers.put(workSpecId, wrapper)
                            // A new token set holding only this item replaces any earlier set
                            // stored for the id.
                            HashSet<WorkEnqueueItem>().also { it.add(item) }.let { hashSet ->
                                workProcessor.tokens.put(workSpecId, hashSet)
                            }
                        }
                    }
                    // This line is reached only when a new worker was started, because both other
                    // paths return early.
                    LogManager.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + ": processing " + wid
                    )
                }
            }
            4 -> {
                val holder = target as ActionHolder
                val callback = argument as ResponseCallback
                val response = extra as HttpResponse
                val call = holder.second as HttpCall
                // A cancelled call turns even a delivered response into a failure carrying
                // IOException("Canceled").
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            5 -> {
                val holder = target as ActionHolder
                val callback = argument as ResponseCallback
                val error = extra as Throwable
                // Kind 5 is the error path: the throwable goes to the callback together with the
                // call taken from the holder.
                callback.onFailure(holder.second as HttpCall, error)
            }
            6 -> {
                val invoker = target as ReflectiveInvoker
                val request = argument as ReflectiveTarget
                val onDone = extra as Runnable
                // The whole step is skipped while ReflectionSafety reports the invoker class as
                // crashing. Any throwable from it is reported against that class.
                if (!ReflectionSafety.isCrashing(ReflectiveInvoker::class.java)) {
                    try {
                        val interfaces = arrayOf(invoker.listenerClass)
                        // The proxy implements the listener interface, and every call on it goes
                        // to ReflectiveHandler along with the request and the completion runnable.
                        val proxy = Proxy.newProxyInstance(
                            invoker.listenerClass.classLoader, interfaces, ReflectiveHandler(invoker, request, onDone)
                        )
                        val clientClass = invoker.clientClass
                        val method = invoker.method
                        // The client is null when the invoker is marked as crashing or its getter
                        // throws. The method is still invoked with that null client.
                        val client = if (ReflectionSafety.isCrashing(invoker)) {
                            null
                        } else {
                            try {
                                invoker.client
                            } catch (t: Throwable) {
                                ReflectionSafety.handleThrowable(invoker, t)
                                null
                            }
                        }
                        // The reflected method is called on the client with the request's value
                        // and the proxy as its arguments.
                        DatabaseExtensions.invokeMethod(clientClass, method, client, request.value, proxy)
                    } catch (e: Throwable) {
                        ReflectionSafety.handleThrowable(ReflectiveInvoker::class.java, e)
                    }
                }
            }
            7 -> {
                val task = target as ReflectiveProxyTask
                val request = argument as ReflectiveTarget
                val onDone = extra as Runnable
                // This follows the same pattern as kind 6, but the request value is first wrapped
                // in a params object built by reflection.
                if (!ReflectionSafety.isCrashing(ReflectiveProxyTask::class.java)) {
                    try {
                        val interfaces = arrayOf(task.listenerClass)
                        val proxy = Proxy.newProxyInstance(
                            task.listenerClass.classLoader, interfaces, ProxyHandler(task, arrayOf(request, onDone), 2)
                        )
                        val clientClass = task.clientClass
                        val method = task.method
                        val client = if (ReflectionSafety.isCrashing(task)) {
                            null
                        } else {
                            try {
                                task.client
                            } catch (t: Throwable) {
                                ReflectionSafety.handleThrowable(task, t)
                                null
                            }
                        }
                        val builderClass = task.builderClass
                        val params = if (ReflectionSafety.isCrashing(task)) {
                            null
                        } else {
                            try {
                                val paramsClass = task.paramsClass
                                // The builder chain computes params = build(setValue(newBuilder(),
                                // request.value)). newBuilder is called with a null receiver, so
                                // it is invoked as a static method.
                                DatabaseExtensions.invokeMethod(builderClass, task.setValueMethod, DatabaseExtensions.invokeMethod(paramsClass,
                                    task.newBuilderMethod, null), request.value)
                                    .let { builder -> DatabaseExtensions.invokeMethod(builderClass, task.buildMethod, builder) }
                            } catch (t: Throwable) {
                                ReflectionSafety.handleThrowable(task, t)
                                null
                            }
                        }
                        // If building the params failed, params is null and the method is still
                        // called with it.
                        DatabaseExtensions.invokeMethod(clientClass, method, client, params, proxy)
                    } catch (e: Throwable) {
                        ReflectionSafety.handleThrowable(ReflectiveProxyTask::class.java, e)
                    }
                }
            }
            8 -> {
                val container = target as ViewGroup
                val view = argument as View
                val effect = extra as androidx.fragment.app.e_2
                // The view transition is ended on the container first, and only then is the effect
                // handed on through its c.a field.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }
            9 -> {
                val inState = target as C0_2
                val outState = argument as C0_2
                val operation = extra as androidx.fragment.app.p_2
                val inFragment = inState.c
                val outFragment = outState.c
                val isPop = operation.o
                val transitionImpl = q0_2.a
                val enterCallback = if (isPop) outFragment.getEnterTransitionCallback() else inFragment.getEnterTransitionCallback()
            }
            10 -> {
                /* Load the emoji font metadata on the given executor; on failure report
                   the error and shut the executor down. */
                val holder = target as AdapterHolder
                val callback = argument as android.support.v4.media.session.a_2
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null provider becomes a RuntimeException. The catch below passes it to the
                    // callback and shuts the executor down.
                    val config: EmojiCompatConfig = EmojiFontProvider.create(holder.context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val fontLoader = config.metadataLoader as FontRequestLoader
                    // The loader's executor is set under the loader's lock before load starts, so
                    // the load runs on the given pool.
                    synchronized(fontLoader.lock) { fontLoader.executor = executor }
                    val loader = config.metadataLoader
                    // EmojiLoadCallback receives both the callback and the executor.
                    loader.load(EmojiLoadCallback(callback, executor))
                } catch (t: Throwable) {
                    // Any failure, including one thrown by load itself, reaches the callback
                    // first, and then the executor is shut down.
                    callback.k(t)
                    executor.shutdown()
                }
            }
            // Kinds 11 through 28 and the else branch only cast the three operands and pass them,
            // in order, to a static helper.
            11 -> {
                com.applovin.impl.adview.a_2.o(
                    target as com.applovin.impl.adview.a_2,
                    argument as String,
                    extra as String
                )
            }
            12 -> {
                // The cast to List<*> checks only that extra is a List, not the type of its
                // elements.
                e2.a(target as e2, argument as d2_2, extra as List<*>)
            }
            13 -> {
                f1_2.a(target as f1_2, argument as List<*>, extra as ResultConsumer<Boolean>)
            }
            14 -> {
                f1_2.b(target as f1_2, argument as g1_2, extra as ResultConsumer<Boolean>)
            }
            15 -> {
                f4_2.d(target as f4_2, argument as String, extra as Runnable)
            }
            16 -> {
                f4_2.f(target as f4_2, argument as View, extra as List<*>)
            }
            17 -> {
                k7_2.b(
                    target as com.applovin.impl.sdk.k,
                    argument as String,
                    extra as com.applovin.impl.sdk.ad.b_2
                )
            }
            18 -> {
                l8.a(
                    target as l8,
                    argument as com.applovin.impl.sdk.network.e_2,
                    extra as AppLovinPostbackListener?
                )
            }
            19 -> {
                MaxAdViewImpl.m(
                    target as MaxAdViewImpl,
                    argument as com.applovin.impl.mediation.ads.a_2.a_3,
                    extra as com.applovin.impl.i_2
                )
            }
            20 -> {
                MaxFullscreenAdImpl.b_2.c(target as MaxFullscreenAdImpl.b_2, argument as c3_2, extra as MaxAd)
            }
            21 -> {
                MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2, argument as String, extra as MaxError)
            }
            22 -> {
                // The target must be a WebView.
                o8.b(target as WebView, argument as String, extra as s4_2)
            }
            23 -> {
                p5_2.e(target as p5_2, argument as d5_2, extra as c5_2.a_2)
            }
            24 -> {
                s4_2.e(target as s4_2, argument as Executor, extra as s4_2.b_2)
            }
            25 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    target as com.applovin.impl.sdk.network.b_2,
                    argument as com.applovin.impl.sdk.network.d_2,
                    extra as AppLovinPostbackListener?
                )
            }
            26 -> {
                ImageViewUtils.f(target as com.applovin.impl.sdk.k, argument as Bitmap, extra as ImageView)
            }
            27 -> {
                t2_2.E(target as MaxAdReviewListener, argument as String, extra as MaxAd)
            }
            28 -> {
                w1.f(target as w1, argument as com.applovin.impl.b_2, extra as s4_2)
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // lands here, and these casts decide whether it fails.
                z0_2.b(target as z0_2, argument as com.applovin.impl.v0_2, extra as Activity)
            }
        }
    }

}
