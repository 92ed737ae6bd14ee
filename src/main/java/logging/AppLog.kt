/*
 * Error logging under the fixed tag AppLog; messages go to Logcat without a throwable.
 */
package logging

import android.util.Log

object AppLog {
    fun e(message: String) {
        Log.e("AppLog", message)
    }
}
