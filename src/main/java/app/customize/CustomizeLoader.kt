/*
 * Ties a suspend block to an activity lifecycle and runs the final step of loading the customize
 * screen. runLifecycle suspends until the lifecycle is destroyed. While it waits, it launches the
 * block on every start and cancels that run on the matching stop. runLoad awaits three loading
 * results in order. Only if all three are true does it push images and lists into the activity's
 * views.
 */
package app.customize

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import logging.AppLog as DebugLogger
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class CustomizeLoader(
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) {

    // Runs the block in the scope each time the lifecycle reaches STARTED and cancels it when it drops
    // below STARTED; returns once the lifecycle is destroyed.
    suspend fun runLifecycle(lifecycle: Lifecycle) {
        // Returns at once, because an observer added to a destroyed lifecycle gets no ON_DESTROY
        // to resume on.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        var job: Job? = null
        var observer: LifecycleEventObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val startEvent = Lifecycle.Event.ON_START
                // The event that leaves STARTED going down, which is ON_STOP.
                val stopEvent = Lifecycle.Event.downFrom(Lifecycle.State.STARTED)
                // A start that comes soon after a stop waits here until the cancelled run has
                // released the lock, so two runs of the block never overlap.
                val mutex = Mutex()
                val o = LifecycleEventObserver { _, ev ->
                    if (ev == startEvent) {
                        // Replaced on each start. The stop branch cancels only the most recent
                        // job.
                        job = scope.launch {
                            mutex.withLock { coroutineScope { block() } }
                        }
                        return@LifecycleEventObserver
                    }
                    if (ev == stopEvent) {
                        job?.cancel()
                        job = null
                    }
                    if (ev == Lifecycle.Event.ON_DESTROY) {
                        // Ends the suspension, and control passes to the finally block.
                        cont.resume(Unit)
                    }
                }
                observer = o
                lifecycle.addObserver(o)
            }
        } finally {
            // This also runs when the caller is cancelled, so no job or observer outlives the
            // call.
            job?.cancel(); observer?.let { lifecycle.removeObserver(it) }
        }
    }

    // Waits for the three loading steps; if all succeed, shows the loaded images and lists.
    suspend fun runLoad(
        first: Deferred<Boolean>,
        second: Deferred<Boolean>,
        third: Deferred<Boolean>,
        activity: CustomizeActivity,
        imagePath: Ref.ObjectRef<String>,
    ) {
        // Awaited one after another. The first false returns without touching the UI, and an
        // exception from any of them propagates.
        if (!first.await()) return
        if (!second.await()) return
        if (!third.await()) return

        // Mode 0 loads the single imagePath into the layer at positionCustom. Any other mode loads
        // each non-empty entry of layerImages into the layer view with the same index. Both paths
        // request 512 by 512.
        if (activity.viewModel().mode == 0)
            Glide.with(activity).load(imagePath.element).override(512, 512)
                .into(activity.viewModel().layerViews[activity.viewModel().positionCustom] as ImageView)
        else
            activity.viewModel().layerImages.forEachIndexed { i, s ->
                if (s != "") Glide.with(activity).load(s).override(512, 512)
                    .into(activity.viewModel().layerViews[i] as ImageView)
            }

        // Both adapters get the lists at index selectedCategory.
        activity.partAdapter().submitList(activity.viewModel().partLists[activity.viewModel().selectedCategory])
        activity.optionAdapter().submitList(activity.viewModel().optionLists[activity.viewModel().selectedCategory])
        activity.updateViews()
        activity.viewModel().isLoaded.value = true
        activity.hideLoading()
        // hideLoading is called again 300 ms after the first call.
        delay(300)
        activity.hideLoading()
        DebugLogger.e("main")
    }

}
