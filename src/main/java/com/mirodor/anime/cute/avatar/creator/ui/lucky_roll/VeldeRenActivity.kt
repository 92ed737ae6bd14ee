/*
 * Runs a lucky roll screen through BaseActivity hooks and keeps three activity-scoped view models
 * as Lazy references. Each non-null image emitted by the roll view model is handed to a
 * DeferredAction. A separate AvatarTaskCoroutine runs only while the screen is started. The back
 * button, the Next text button and the roll button share one handler type, told apart by an index.
 * The collab native ad slot is loaded on init and again on every restart.
 */
package com.mirodor.anime.cute.avatar.creator.ui.lucky_roll

import app.actions.DeferredAction
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdsConfig
import app.customize.CustomizeViewModel
import databinding.ActivityLuckyRollBinding
import app.loader.LoaderViewModel
import app.actions.AvatarTaskCoroutine
import app.velderen.RollClickHandler
import app.velderen.VeldeRenViewModel
import extensions.getLocalizedText
import extensions.show
import utils.setOnClick as setDebouncedClick
import utils.setImage
import util.showText
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import kotlinx.coroutines.launch

class VeldeRenActivity : BaseActivity<ActivityLuckyRollBinding>() {

    override fun onPostSetup() {
        lifecycleScope.launch {
            rollViewModel.value.rollImage.collect { image -> image?.let { DeferredAction(3, this@VeldeRenActivity, it)() } }
        }
        // repeatOnLifecycle starts this block each time the activity reaches STARTED and cancels
        // it when the activity drops below that, so the task reruns after every return to the
        // foreground.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { AvatarTaskCoroutine(6, this@VeldeRenActivity, null).run(this) } }
    }

    override fun getOnImageRes(): Int = R.drawable.ic_music_on
    override fun getOffImageRes(): Int = R.drawable.ic_music_off
    override fun getMusicRes(): Int = R.raw.theme

    companion object {
        const val defaultPosition: Int = 0
    }

    /**
     * viewModels returns a Lazy, so each model is created or fetched for this activity only on the
     * first read of .value, as bindViews and onPostSetup do.
     */
    val rollViewModel = viewModels<VeldeRenViewModel>()
    val collabViewModel = viewModels<LoaderViewModel>()
    val resultViewModel = viewModels<CustomizeViewModel>()


    override fun createBinding() = ActivityLuckyRollBinding.inflate(LayoutInflater.from(this))

    override fun observeData() {
        binding.actionBar.apply {
            btnActionBarLeft.setImage(R.drawable.ic_back)
            tvCenter.showText(getLocalizedText(R.string.lucky_roll, this@VeldeRenActivity))
            tvRightText.text = getLocalizedText(R.string.next, this@VeldeRenActivity)
            btnActionBarRightText.show()
        }
    }

    override fun bindViews(){
        collabViewModel.value.load(this)
    }

    override fun onInitData() {
        AdsConfig.getInstance().loadNativeCollab(
            this,
            getLocalizedText(R.string.native_cl_roll, this),
            binding.flNativeCollab
        )
    }

    override fun setupListeners() {
        binding.actionBar.apply {

            // Every clickable view gets a 200 ms debounce and its own handler instance: index 0
            // for back, 1 for Next, and 2 for the roll button.
            btnActionBarLeft.setDebouncedClick(200L, RollClickHandler(this@VeldeRenActivity, 0))

            btnActionBarRightText.setDebouncedClick(200L, RollClickHandler(this@VeldeRenActivity, 1))
        }

        binding.btnRoll.setDebouncedClick(200L, RollClickHandler(this@VeldeRenActivity, 2))
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from the stopped state reloads the collab ad, so the slot is refreshed after
        // each restart as well as at the initial onInitData load.
        AdsConfig.getInstance().loadNativeCollab(
            this,
            getLocalizedText(R.string.native_cl_roll, this),
            binding.flNativeCollab
        )
    }

}
