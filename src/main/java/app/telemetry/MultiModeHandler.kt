/*
 * Implements many single-method callback interfaces in one class, with the mode chosen at
 * construction deciding what each method does. apply turns reports or session events into bytes or
 * reads delivery contexts from SQLite, and create builds component instances from a dependency
 * container. notifyListener routes a transition event to one listener callback, get probes a
 * bitmap workaround flag, and then maps a task to a fixed code. A mode not handled by a method
 * falls to that method's else branch.
 */
package app.telemetry

import app.components.DependencyContainer
import app.components.ReportEncoding
import app.deferred.DeferredHandler
import app.deferred.DeferredValue
import app.delivery.DeliveryContext
import app.encoding.EventTransformer
import app.events.SessionEventTransformer
import app.io.ByteTransformer
import app.loading.LazySupplier
import app.priority.PriorityCodes
import app.registry.InstanceFactory
import app.registry.QualifiedType
import app.report.ReportPayload
import app.safety.CrashGuard
import app.sessions.SessionEvent
import app.sessions.SessionEventCodec
import app.sessions.SessionEventLogger
import app.supplier.ValueSupplier
import app.tracking.ViewPositionTracker
import app.transition.AnimatedChange
import app.transition.ChangeListener
import app.transition.ListenerNotifier
import app.transport.DatabaseFunction
import app.transport.FailureListener
import app.version.LibraryVersionEntry
import app.version.UserAgentBuilder
import app.version.VersionRegistry

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Log

import com.facebook.internal.o_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several callback interfaces; [mode] selects the behaviour.
 */
class MultiModeHandler(val mode: Int) : InstanceFactory, DatabaseFunction, Continuation<Any?, Any?>,
    EventTransformer, FailureListener, ValueSupplier, ByteTransformer, ListenerNotifier, LazySupplier,
    SessionEventTransformer, o_2, DeferredHandler {

    /**
     * Selects mode 17, which reaches the session-event encoding in apply's else branch.
     */
    constructor(logger: SessionEventLogger) : this(17)

    override fun onFailure(e: Exception) {
    }

    /**
     * Mode 5 encodes a report, mode 14 lists delivery contexts from a database, and every other
     * mode encodes a SessionEvent. Each branch casts input to its own type, so a mismatched input
     * throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        when (mode) {
            5 -> {
                val payload = input as ReportPayload
                val encoder = ReportEncoding.encoder
                val byteOutStream = ByteArrayOutputStream()
                // An IOException from the encoder is swallowed, so whatever bytes were written
                // before the failure are returned, possibly none.
                try {
                    encoder.b(payload, byteOutStream)
                } catch (e: IOException) {
                }
                return byteOutStream.toByteArray()
            }
            14 -> {
                val database = input as SQLiteDatabase
                val results = ArrayList<Any?>()
                // The join keeps only contexts that have at least one event, and distinct
                // collapses a context shared by several events into one row. The selected column
                // order matches the indexes 1 to 3 read below.
                val cursor = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOfNulls<String>(0)
                )
                try {
                    while (cursor.moveToNext()) {
                        val recordBuilder = DeliveryContext.builder()
                        recordBuilder.setBackendName(cursor.getString(1))
                        recordBuilder.priority = PriorityCodes.fromValue(cursor.getInt(2))
                        val encodedExtras: String? = cursor.getString(3)
                        // The extras column holds Base64 text decoded with default flags (0). A
                        // null column gives null extras rather than an empty array.
                        recordBuilder.extras = if (encodedExtras == null) null else Base64.decode(encodedExtras, 0)
                        results.add(recordBuilder.build())
                    }
                    return results
                } finally {
                    // Closing in finally releases the cursor even when decoding or building a
                    // record throws.
                    cursor.close()
                }
            }
            else -> {
                val sessionEvent = input as SessionEvent
                val encoded = SessionEventCodec.encoder.encode(sessionEvent)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                return encoded.toByteArray()
            }
        }
    }

    /**
     * Modes 9 to 12 call started, ended, cancelled and paused in turn, and every other mode calls
     * resumed. The reverse flag does not change which callback is chosen.
     */
    override fun notifyListener(listener: ChangeListener, change: AnimatedChange, reverse: Boolean) {
        when (mode) {
            9 -> listener.onStarted(change)
            10 -> listener.onEnded(change)
            11 -> listener.onCancelled(change)
            12 -> listener.onPaused()
            else -> listener.onResumed()
        }
    }

    override fun handle(value: DeferredValue) {
    }

    /**
     * Modes 0, 19, 20 and 26 delegate to registrar factory functions, and mode 7 builds a
     * UserAgentBuilder. Any other mode returns the shared scheduled executor held by
     * ExecutorsRegistrar.
     */
    override fun create(container: DependencyContainer): Any? {
        when (mode) {
            0 -> return FirebaseInstallationsRegistrar.a(container)
            7 -> {
                // Collects every LibraryVersionEntry registered in the container.
                val set = container.setOf(QualifiedType.of(LibraryVersionEntry::class.java))
                // Lazily created shared registry (double-checked locking)
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // Reading again inside the lock stops two threads that both saw null from
                        // each creating and storing a registry.
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                return UserAgentBuilder(set, registry)
            }
            19 -> return FirebaseSessionsRegistrar.b(container)
            20 -> return FirebaseSessionsRegistrar.a(container)
            26 -> return AbtRegistrar.a(container)
            else -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
        }
    }

    /**
     * true turns ViewPositionTracker tracking on and false turns it off. Both paths skip the write
     * once CrashGuard marks the class as crashing, and they report any throwable to CrashGuard
     * instead of propagating it.
     */
    override fun e(z: Boolean) {
        if (z) {
            if (!CrashGuard.isObjectCrashing(ViewPositionTracker::class.java)) {
                try {
                    ViewPositionTracker.enabled.set(true)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ViewPositionTracker::class.java, e)
                }
            }
        } else {
            if (!CrashGuard.isObjectCrashing(ViewPositionTracker::class.java)) {
                try {
                    ViewPositionTracker.enabled.set(false)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ViewPositionTracker::class.java, e)
                }
            }
        }
    }

    /**
     * Only mode 6 supplies a value; every other mode throws IllegalStateException.
     */
    override fun get(): Any? {
        when (mode) {
            6 -> {
                // On API 34, a failed hardware copy of an ALPHA_8 bitmap marks the gainmap decode workaround as needed
                val sdkInt = Build.VERSION.SDK_INT
                var needsWorkaround = false
                // On any other API level the probe is skipped and false is returned.
                if (sdkInt == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val itemIndex = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                    val bitmap2 = itemIndex.copy(Bitmap.Config.HARDWARE, false)
                    itemIndex!!.recycle()
                    // copy returns null when the bitmap cannot be converted to a hardware config,
                    // and that is the only case that sets the flag.
                    if (bitmap2 == null) {
                        needsWorkaround = true
                    }
                    // Priority 2 is Log.VERBOSE, so the result is logged only when verbose logging
                    // is enabled for this tag.
                    if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                        Log.v(
                            "GainmapWorkaroundCalc",
                            "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround
                        )
                    }
                    bitmap2?.recycle()
                }
                return needsWorkaround
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Mode 2 maps every task to 403 and other modes to -1; the task itself is not read.
     */
    override fun then(task: Task<Any?>): Any? {
        val i = when (mode) {
            2 -> 403
            else -> -1
        }
        return i
    }
}
