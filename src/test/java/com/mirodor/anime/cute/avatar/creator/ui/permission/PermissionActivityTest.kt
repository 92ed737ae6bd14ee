/*
 * Robolectric tests of the permission screen. Tapping a switch requests its permission, and deny
 * answers the pending request by hand. After three storage denials counted in shared preferences,
 * a fourth tap opens a dialog that leads to the app's package page. Continue opens home and stores
 * that the first access is over.
 */
package com.mirodor.anime.cute.avatar.creator.ui.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Activity refuses a new request while mHasCurrentPermissionsRequest is set and answers it
     * with empty results. No real dialog ever returns, so the flag is cleared by reflection before
     * the last request is answered as denied; only one result is passed, which fits
     * single-permission requests.
     */
    private fun deny(activity: PermissionActivity) {
        val request = shadowOf(activity).lastRequestedPermission
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun switchesAskThenRepeatedDenialsOfferTheSettingsPage() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val storage = activity.findViewById<View>(R.id.swStorage)
        tap(activity.findViewById<View>(R.id.swNotification))
        // The test pins only the request codes: 997 for the notification switch here and 999 for
        // storage below.
        assertEquals(997, shadowOf(activity).lastRequestedPermission.requestCode)
        deny(activity)
        repeat(3) {
            tap(storage)
            assertEquals(999, shadowOf(activity).lastRequestedPermission.requestCode)
            assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions)
            deny(activity)
        }
        // Each storage denial raises STORAGE_KEY in the data_share preferences; at three, the next
        // tap opens a dialog instead of asking again.
        assertEquals(3, app.getSharedPreferences("data_share", 0).getInt("STORAGE_KEY", 0))
        tap(storage)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById<View>(R.id.btnYes))
        // Confirming starts an intent on this app's package: URI and dismisses the dialog.
        assertEquals("package:${app.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun continueOpensHomeOnce() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        tap(activity.findViewById<View>(R.id.tvContinue))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The default passed here is true, so reading false proves the screen stored the flag.
        assertFalse(app.getSharedPreferences("data_share", 0).getBoolean("permission_first_access", true))
    }
}
