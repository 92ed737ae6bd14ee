package app.creation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.impl.foreground.SystemForegroundService
import com.mirodor.anime.cute.avatar.creator.R
import com.google.android.play.core.review.ReviewManagerFactory
import ui.dialog.RateDialog
import foreground.ForegroundIntents
import state.RatingLevel
import util.AwaitHelper
import workimpl.QueuedWork
import workimpl.WorkProcessor
import workspec.WorkSpecUtils
import worker.ForegroundInfo
import worker.LogManager
import workutil.ForegroundWorkerCall
import workutil.WakeLocks
import java.util.UUID

/**
 * The four arguments are untyped, and their meaning depends on id. Passing them in the wrong order
 * fails with ClassCastException at the cast.
 */
class ActionRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Low rating: stores "rate" so the prompt is marked done, and does not open the
                // store review.
                val preferences = first as AppPreferences
                val activity = second as Activity
                val dialog = third as RateDialog
                val onRated = fourth as (RatingLevel) -> Unit
                val editor = preferences.preferences.edit()
                editor.putBoolean("rate", true)
                // apply() writes in the background, so a read right after may still see the old
                // value.
                editor.apply()
                AwaitHelper.showMessage(activity, R.string.have_rated)
                dialog.dismiss()
                AwaitHelper.setFlag(true, activity)
                onRated(RatingLevel.LESS3)
                Unit
            }
            // High rating: same bookkeeping as id 0, plus the in-app review request.
            1 -> {
                val preferences = first as AppPreferences
                val activity = second as Activity
                val dialog = third as RateDialog
                val onRated = fourth as (RatingLevel) -> Unit
                val editor = preferences.preferences.edit()
                editor.putBoolean("rate", true)
                editor.apply()
                val manager = ReviewManagerFactory.create(activity)
                val request = manager.requestReviewFlow()
                // The review is launched only if the request succeeds. The message, dismiss and
                // callback below run at once without waiting for it.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
                AwaitHelper.showMessage(activity, R.string.have_rated)
                dialog.dismiss()
                AwaitHelper.setFlag(true, activity)
                onRated(RatingLevel.GREATER3)
                Unit
            }
            else -> {
                // Every id other than 0 and 1 takes this foreground-update path.
                val updater = first as ForegroundWorkerCall
                val workId = second as UUID
                val foregroundInfo = third as ForegroundInfo
                val context = fourth as Context
                val workSpecId = workId.toString()
                val workSpec = updater.specDao.getSpec(workSpecId)
                // Foreground info may be set only while the work is still running.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // Moves the queued work into the foreground set and starts the foreground service for it
                val processor = updater.processor as WorkProcessor
                // Holding the lock makes the removal from enqueuedWork and the insertion into
                // foregroundWork a single step for other threads.
                synchronized(processor.lock) {
                    LogManager.get().info(WorkProcessor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    val queuedWork = processor.enqueuedWork.remove(workSpecId) as QueuedWork?
                    if (queuedWork != null) {
                        // The wake lock is acquired only by the first work moved to the foreground
                        // and is shared with later ones.
                        if (processor.foregroundLock == null) {
                            val wakeLock = WakeLocks.newWakeLock(processor.appContext)
                            processor.foregroundLock = wakeLock
                            wakeLock.acquire()
                        }
                        processor.foregroundWork.put(workSpecId, queuedWork)
                        val startIntent = ForegroundIntents.createStartIntent(
                            processor.appContext,
                            WorkSpecUtils.generationalId(queuedWork.workSpec),
                            foregroundInfo
                        )
                        ContextCompat.startForegroundService(processor.appContext, startIntent)
                    }
                }
                // The notify intent is sent even when the work was not in enqueuedWork. It carries
                // both the spec id and its generation.
                val generationalId = WorkSpecUtils.generationalId(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                context.startService(intent)
                null
            }
        }
    }
}
