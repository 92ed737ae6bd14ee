/*
 * Click handler for PermissionActivity whose constructor type picks the action: 0 requests the
 * permission with true, 1 with false, and any other value shows an ad for the activity's
 * placement, with a PermissionRequestCallback of type 0 handling the result.
 */
package app.permission

import android.view.View
import app.ads.AdsConfig
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity

class PermissionClickHandler(activity: PermissionActivity, type: Int) : (View) -> Unit {
    private val type = type
    private val activity = activity
    override fun invoke(view: View) {
        if(type == 0){
            activity.requestPermission(true)
        } else if(type == 1){
            activity.requestPermission(false)
        } else {
            AdsConfig.getInstance().showAd(activity, activity.adPlacement, PermissionRequestCallback(activity, 0), false, false)
        }
    }
}
