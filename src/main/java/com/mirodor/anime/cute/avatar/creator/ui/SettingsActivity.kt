/*
 * Shows the settings screen. observeData sets the back icon and title, and bindViews shows the
 * rate button only while the "rate" preference is false. setupListeners wires the back, language,
 * share, rate and policy buttons, each of which either finishes the screen or starts another
 * activity. Every return to this screen runs onRestart, which rebuilds it, so any language change
 * made meanwhile is shown.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity

import app.binding.SettingsBinding
import util.startMarquee as enableMarquee
import extensions.hide
import utils.setOnClick as onSingleClick
import utils.setImage
import extensions.show
import util.showText

class SettingsActivity : BaseActivity<SettingsBinding>() {
    override fun observeData() {
        val actionBar = binding.actionBar
        actionBar.btnActionBarLeft.setImage(R.drawable.ic_back)
        actionBar.tvCenter.showText(getString(R.string.settings))
    }

    override fun onPostInit() {
        binding.actionBar.tvCenter.enableMarquee()
    }

    override fun bindViews() {
        // The rate button is only offered until the user has rated the app
        val isReviewed = sharePreference.preferences.getBoolean("rate", false)
        // A missing key reads as false, so on a fresh install the rate button is shown.
        if (isReviewed) {
            binding.btnRate.hide()
        } else {
            binding.btnRate.show()
        }
    }

    /** Back from the language screen, the screen is rebuilt in the language chosen there. */
    override fun onRestart() {
        super.onRestart()
        // This runs on every restart, not only after the language screen. Coming back from the
        // share chooser, the store or the policy page also rebuilds the screen.
        recreate()
    }

    override fun createBinding(): SettingsBinding {
        return SettingsBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {
        with(binding) {
            actionBar.btnActionBarLeft.onSingleClick(200) {
                finish()
            }
            btnLang.onSingleClick(200) {
                // The extra uses the same text as both key and value.
                startActivity(Intent(this@SettingsActivity, LanguageActivity::class.java).putExtra("INTENT_KEY", "INTENT_KEY"))
            }
            btnShare.onSingleClick(1500) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The shared text is the store page link built from this app's package name,
                    // so it follows whatever package id is installed.
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
                }
                // A null title leaves the chooser with the system's default heading.
                startActivity(Intent.createChooser(shareIntent, null))
            }
            btnRate.onSingleClick(200) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                // The button is hidden only on this screen instance. The next bindViews run reads
                // the "rate" preference again to decide visibility.
                btnRate.hide()
            }
            btnPolicy.onSingleClick(1500) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://policy.example/")
                    )
                )
            }
        }
    }

    /**
     * Theme music and its on/off toggle icons are supplied to BaseActivity.
     */
    override fun getMusicRes(): Int = R.raw.theme
    override fun getOnImageRes(): Int = R.drawable.ic_music_on
    override fun getOffImageRes(): Int = R.drawable.ic_music_off

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
