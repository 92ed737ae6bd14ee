/*
 * Holds whether storage and notification permission are currently granted, along with a stored
 * count of how many updates in a row reported each one as not granted. The update methods set the
 * in-memory state and write the count, and shouldPrompt reads both. The flows start false and are
 * not loaded from preferences, so a new instance decides on the stored count alone until an update
 * arrives.
 */
package app.permission

import androidx.lifecycle.ViewModel
import app.creation.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PermissionViewModel : ViewModel(){
    private val storageState = MutableStateFlow(false)
    val storageStateFlow: StateFlow<Boolean> = this.storageState
    private val notificationState = MutableStateFlow(false)
    val notificationStateFlow: StateFlow<Boolean> = this.notificationState
    /**
     * Returns true only when the stored count is above two and the matching state is false; for
     * example, counts 0 to 2 give false and 3 gives true.
     */
    fun shouldPrompt(sharePrefer: AppPreferences, isStorage: Boolean): Boolean {
        val run = if (isStorage) {
            sharePrefer.preferences
                .getInt("STORAGE_KEY", 0) > 2 && !storageState.value
        } else {
            sharePrefer.preferences
                .getInt("NOTIFICATION_KEY", 0) > 2 && !notificationState.value
        }
        return run
    }
    fun updateNotificationCount(sharePrefer: AppPreferences, isGranted: Boolean) {
        val sharedPreferences = sharePrefer.preferences
        notificationState.value = isGranted
        // A grant resets the count to 0, and each denial adds one to the stored value, which reads
        // as 0 when absent.
        val i = if (isGranted) 0 else sharedPreferences.getInt("NOTIFICATION_KEY", 0) + 1
        val edit = sharedPreferences.edit()
        edit.putInt("NOTIFICATION_KEY", i)
        edit.apply()
    }
    fun updateStorageCount(sharePrefer: AppPreferences, isGranted: Boolean) {
        val sharedPreferences = sharePrefer.preferences
        storageState.value = isGranted
        // Follows the same reset-or-increment rule as the notification count, but under
        // STORAGE_KEY.
        val i = if (isGranted) 0 else sharedPreferences.getInt("STORAGE_KEY", 0) + 1
        val edit = sharedPreferences.edit()
        edit.putInt("STORAGE_KEY", i)
        edit.apply()
    }
}
