package com.mirodor.anime.cute.avatar.creator.ui

import utils.ActivityUtils
import ads.AdManager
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
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.facebook.appevents.l_2
import extensions.ImageRecycler
import databinding.PermissionBinding
import common.PermissionClickListener
import common.TypefaceSpan

class PermissionActivity : BaseActivity<PermissionBinding>() {

    override fun setupViews() {
        AdManager.getInstance().loadNativeAd(this, getString(R.string.native_per), binding.nativeAds, R.layout.ads_native_medium_btn_bottom_2)
        val text: TextView =  binding.txtPer
        val spanColor = buildStyledText(this, resources.getString(R.string.allow), R.color.black_3f,R.font.roboto_regular)
        val spanColor1 = buildStyledText(this, resources.getString(R.string.app_name), R.color.color_text_2,R.font.roboto_bold)
        val spanColor2 = buildStyledText(this, resources.getString(R.string.to_access), R.color.black_3f,R.font.roboto_regular)
        // concat keeps each part's own spans. The plain " " separators carry no colour or font.
        text.text = TextUtils.concat(spanColor, " ", spanColor1, " ", spanColor2)
        // The notification row is shown only from API 33 (TIRAMISU) upward. Below that, the row
        // stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImageRecycler.show(binding.layoutNotifi)
        } else {
            ImageRecycler.hide(binding.layoutNotifi)
        }
    }

    override fun inflateBinding(): PermissionBinding {
        return PermissionBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {
        val listener=ActivityUtils.getLocale()
        ActivityUtils.setClickListener( binding.switchPermission, PermissionClickListener(this, 0))
        ActivityUtils.setClickListener( binding.switchNotification, PermissionClickListener(this, 1))
        ActivityUtils.setClickListener( binding.txtContinue, PermissionClickListener(this, 2))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes other than 997 and 999 are ignored. These values must match the codes passed when
        // each permission is requested.
        when(requestCode){
            // Notification permission request
            997 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.switchNotification.setImageResource(R.drawable.sw_on)
                Toast.makeText(this, R.string.granted_notification, Toast.LENGTH_SHORT).show()
            } else {
                val listener=ActivityUtils.getLocale()
                // Each notification denial adds one to the counter; two denials leave it at 2.
                // onStart resets it to INITIAL_VALUE once the permission is held. Unlike the
                // storage branch, the switch image is left unchanged here.
                getSharedPreferences("IS_NOTIFICATION", MODE_PRIVATE).let { sharedPreferences ->
                    sharedPreferences.edit().putInt("NOTIFICATION_KEY", sharedPreferences.getInt("NOTIFICATION_KEY", 0) + 1).apply()
                }
            }

            // Storage permission request
            999 -> if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Every requested permission must be granted. An empty result array, as after an
                // interrupted request, counts as a denial and raises STORAGE_KEY by one.
                binding.switchPermission.setImageResource(R.drawable.sw_on)
                Toast.makeText(this, R.string.granted_storage, Toast.LENGTH_SHORT).show()
            } else {
                binding.switchPermission.setImageResource(R.drawable.sw_off)
                val listener=ActivityUtils.getLocale()
                getSharedPreferences("IS_STORAGE", MODE_PRIVATE).let { sharedPreferences ->
                    sharedPreferences.edit().putInt("STORAGE_KEY", sharedPreferences.getInt("STORAGE_KEY", 0) + 1).apply()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the screen becomes visible. A permission granted outside this screen
        // therefore flips the switch on and clears its denial counter.
        if (l_2.h(this, ActivityUtils.getStoragePermission())) {
            binding.switchPermission.setImageResource(R.drawable.sw_on)
            getSharedPreferences("IS_STORAGE", MODE_PRIVATE).let { sharedPreferences ->
                sharedPreferences.edit().putInt("STORAGE_KEY", INITIAL_VALUE).apply()
            }
        } else {
            binding.switchPermission.setImageResource(R.drawable.sw_off)
        }
        if (l_2.h(this, ActivityUtils.getNotificationPermission())) {
            binding.switchNotification.setImageResource(R.drawable.sw_on)
            getSharedPreferences("IS_NOTIFICATION", MODE_PRIVATE).let { sharedPreferences ->
                sharedPreferences.edit().putInt("NOTIFICATION_KEY", INITIAL_VALUE).apply()
            }
        } else {
            binding.switchNotification.setImageResource(R.drawable.sw_off)
        }
    }


    companion object {
        fun buildStyledText(activity: PermissionActivity, text: String, colorResId: Int, fontResId: Int): SpannableString {
            val spannableString = SpannableString(text)
            // The span covers the whole string. EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either edge unstyled.
            spannableString.setSpan(ForegroundColorSpan(activity.getColor(colorResId)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A restricted context skips font loading, so TypefaceSpan receives null.
            val font = if (activity.isRestricted) null else ResourcesCompat.getFont(activity, fontResId)
            val typefaceSpan = TypefaceSpan(font)
            spannableString.setSpan(typefaceSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        /**
         * This is the value a denial counter is reset to once its permission is found granted.
         */
        const val INITIAL_VALUE: Int = 0

    }

}
