/*
 * Runs the home screen: it builds its view binding by hand from the home layout, loads ads into
 * the native slot, and wires the settings button and three feature tiles to one click handler type
 * chosen by an integer code. A back_count value in shared preferences is raised in bindViews and
 * read again in onBackPressed. There, its parity and a stored rate flag decide between showing a
 * rating dialog and ending the process. The music resource, the action-bar button and its on/off
 * icons are handed to the base class through overrides. On restart the locale is reapplied, the
 * labels are fetched again and the native ad is reloaded.
 */
package com.mirodor.anime.cute.avatar.creator.ui.home

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.ads.AdsConfig
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.core.custom.text.StrokeTextViewGradient
import app.binding.ActionBarBinding
import app.binding.TextStrokeBinding
import ui.dialog.RateDialog
import util.LocaleHelper
import app.loader.HomeClickHandler
import extensions.getLocalizedText as getLocalizedString
import utils.setOnClick as safeClick
import utils.setImage as setImageActionBar
import kotlin.system.exitProcess

class HomeActivity : BaseActivity<TextStrokeBinding>() {
    override fun getMusicRes() = R.raw.theme

    override fun observeData() {
        with(binding.actionBar) {
            // Gives the right action-bar button the settings icon and the one beside it the
            // music-on icon; the second is the same view that getBackgroundView returns.
            btnActionBarRight.setImageActionBar(R.drawable.ic_settings)
            btnActionBarNextToRight.setImageActionBar(R.drawable.ic_music_on)
        }
    }

    /**
     * Both ad calls take their unit ids from string resources, and the native ad is placed into
     * flNativeCollab, so the binding has to exist before this runs.
     */
    override fun onInitData() {
        //Preload Interstitial
        AdsConfig.getInstance().preloadInterstitial(this, getString(R.string.inter_all))
        //Preload Native
        AdsConfig.getInstance().loadNative(this, getString(R.string.native_cl_home), binding.flNativeCollab)
    }

    override fun onPostInit() {}
    /**
     * The music button in the action bar, paired with the on and off icons declared just below.
     */
    override fun getBackgroundView(): ImageView = binding.actionBar.btnActionBarNextToRight
    override fun getOnImageRes() = R.drawable.ic_music_on
    override fun getOffImageRes() = R.drawable.ic_music_off

    companion object {
        /**
         * Default for back_count when the key has never been written, so the first read yields 0.
         */
        private const val INITIAL_VALUE = 0
    }

    /**
     * The rating dialog appears only when no rating has been confirmed and the stored back_count
     * is even. For example, a stored count of 2 shows the dialog, while 1 or 3 ends the process at
     * once. Because bindViews raises the counter, the value read here already includes that
     * increase.
     */
    override fun onBackPressed() {
        val sharedPreferences = sharePreference
        val isshowrate = sharedPreferences.preferences.getBoolean("rate", false)
        if (!isshowrate &&
            sharedPreferences.preferences.getInt("back_count", INITIAL_VALUE) % 2 == 0
        ) {
            // Each of the dialog's three outcomes dismisses it and then runs this handler with
            // code 4.
            val onExit = HomeClickHandler(this, 4)
            RateDialog(this).apply {
                // Applied before show(), the same locale call that onRestart makes before it
                // refreshes the labels.
                LocaleHelper.setLocale(this@HomeActivity)
                show()
                setOnCloseOption {
                    this.dismiss()
                    onExit()
                }
                setOnConfirmOption {
                    // Only confirming stores rate = true, which stops the dialog on every later
                    // back press; closing or sending feedback leaves the flag unset, so the dialog
                    // can come back.
                    sharedPreferences.preferences.edit {
                        putBoolean("rate", true)
                    }
                    this.dismiss()
                    onExit()
                }

                setOnFeedbackListener {
                    this.dismiss()
                    onExit()
                }
            }
        } else {
            // Ends the whole process rather than only finishing this activity.
            exitProcess(0)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The labels are read again after the locale is reapplied so they match the current
        // locale; each pair, a gradient stroke view and a plain TextView, gets the same string.
        LocaleHelper.setLocale(this)
        binding.strokeTextA.text = getLocalizedString(R.string.anime_maker, this)
        binding.tvTextA.text = getLocalizedString(R.string.anime_maker, this)
        binding.strokeTextB.text = getLocalizedString(R.string.lucky_roll, this)
        binding.tvTextB.text = getLocalizedString(R.string.lucky_roll, this)
        binding.strokeTextC.text = getLocalizedString(R.string.creation, this)
        binding.tvTextC.text = getLocalizedString(R.string.creation, this)
        // The native ad is requested again on every restart, into the same container.
        AdsConfig.getInstance().loadNative(this, getString(R.string.native_cl_home), binding.flNativeCollab)
    }

    /**
     * Inflates activity_home without a parent and looks up each view in turn. The first lookup
     * that returns null leaves the run block with missingId still holding that id, so the
     * exception names the absent view. The root is cast to ConstraintLayout without a check, and
     * imvAppName is only checked to exist, not kept in the binding.
     */
    override fun createBinding(): TextStrokeBinding {
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.actionBar
        run {
            val actionBarView = rootView.findViewById<View>(missingId) ?: return@run
            val actionBar = ActionBarBinding.bind(actionBarView)
            missingId = R.id.btnCreation
            val btnCreation = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.btnVeldeRen
            val btnVeldeRen = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.btnMaker
            val btnMaker = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.flNativeCollab
            val flNativeCollab = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.imvAppName
            rootView.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.layoutActionBar
            val layoutActionBar = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            val root = rootView as ConstraintLayout
            missingId = R.id.tv1
            val strokeTextA = rootView.findViewById<StrokeTextViewGradient>(missingId) ?: return@run
            missingId = R.id.tv11
            val tvTextA = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv2
            val strokeTextB = rootView.findViewById<StrokeTextViewGradient>(missingId) ?: return@run
            missingId = R.id.tv22
            val tvTextB = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv3
            val strokeTextC = rootView.findViewById<StrokeTextViewGradient>(missingId) ?: return@run
            missingId = R.id.tv33
            val tvTextC = rootView.findViewById<TextView>(missingId) ?: return@run
            return TextStrokeBinding(
                root,
                actionBar,
                btnCreation,
                btnVeldeRen,
                btnMaker,
                flNativeCollab,
                layoutActionBar,
                strokeTextA,
                tvTextA,
                strokeTextB,
                tvTextB,
                strokeTextC,
                tvTextC
            )
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViews() {
        val sharedPreferences = sharePreference
        // Each call raises the stored back_count by one, for example 0 to 1 when the key is
        // absent; onBackPressed reads this value to decide on the rating dialog.
        val currentCount = sharePreference.preferences.getInt("back_count", INITIAL_VALUE)
        sharedPreferences.preferences.edit {
            putInt("back_count", currentCount + 1)
        }
    }

    override fun setupListeners() {
        with(binding) {
            // All four buttons share one handler type, told apart by codes 0 to 3 (settings,
            // maker, VeldeRen, creation), and each passes the same 200L argument to safeClick.
            actionBar.btnActionBarRight.safeClick(200L, HomeClickHandler(this@HomeActivity, 0))
            btnMaker.safeClick(200L, HomeClickHandler(this@HomeActivity, 1))
            btnVeldeRen.safeClick(200L, HomeClickHandler(this@HomeActivity, 2))
            btnCreation.safeClick(200L, HomeClickHandler(this@HomeActivity, 3))
        }
    }
}
