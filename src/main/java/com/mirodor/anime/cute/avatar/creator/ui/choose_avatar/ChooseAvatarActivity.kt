/*
 * Shows the avatar models from LoaderViewModel in a list and opens the one the user taps.
 * bindViews attaches the adapter and starts viewModel.loadData. onPostSetup launches a coroutine
 * that waits for getAvatarList and passes the result to loadAvatars, which fills the adapter and
 * hides the loading indicator. Tapping an item passes its position to NavigateAction. The native
 * ad is requested in onInitData and again on each restart.
 */
package com.mirodor.anime.cute.avatar.creator.ui.choose_avatar

import app.actions.DeferredAction
import app.actions.DispatchFunction
import app.actions.LazyProvider
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdsConfig
import avatar.ChooseAvatarAdapter
import app.binding.CategoryBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import ui.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import app.loader.LoaderViewModel
import utils.setImage
import utils.setOnClick
import util.showText as setTextString
import utils.AppActivityContracts
import app.customize.NavigateAction
import java.util.ArrayList

class ChooseAvatarActivity : BaseActivity<CategoryBinding>() {
    /**
     * Built on first access from LazyProvider; the cast throws ClassCastException if the provided
     * object is not a ChooseAvatarAdapter.
     */
    private val adapter by lazy { LazyProvider(6)() as ChooseAvatarAdapter }
    private val viewModel: LoaderViewModel by viewModels()

    override fun onPostSetup() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so loadAvatars
        // never runs after that.
        lifecycleScope.launch {
            val avatars = viewModel.getAvatarList()
            loadAvatars(this@ChooseAvatarActivity, avatars)
        }
    }

    override fun getMusicRes(): Int = R.raw.theme
    override fun getOffImageRes(): Int = R.drawable.ic_music_off
    override fun getOnImageRes(): Int = R.drawable.ic_music_on

    override fun createBinding() = CategoryBinding.inflate(LayoutInflater.from(this))

    override fun bindViews() {
        binding.rcvChooseAvatar.adapter = adapter
        // With no item animator, list updates are applied without change animations.
        binding.rcvChooseAvatar.itemAnimator = null
        viewModel.loadData(this)
    }

    override fun observeData() {
        binding.actionBar.run {
            btnActionBarLeft.setImage(R.drawable.ic_back)
            tvCenter.setTextString(getString(R.string.anime_maker))
        }
    }

    override fun setupListeners() {
        binding.actionBar.btnActionBarLeft.setOnClick(200L) { DispatchFunction(this, 3)(it) }
        adapter.setOnAvatarSelected { position ->
            NavigateAction(this, position, 2).invoke()
        }
    }

    override fun onInitData() {
        AdsConfig.getInstance()
            .loadNative(this, getString(R.string.native_cl_category), binding.flNativeCollab)
    }

    /**
     * onRestart runs when the stopped activity comes back to the foreground, so the native slot is
     * requested again after the user returns from another screen.
     */
    override fun onRestart() {
        super.onRestart()
        AdsConfig.getInstance()
            .loadNative(this, getString(R.string.native_cl_category), binding.flNativeCollab)
    }

    companion object {
        const val initialValue = 0

        @JvmStatic
        suspend fun loadAvatars(activity: ChooseAvatarActivity, data: ArrayList<CustomizeModel>) {
            // An empty list leaves the adapter and the loading dialog as they are, and no dialog is
            // shown.
            if (data.isEmpty()) return

            activity.adapter.setItems(data)
            activity.hideLoading()

            // Only a few items were loaded: suggest going online to download more
            if (data.size <= 2) {
                // With 2 items the dialog appears; with 3 it does not. The dialog is shown before
                // its yes handler is assigned.
                ConfirmDialog(activity, R.string.please_connect_to_the_internet_to_download_more_data, true).apply {
                    show()
                    // Confirming only closes the dialog (and restores the immersive mode).
                    onYesClick = DeferredAction(1, this, activity)
                }
            }
        }
    }
}
