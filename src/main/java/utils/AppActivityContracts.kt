/*
 * Puts an activity's window into immersive mode through the compat insets controller. Hidden bars
 * come back for a moment when the user swipes in from the screen edge, then hide again.
 */
package utils

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object AppActivityContracts {
    /** Immersive mode: hides the navigation bar, and the status bar too when hideStatusBar is set. */
    @JvmStatic
    fun updateWindow(hideStatusBar: Boolean, activity: Activity) {
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(
            if (hideStatusBar) WindowInsetsCompat.Type.systemBars() else WindowInsetsCompat.Type.navigationBars()
        )
    }
}
