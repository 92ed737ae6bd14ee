/*
 * Debug logging under the fixed tag Logger, as an extension on the message string.
 */
package logger

import android.util.Log

fun String.logDebug() {
    Log.d("Logger", this)
}
