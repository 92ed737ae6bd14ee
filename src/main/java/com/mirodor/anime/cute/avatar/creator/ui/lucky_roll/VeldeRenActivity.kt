package com.mirodor.anime.cute.avatar.creator.ui.lucky_roll

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdsConfig
import customize.CustomizeViewModel
import databinding.ActivityLuckyRollBinding
import app.loader.SplashUiState
import app.velderen.VeldeRenViewModel
import util.getStringRes
import util.setDebouncedClick
import util.setImage
import util.showText
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import kotlinx.coroutines.launch

class VeldeRenActivity : BaseActivity<ActivityLuckyRollBinding>() {

    override fun onPostSetup() {
        lifecycleScope.launch {
            // Each emitted bitmap replaces the one shown. Collection stops when the lifecycle
            // scope is cancelled.
            rollViewModel.rollImage.collect { image -> binding.imvImage.setImageBitmap(image) }
        }
    }

    override fun getOnImageRes(): Int = R.drawable.ic_music_on
    override fun getOffImageRes(): Int = R.drawable.ic_music_off
    override fun getMusicRes(): Int = R.raw.theme

    companion object {
        const val defaultPosition: Int = 0
    }

    private val rollViewModel: VeldeRenViewModel by viewModels()
    private val collabViewModel: SplashUiState by viewModels()
    private val resultViewModel: CustomizeViewModel by viewModels()


    override fun createBinding() = ActivityLuckyRollBinding.inflate(LayoutInflater.from(this))

    override fun observeData() {
        binding.actionBar.apply {
            btnActionBarLeft.setImage(R.drawable.ic_back)
            tvCenter.showText(R.string.lucky_roll.getStringRes(this@VeldeRenActivity))
            tvRightText.text = R.string.next.getStringRes(this@VeldeRenActivity)
        }
    }

    override fun bindViews(){
        collabViewModel.load(this)
    }

    override fun onInitData() {
        // This is the first load. onRestart repeats it with the same ad unit and container.
        AdsConfig.getInstance().loadNativeCollab(
            this,
            R.string.native_cl_roll.getStringRes(this),
            binding.flNativeCollab
        )
    }

    override fun setupListeners() {
        binding.actionBar.apply {

            btnActionBarLeft.setDebouncedClick(200L) { onBackPressed() }

            // This is the text button that observeData labels with the next string.
            btnActionBarRightText.setDebouncedClick(200L) { rollViewModel.next(this@VeldeRenActivity) }
        }

        // Uses the same 200 ms debounce as the action bar buttons.
        binding.btnRoll.setDebouncedClick(200L) { rollViewModel.roll(this@VeldeRenActivity) }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the collab native ad into flNativeCollab each time the activity comes back from
        // being stopped.
        AdsConfig.getInstance().loadNativeCollab(
            this,
            R.string.native_cl_roll.getStringRes(this),
            binding.flNativeCollab
        )
    }

}
