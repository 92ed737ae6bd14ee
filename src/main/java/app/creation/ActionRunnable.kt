/*
 * Turns a rating choice into a callable that runs later, with each argument slot typed by id. Ids
 * 0 and 1 both store "rate" as true, show the have_rated message, dismiss the dialog, call
 * updateWindow(true) and report a RatingLevel to the callback. Only id 1 also starts the Play
 * in-app review flow. A slot of the wrong type throws ClassCastException, and any other id returns
 * null.
 */
package app.creation

import android.app.Activity
import com.mirodor.anime.cute.avatar.creator.R
import com.google.android.play.core.review.ReviewManagerFactory
import ui.dialog.RateDialog
import state.RatingLevel
import util.AwaitHelper
import utils.AppActivityContracts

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
                val preferences = first as AppPreferences
                val activity = second as Activity
                val dialog = third as RateDialog
                val onRated = fourth as (RatingLevel) -> Unit
                val editor = preferences.preferences.edit()
                editor.putBoolean("rate", true)
                editor.apply()
                AwaitHelper.showMessage(activity, R.string.have_rated)
                dialog.dismiss()
                AppActivityContracts.updateWindow(true, activity)
                onRated(RatingLevel.LESS3)
                Unit
            }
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
                // The review request finishes asynchronously, so the message, dismissal and
                // callback below run before the review is launched. A failed request is ignored.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
                AwaitHelper.showMessage(activity, R.string.have_rated)
                dialog.dismiss()
                AppActivityContracts.updateWindow(true, activity)
                onRated(RatingLevel.GREATER3)
                Unit
            }
            else -> null
        }
    }
}
