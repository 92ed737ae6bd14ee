/*
 * Opens the private SharedPreferences file "data_share" and exposes it for reading and editing.
 */
package app.creation

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("data_share",
        Context.MODE_PRIVATE)
}
