/*
 * Shows a selectable list of languages through BaseActivity hooks. bindViews reads the saved code
 * from the "language_key" preference, sets the view model's flag when no "INTENT_KEY" extra was
 * passed, and asks the view model to load languages. onPostSetup then pushes each emitted list
 * into the adapter. The done button hands saving to the view model, and back either ends the
 * process or closes the screen, depending on backState.
 */
package com.mirodor.anime.cute.avatar.creator.ui.language

import app.actions.DeferredCallback
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdsConfig
import databinding.ActivityLanguageBinding
import language.LanguageViewModel
import language.LanguageAdapter
import utils.finishWithAnim
import extensions.getLocalizedText
import utils.setOnClick as setDebouncedClick
import util.showText
import util.startMarquee
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    companion object {
        const val defaultPosition: Int = 0
    }

    override fun createBinding() = ActivityLanguageBinding.inflate(LayoutInflater.from(this))

    override fun getOnImageRes(): Int = R.drawable.ic_music_on
    override fun getOffImageRes(): Int = R.drawable.ic_music_off
    override fun getMusicRes(): Int = R.raw.theme

    /**
     * Music plays only when the launching intent carries the extra "INTENT_KEY" with that same
     * string as its value; a missing extra gives null, so there is no music.
     */
    override fun shouldPlayMusic(): Boolean =
        intent.getStringExtra("INTENT_KEY") == "INTENT_KEY"

    val viewModel: LanguageViewModel by viewModels()
    private val adapter by lazy { LanguageAdapter() }

    override fun onPostInit() {
        binding.actionBar.tvCenter.startMarquee()
    }

    override fun onPostSetup() {
        lifecycleScope.launch {
            viewModel.languages.collect { languages -> adapter.submitList(languages) }
        }
    }

    override fun observeData() {
        binding.actionBar.apply {
            btnActionBarLeft.setImageResource(R.drawable.ic_back)
            btnActionBarRight.setImageResource(R.drawable.ic_done)
            tvCenter.showText(getLocalizedText(R.string.language, this@LanguageActivity))
        }
    }

    override fun bindViews() {
        with(binding.rcv) {
            adapter = this@LanguageActivity.adapter
            // With no item animator, list updates such as a changed selection redraw rows directly
            // without change animations.
            itemAnimator = null
        }
        val fromKey = intent.getStringExtra("INTENT_KEY")
        val prefs = sharePreference.preferences
        // The elvis fallback means loadLanguages always gets a non-null code, which is the empty
        // default when no language has been saved yet.
        val savedCode = prefs.getString("language_key", "") ?: ""
        // Opened without an intent key means this is the first launch flow
        viewModel.flag.value = fromKey == null
        viewModel.loadLanguages(savedCode)
    }

    override fun setupListeners() {
        binding.actionBar.apply {
            btnActionBarLeft.setDebouncedClick(200L) {
                onBackPressed()
            }

            btnActionBarRight.setDebouncedClick(200L) {
                viewModel.saveLanguage(this@LanguageActivity)
            }
        }
        val languageBinding = binding
        adapter.onItemClick = DeferredCallback(3, languageBinding, this)
    }

    override fun onInitData() {
        AdsConfig.getInstance().loadNative(
            this,
            getString(R.string.native_language),
            binding.nativeAds,
            R.layout.ads_native_big_btn_top
        )
    }

    override fun onBackPressed() {
        // When backState is true, the process is killed with status 0 and finishWithAnim is never
        // reached; otherwise the screen simply closes with its animation.
        if (viewModel.backState.value) {
            exitProcess(0)
        }
        finishWithAnim()
    }

}
