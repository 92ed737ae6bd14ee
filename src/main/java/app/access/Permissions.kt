/*
 * Runtime permission helpers. One picks the pictures permission for this API level and one gives
 * the notification permission. One checks that every permission of a set is granted, and one shows
 * a dialog that leads toward the app's settings page.
 */
package app.access

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.ui.dialog.PermissionSettingsAction
import com.mirodor.anime.cute.avatar.creator.R
import ui.dialog.ConfirmDialog

/**
 * True only when every permission is granted; an empty array gives true, because all() holds for
 * no elements.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** The pictures permission: media images from API 33, storage writes before. */
fun storagePermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun notificationPermissions(): Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

/** After repeated denials: asks whether to open the app's settings page (PermissionSettingsAction). */
fun openAppSettings(activity: Activity) {
    // The dialog is built and its two buttons assigned before show(), so both handlers are in
    // place when it appears.
    val dialog = ConfirmDialog(activity, R.string.go_to_setting_message, false)
    dialog.onYesClick = PermissionSettingsAction(activity, dialog)
    dialog.onNoClick = PermissionSettingsAction(dialog, activity)
    dialog.show()
}
