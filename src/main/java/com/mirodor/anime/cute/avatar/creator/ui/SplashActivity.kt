/*
 * Runs the launch screen. bindViews finishes a duplicate launcher instance, picks the next screen
 * from the first-access flag, sets the ad timeouts and deletes cached JSON files before starting
 * the data load in LoaderViewModel. It also stores nextIntent and an adController closure that
 * starts that screen and finishes the splash. onResume later passes adController to the splash ad
 * as its completion callback. onPostSetup observes the view model state.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope

import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity

import java.io.File

import kotlinx.coroutines.launch

import app.ads.AdsConfig
import app.binding.RootOnlyBinding
import app.loader.LoaderViewModel
import logger.logDebug
import util.LocaleHelper

class SplashActivity : BaseActivity<RootOnlyBinding>() {
    /**
     * The viewModels delegate keeps this LoaderViewModel scoped to the activity, so it outlives
     * configuration changes.
     */
    val splashViewModel: LoaderViewModel by viewModels()
    /**
     * Set in bindViews; it stays null when the duplicate-launch check finishes early.
     */
    var adController: (() -> Unit)? = null
    var nextIntent: Intent? = null

    override fun onPostSetup() {
        lifecycleScope.launch {
            splashViewModel.observeState(this@SplashActivity)
        }
    }

    override fun bindViews() {
        LocaleHelper.setLocale(this)
        // Avoid stacking a second splash when the launcher reopens an existing task
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action!!.contains(Intent.ACTION_MAIN)) {
            // The return skips all setup below, so this instance never gets nextIntent or
            // adController.
            finish()
            return
        }
        // A missing key reads as true, so a fresh install goes to the language screen first.
        val isFirstStart = sharePreference.preferences.getBoolean("language_first_access", true)
        this.nextIntent = if (isFirstStart) {
            Intent(this, LanguageActivity::class.java)
        } else {
            Intent(this, IntroActivity::class.java)
        }
        // These are milliseconds (30 s and 20 s). They are set on a shared singleton, so they hold
        // for later ad calls too.
        AdsConfig.getInstance().splashTimeout = 30000L
        AdsConfig.getInstance().loadTimeout = 20000L
        adController = {
            nextIntent?.let { startActivity(it) }
            finish()
        }
        // This file is deleted on every launch, whatever the version.
        val localDataFile = File(filesDir, "data_api.json")
        if (localDataFile.exists()) {
            localDataFile.delete()
        }
        val packageInfo = packageManager.getPackageInfo(this.packageName, 0)
        // A null versionName becomes "", which equals the default for a missing stored value, so
        // no cleanup runs then. For example, a stored "1.0" against "1.1" stores "1.1" and deletes
        // both files.
        val versionName = packageInfo.versionName ?: ""
        "currentVersion: $versionName".logDebug()
        // Cached data files are dropped whenever the app version changes
        if (versionName != (sharePreference.preferences.getString("CURRENT_VERSION_KEY", "") ?: "")) {
            // core-ktx edit applies the change asynchronously by default.
            sharePreference.preferences.edit {
                putString("CURRENT_VERSION_KEY", versionName)
            }
            val localDataFile = File(filesDir, "data_local.json                              ")
            val dataEditFile = File(filesDir, "data_edit.json")
            if (dataEditFile.exists()) {
                dataEditFile.delete()
            }
            if (localDataFile.exists()) {
                localDataFile.delete()
            }
        }
        splashViewModel.loadData(this)
    }

    override fun createBinding(): RootOnlyBinding {
        return RootOnlyBinding.inflate(LayoutInflater.from(this))
    }

    override fun observeData() {
    }

    /**
     * Leaving this empty without calling super keeps the back key from closing the splash.
     */
    override fun onBackPressed() {
    }

    override fun setupListeners() {
    }

    override fun onResume() {
        super.onResume()
        val adsConfig = AdsConfig.getInstance()
        // Read at resume time, so it is null if bindViews returned early.
        val callback = adController
        if (adsConfig.canShowAd()) {
            // Runs on every resume where canShowAd is true, showing the ad on the main thread one
            // second later.
            Handler(mainLooper).postDelayed({ adsConfig.showSplashAd(this, callback) }, 1000)
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
