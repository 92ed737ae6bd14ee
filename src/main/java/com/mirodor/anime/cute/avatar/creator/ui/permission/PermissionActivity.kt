/*
 * Shows a permission screen with a storage switch, a notification switch (only on Android 13 and
 * later) and a continue button, each wired to a PermissionClickHandler by index. requestPermission
 * returns when the permissions are already held, opens the app settings page when the view model
 * says so, and otherwise asks the system with code 999 for storage or 997 for notifications.
 * onRequestPermissionsResult reports each grant or denial to the view model along with the shared
 * preferences and shows a toast. onStart reports held permissions again each time the screen
 * becomes visible, which also covers grants made in the settings page.
 */
package com.mirodor.anime.cute.avatar.creator.ui.permission

import ads.AdPlacement
import app.access.hasPermissions
import app.access.notificationPermissions
import app.access.storagePermissions
import app.ads.AdsConfig
import app.creation.CustomTypefaceSpan
import app.permission.PermissionClickHandler
import app.permission.PermissionFlowCollector
import app.permission.PermissionViewModel
import app.access.openAppSettings
import utils.setOnClick
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import extensions.hide
import extensions.show
import databinding.PermissionBinding

class PermissionActivity : BaseActivity<PermissionBinding>() {
    val viewModel: PermissionViewModel by viewModels()
    val adPlacement = AdPlacement.PERMISSION

    override fun observeData() {
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { PermissionFlowCollector(this@PermissionActivity, 2).collect() }
    }

    override fun bindViews() {
        AdsConfig.getInstance().loadNativeMedium(this, getString(R.string.native_per), binding.nativeAds, R.layout.ads_native_medium_btn_bottom_2)
        val text: TextView =  binding.txtPer
        val spanColor = buildStyledText(this, resources.getString(R.string.allow), R.color.black_3f,R.font.roboto_regular)
        val spanColor1 = buildStyledText(this, resources.getString(R.string.app_name), R.color.pink_F41D85,R.font.roboto_bold)
        val spanColor2 = buildStyledText(this, resources.getString(R.string.to_access), R.color.black_3f,R.font.roboto_regular)
        // TextUtils.concat keeps each part's spans, so the sentence joins the allow text, the app
        // name and the to-access text, with the app name in pink_F41D85 and roboto_bold and the
        // rest in black_3f and roboto_regular.
        text.text = TextUtils.concat(spanColor, " ", spanColor1, " ", spanColor2)
        // Runtime notification permission exists only from API 33 (TIRAMISU), so the row is hidden
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.layoutNotifi.show()
        } else {
            binding.layoutNotifi.hide()
        }
    }

    override fun createBinding(): PermissionBinding {
        return PermissionBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {
        binding.switchPermission.setOnClick(200L, PermissionClickHandler(this, 0))
        binding.switchNotification.setOnClick(200L, PermissionClickHandler(this, 1))
        binding.txtContinue.setOnClick(200L, PermissionClickHandler(this, 2))
    }

    /** Asks for the storage (or notification) permission; after repeated denials, offers the settings page. */
    fun requestPermission(isStorage: Boolean) {
        val permissions = if (isStorage) storagePermissions() else notificationPermissions()
        // Nothing happens when all the requested permissions are already held.
        if (hasPermissions(this, permissions)) return
        if (viewModel.shouldPrompt(sharePreference, isStorage)) {
            openAppSettings(this)
        } else {
            // These codes must match the branches in onRequestPermissionsResult; any other code
            // falls through there without effect.
            requestPermissions(permissions, if (isStorage) 999 else 997)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            // Notification permission request
            997 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.updateNotificationCount(sharePreference, true)
                Toast.makeText(this, R.string.granted_notification, Toast.LENGTH_SHORT).show()
            } else {
                // Each notification denial adds one to the counter; onStart resets it once the
                // permission is held.
                viewModel.updateNotificationCount(sharePreference, false)
                Toast.makeText(this, R.string.denied_notification, Toast.LENGTH_SHORT).show()
            }

            // Storage permission request
            999 -> if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                viewModel.updateStorageCount(sharePreference, true)
                Toast.makeText(this, R.string.granted_storage, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.updateStorageCount(sharePreference, false)
                Toast.makeText(this, R.string.denied_storage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the settings page opened by
        // requestPermission, so grants made there reach the view model.
        if (hasPermissions(this, storagePermissions())) {
            viewModel.updateStorageCount(sharePreference, true)
        }
        if (hasPermissions(this, notificationPermissions())) {
            viewModel.updateNotificationCount(sharePreference, true)
        }
    }


    companion object {
        fun buildStyledText(activity: PermissionActivity, text: String, colorResId: Int, fontResId: Int): SpannableString {
            val spannableString = SpannableString(text)
            // Both spans cover the whole text, from 0 to its length; the exclusive flags keep them
            // from spreading onto text inserted at either edge.
            spannableString.setSpan(ForegroundColorSpan(activity.getColor(colorResId)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A restricted context skips font loading, so CustomTypefaceSpan receives null.
            val font = if (activity.isRestricted) null else ResourcesCompat.getFont(activity, fontResId)
            val typefaceSpan = CustomTypefaceSpan(font)
            spannableString.setSpan(typefaceSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        const val INITIAL_VALUE: Int = 0

    }

}
