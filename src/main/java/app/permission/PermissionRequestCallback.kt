/*
 * Ends the permission flow when the ad action continues. The first-access flag is written as false
 * and Home starts. finishAffinity then closes this screen and the same-affinity activities beneath
 * it in the task, so Back does not return to them.
 */
package app.permission

import android.content.Intent
import androidx.core.content.edit
import callback.BaseAction
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity

/** After the permission screen's ad: remembers the screen was seen and opens Home. */
class PermissionRequestCallback(private val activity: PermissionActivity, private val type: Int) : BaseAction() {
    override fun onContinue() {
        activity.sharePreference.preferences.edit { putBoolean("permission_first_access", false) }
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finishAffinity()
    }
}
