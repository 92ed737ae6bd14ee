/*
 * Reads the saved language code and, unless it is empty, makes it the JVM's default locale. It
 * also makes it the locale of both this context's resources and the application's resources.
 */
package util

import android.content.Context
import android.content.res.Configuration
import app.creation.AppPreferences
import java.util.Locale

/** Applies the language saved under "language_key" to the app's resources before text is shown. */
object LocaleHelper {
    fun setLocale(context: Context) {
        val code = AppPreferences(context).preferences.getString("language_key", "") ?: ""
        if (code.isEmpty()) return
        val locale = Locale(code)
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            // Works on a copy, so the live configuration changes only through updateConfiguration.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
