/*
 * Routes a click on the view screen to one of several behaviours chosen by actionId. Several
 * branches read the screen model's viewState as a number and take one path for 0 and another for
 * any other value, such as showing an interstitial with a ViewActionCallback instead of sharing or
 * going home. Branch 2 runs ViewActivityCoroutine off the main thread, and branch 3 can open a
 * delete confirmation. The fallback branch downloads the image, checking storage permissions on
 * versions before Android Q.
 */
package app.view

import app.ads.AdsConfig
import app.actions.DeferredAction
import android.os.Build
import android.view.View

import androidx.lifecycle.lifecycleScope

import androidx.core.app.ActivityCompat
import app.access.hasPermissions
import app.access.openAppSettings
import app.access.storagePermissions
import util.LocaleHelper
import util.AwaitHelper
import utils.AppActivityContracts.updateWindow
import app.permission.PermissionViewModel

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ui.dialog.ConfirmDialog

class ViewClickHandler(
    val activity: ViewActivity,
    val actionId: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = this.activity
        when (this.actionId) {
            0 -> {
                // viewState must hold a Number here; state 0 shows an interstitial whose callback
                // uses code 2, and any other state returns home directly.
                if ((activity.screenModel().viewState.value as Number).toInt() == 0) {
                    AdsConfig.getInstance().showInterstitial(activity, ViewActionCallback(activity, 2))
                } else {
                    AwaitHelper.goHome(activity)
                }
            }
            1 -> AdsConfig.getInstance().showInterstitial(activity, ViewActionCallback(activity, 3))
            // Launched in the activity's lifecycle scope on the IO dispatcher, so the work is
            // cancelled when the activity is destroyed.
            2  -> activity.lifecycleScope.launch(Dispatchers.IO) { ViewActivityCoroutine(activity, 6).run() }
            3 -> {
                if ((activity.screenModel().viewState.value as Number).toInt() == 0) {
                    val createConfirmDialog = ConfirmDialog(
                        activity,
                        R.string.do_you_want_to_delete,
                        false
                    )
                    LocaleHelper.setLocale(activity)
                    createConfirmDialog.show()
                    createConfirmDialog.onNoClick = DeferredAction(6, createConfirmDialog, activity)
                    // Yes dismisses the dialog first and then runs the callback with code 0, while
                    // No is handed to a DeferredAction with code 6.
                    createConfirmDialog.onYesClick = { createConfirmDialog.dismiss(); ViewActionCallback(activity, 0)() }
                } else {
                    activity.shareImage()
                }
            }
            4 -> {
                val binding = activity.binding!!
                if ((activity.screenModel().viewState.value as Number).toInt() == 0) {
                    activity.shareImage()
                } else {
                    AdsConfig.getInstance().showInterstitial(activity, ViewActionCallback(activity, 1))
                }
            }
            else ->{
                val permissionModelLazy = activity.permissionModelLazy
                // From Android Q on, the download starts without any runtime storage permission
                // check; older versions need every permission from storagePermissions().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.downloadImage()
                } else {
                    val permissionModel = permissionModelLazy.value
                    val permissions = storagePermissions()
                    if (hasPermissions(activity, permissions)) {
                        activity.downloadImage()
                    } else if ((permissionModelLazy.value as PermissionViewModel).shouldPrompt(
                            activity.sharePreference,
                            true
                        )
                    ) {
                        openAppSettings(activity)
                    } else {
                        // 999 is the request code the activity receives back in its permission
                        // result callback.
                        ActivityCompat.requestPermissions(activity, permissions, 999)
                    }
                }
            }
        }
    }
}
