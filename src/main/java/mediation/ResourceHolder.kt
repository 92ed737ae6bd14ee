/*
 * Packs several unrelated roles into one class; the constructor used decides what owner and state
 * hold and which kind is set. The roles are a stack-trace trimmer, an acquire/release counter, an
 * animation frame holder, a lock-file holder, a database driver wrapper and an SDK init listener.
 * Each method casts owner and state to the types its constructor stored, so calling it on a holder
 * built for another role fails at the cast. For the driver role, open takes the process lock's
 * thread lock, calls lockFile on its fileLock and finally closes the channel stored in that lock's
 * owner.
 */
package mediation

import android.content.Context
import android.util.Log
import androidx.cardview.widget.CardView
import animation.AnimatedValue
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.measurement.internal.o_2
import com.mbridge.msdk.out.SDKInitStatusListener
import dbconfig.DbConfig
import dbconfig.JournalType
import dblock.ProcessLock
import driver.DbConnection
import driver.DbDriver
import errors.AdapterErrors
import events.Dispatcher
import keyframes.FrameInfo
import lifecycle.OpenCallback
import room.OpenHelperState
import solver.Variable
import sql.SqlRunner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher

open class ResourceHolder :
    TraceTrimmer,
    DbDriver,
    SDKInitStatusListener
{
    var owner : Any? = null

    // Read only by toString, where 4 adds the weights dump; no constructor but the primary one can
    // set 4.
    val kind: Int

    constructor(resource : Any?, kind: Int) {
        this.kind = kind
        this.owner = resource
    }
    var state : Any? = null


    // owner gets o_2(18), which trimStackTrace falls back to when the first trimmer leaves the
    // trace too long.
    constructor(trimmers:Array<TraceTrimmer>?){
        this.kind = 0
        this.state = trimmers
        this.owner = o_2(18)
    }
    // The input sequence is not stored; only the matcher is kept in state.
    constructor(reference: Matcher?, input: CharSequence){
        this.kind = 3
        this.state = reference
    }
    // state is the lock path with '.lck' appended, e.g. 'app.db' becomes 'app.db.lck'; owner holds
    // the open channel while the lock is held.
    constructor(mLockFile: String) {
        this.kind = 8
        this.state = mLockFile + ".lck"
    }
    constructor() {
        this.kind = 2
        this.state = FrameInfo(0)
        this.owner = null
    }
    // The dispatcher is not stored; state counts outstanding acquisitions and owner is the flag
    // that makes tryAcquire refuse.
    constructor(dispatcher: Dispatcher?) {
        this.kind = 7
        this.state = AtomicInteger(0)
        this.owner = AtomicBoolean(false)
    }
    constructor(value: AnimatedValue?) {
        this.kind = 2
        this.state = FrameInfo(0)
        this.owner = value
    }
    // owner is the helper's open state and state is the driver that actually opens connections.
    constructor(holder: OpenHelperState?, actual: DbDriver) {
        this.kind = 5
        this.owner = holder
        this.state = actual
    }
    constructor(mContext: Context?, callback: InitializationCompleteCallback?) {
        this.kind = 6
        this.owner = callback
        this.state = mContext
    }
    // Traces of 1024 frames or fewer come back unchanged. Longer ones go to the first trimmer in
    // state, so that array must not be empty; if the result is still over 1024 frames, owner's a
    // is applied to it.
    override fun trimStackTrace(stackTrace : Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val trimmers = state as Array<TraceTrimmer>
        var trimmed = stackTrace
        // only the first trimmer is consulted, and it always gets the original trace
        for (i in 0 until 1) {
            val handler = trimmers[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = handler.trimStackTrace(stackTrace)
        }
        if (trimmed.size > 1024) {
            return (owner as o_2).a(trimmed)
        }
        return trimmed
    }
    // Succeeds and bumps the counter unless the owner flag is set; each true result needs one
    // matching release.
    @Synchronized
    fun tryAcquire(): Boolean {
        if (!(owner as AtomicBoolean).get()) {
            (state as AtomicInteger).incrementAndGet()
            return true
        }
        return false
    }
    // Ignores its argument and returns the AnimatedValue in owner, which is null for the
    // no-argument constructor.
    fun getDefaultState(defaultState:FrameInfo?):Any?{
        return owner as AnimatedValue?
    }
    // Overwrites in place the one FrameInfo that the constructor created, so all calls share it,
    // then returns owner.
    fun setBounds(x: Float, y: Float, width: Any?, height: Any?, borderWidth: Float, btnOffset:Float,layoutGravity:Float): Any? {
        val frame = (state as FrameInfo).apply {
            this.x = x
            this.y = y
            this.width = width
            this.height = height
            this.borderWidth = borderWidth
            this.btnOffset = btnOffset
            this.layoutGravity = layoutGravity
        }
        return getDefaultState(frame)
    }
    // Does nothing if a channel is already held. Otherwise it opens the lock file, keeps the
    // channel in owner and blocks in lock() until the exclusive lock is granted. On any failure
    // the channel is closed, owner is cleared and the error is rethrown as IllegalStateException,
    // so a later call can retry.
    @Throws(IOException::class)
    fun lockFile(){
        val path = state as String
        if ((owner as FileChannel?) == null) {
            try {
                val lockFile = File(path)
                val parentDir = lockFile.parentFile
                if (parentDir != null) {
                    parentDir.mkdirs()
                }
                // Ensure FileOutputStream creates the file as required.
                val channel = FileOutputStream(lockFile).channel
                owner = channel
                channel?.lock()

            } catch (e: Throwable) {
                (owner as FileChannel?)?.close()
                owner = null
                throw IllegalStateException("Unable to lock file: '" + path + "'.", e)
            }
        }
    }
    // Records the four values in owner's d, then passes each side plus the matching side of c to
    // CardView.a; for example, left 4 with c.left 2 gives 6.
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (owner as CardView).d.set(left, top, right, bottom)
        CardView.a(
            owner as CardView,
            left + (owner as CardView).c.left,
            top + (owner as CardView).c.top,
            right + (owner as CardView).c.right,
            bottom + (owner as CardView).c.bottom
        )
    }
    // Decrements before checking, so an extra release leaves the counter at -1 and throws; one
    // tryAcquire followed by two releases fails on the second release.
    @Synchronized
    fun release(){
        (state as AtomicInteger).decrementAndGet()
        if ((state as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
    // Passes the global child-directed setting, with the stored context, to the adapter before
    // reporting success to the callback.
    override fun onInitSuccess() {
        val context : Context? = (state as Context?)
        val isTagForChildDirectedTreatment : Boolean =
            com.google.android.gms.ads.MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
        MintegralMediationAdapter.c.setCoppaStatus(context, isTagForChildDirectedTreatment)
        (owner as InitializationCompleteCallback).onInitializationSucceeded()
    }
    // Reports the failure with a code-105 adapter error and logs the error text as a warning.
    override fun onInitFail(msg: String?) {
        val error: AdError = AdapterErrors.createAdapterError(105, msg)
        (owner as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }
    // Resolves the name to a database path, keeping ':memory:' as is. It then holds the thread
    // lock for the whole call and the file lock only while connecting.
    override fun open(fileName: String): DbConnection {
        val helper = owner as OpenHelperState
        var path = fileName
        if (path != ":memory:") {
            path = (helper.configuration as DbConfig).context.getDatabasePath(path).absolutePath
        }
        // The second argument is true only for a file-backed database that is neither configured
        // nor being initialised.
        val processLock = ProcessLock(path, !helper.isConfigured && !helper.isInitializing && path != ":memory:")
        val threadLock = processLock.threadLock
        threadLock.lock()
        val fileLock = processLock.fileLock
        try {
            try {
                // A lock failure is rethrown with the path in the message; when fileLock is null,
                // only the thread lock guards the open.
                fileLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            try {
                // A nested open during initialize sees isInitializing still true and throws here
                // instead of recursing.
                if (helper.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (state as DbDriver).open(path)
                // The first open runs initialize under the isInitializing flag, which finally
                // resets even if initialize throws. Later opens set synchronous to NORMAL for
                // write-ahead logging or FULL otherwise, then prepare the connection and call
                // onOpen.
                if (!helper.isConfigured) {
                    try {
                        helper.isInitializing = true
                        OpenHelperState.initialize(helper, connection)
                    } finally {
                        helper.isInitializing = false
                    }
                } else {
                    if ((helper.configuration as DbConfig).journalMode == JournalType.WRITE_AHEAD_LOGGING) {
                        SqlRunner.execute(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlRunner.execute(connection, "PRAGMA synchronous = FULL")
                    }
                    OpenHelperState.prepare(connection)
                    (helper.callbacks as OpenCallback).onOpen(connection)
                }
                return connection
            } finally {
                if (fileLock != null) {
                    val channel = fileLock.owner as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.owner = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }
    // Kind 4 prints '[ ', then the first nine weights of the Variable in state, each followed by a
    // space, then '] ' and the Variable; with null state the result is '[ ] null'.
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val variable = state as Variable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = text + (state as Variable).weights[i] + " "
                    }
                }
                text + "] " + (state as Variable?)
            }
            else -> super.toString()
        }
    }
}
