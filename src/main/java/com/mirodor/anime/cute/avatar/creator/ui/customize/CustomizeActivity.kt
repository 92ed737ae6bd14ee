/*
 * Avatar editor screen with three lists (layers, colors, bottom navigation) whose adapters are
 * created lazily. CustomizeViewModel holds the editing state, including selectedLayer,
 * layerColors, currentLayerSelect and lvtState. The activity exposes the view model, the adapters
 * and updateLayerVisibility through public accessors, which the helper action classes it creates
 * with itself call back through. onPostSetup waits for getInitData, then initializeSelection picks
 * the character named by the intent and loads its layers on the IO dispatcher. Part and color taps
 * on online characters pass through checkNetwork first. Next triggers createImage, and the save
 * result returns through gotoCustomize or returnToCharacterViewMode.
 */
package com.mirodor.anime.cute.avatar.creator.ui.customize

import app.actions.DeferredAction
import app.actions.DeferredCallback
import app.customize.AvatarDataLoader
import state.LoadState
import app.actions.LazyProvider
import android.app.ActivityOptions
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.ColorAdapter
import adapters.LayerAdapter
import app.adapter.NavigationAdapter
import app.ads.AdsConfig
import app.binding.PanelBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import app.customize.CustomizeViewModel
import ui.dialog.ConfirmDialog
import util.LocaleHelper
import app.customize.InitDataExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.customize.CustomizeActionFactory
import app.customize.CustomizeDialogAction
import app.customize.NavigateAction
import app.customize.SaveAvatarCoroutine
import app.customize.StreamRunnable
import app.data.ImageSaved
import app.loader.LoaderViewModel
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import utils.bold
import extensions.getLocalizedText
import utils.setImage
import utils.setMusic
import utils.setOnClick
import extensions.show as visible
import java.util.ArrayList

class CustomizeActivity : BaseActivity<PanelBinding>() {
    /**
     * Public because initializeSelection and the helper action classes read and write its state
     * directly.
     */
    val viewModel: CustomizeViewModel by viewModels()
    private val collabViewModel: LoaderViewModel by viewModels()

    /**
     * Built on first access by CustomizeActionFactory with this activity; the cast throws if the
     * factory returns another type.
     */
    val colorAdapter by lazy { CustomizeActionFactory(this, 0)() as ColorAdapter }
    val layerAdapter by lazy { CustomizeActionFactory(this, 3)() as LayerAdapter }
    val navigationAdapter by lazy { LazyProvider(7)() as NavigationAdapter }

    override fun onPostSetup() {
        lifecycleScope.launch {
            val data = viewModel.getInitData(this@CustomizeActivity)
            initializeSelection(this@CustomizeActivity, data)
        }
    }

    override fun getMusicRes(): Int = R.raw.theme
    override fun getOffImageRes(): Int = R.drawable.ic_music_off
    override fun getOnImageRes(): Int = R.drawable.ic_music_on
    override fun getBackgroundView(): ImageView = binding.actionBar.btnActionBarCenter

    override fun createBinding() = PanelBinding.inflate(LayoutInflater.from(this))

    override fun bindViews() {
        binding.run {
            rcvLayer.run {
                adapter = layerAdapter
                itemAnimator = null
            }

            rcvColor.run {
                adapter = colorAdapter
                itemAnimator = null
            }

            rcvNavigation.run {
                adapter = navigationAdapter
                itemAnimator = null
            }
        }

        // Collection of UI state is tied to lifecycleScope, so it stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.collectUiState(this@CustomizeActivity)
        }
        collabViewModel.loadData(this@CustomizeActivity)
    }

    override fun observeData() {
        binding.actionBar.run {
            btnActionBarLeft.setImage(R.drawable.ic_back)
            // This is the same view that getBackgroundView returns.
            btnActionBarCenter.setImage(R.drawable.ic_music_on)
            btnActionBarRightText.visible()
            tvRightText.run {
                text = getLocalizedText(R.string.next, this@CustomizeActivity)
                bold()
            }
        }
    }

    override fun setupListeners() {
        binding.run {
            actionBar.run {
                btnActionBarLeft.setOnClick(200L) { showExitDialog() }
                btnActionBarRightText.setOnClick(200L) {
                    // The navigation selection moves to position 3 on every press, but an image is
                    // created only when currentLayerSelect is at most 3. For example, 3 starts
                    // createImage, while 4 only changes the selection.
                    navigationAdapter.setSelect(3)
                    val currentModel = viewModel.currentLayerSelect
                    if (currentModel <= 3) {
                        lifecycleScope.launch {
                            viewModel.createImage(this@CustomizeActivity)
                        }
                    }
                }
            }
            // Works as a toggle: a visible color panel is hidden, otherwise updateLayerVisibility
            // decides whether to show the panel or hide both the panel and the button.
            btnColor.setOnClick(200L) { if (flColor.visibility == View.VISIBLE) flColor.visibility = View.GONE else updateLayerVisibility() }
            btnFlip.setOnClick(200L) { viewModel.flipAvatar() }
            btnReset.setOnClick(200L) { showResetDialog() }
            btnHide.setOnClick(200L) { viewModel.hideOrShowLayerItem(this@CustomizeActivity) }
            btnRandom.setOnClick(200L) { CustomizeActionFactory(this@CustomizeActivity, 1).invoke() }
        }

        layerAdapter.run {
            setOnAvatarSelected { position -> checkNetwork {
                // Position 0 passes 1 as NavigateAction's last argument, and every other position
                // passes 0.
                NavigateAction(this@CustomizeActivity, position, if (position == 0) 1 else 0).invoke()
            } }
        }

        colorAdapter.run {
            setOnAvatarSelected { model -> checkNetwork {
                viewModel.newColorSelect(this@CustomizeActivity, model)
            } }
        }
        navigationAdapter.setOnNavigationClicked { position ->
            viewModel.setOnBottomNavigationItemClick(this@CustomizeActivity, position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Music is turned on again on every resume, not only on first start.
        setMusic(true)
    }

    override fun onInitData() {
        AdsConfig.getInstance()
            .loadNative(this, getString(R.string.native_cl_custom), binding.flNativeCollab)
    }

    /**
     * super is not called, so back never closes the screen directly; leaving goes only through the
     * exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onRestart() {
        super.onRestart()
        AdsConfig.getInstance()
            .loadNative(this, getString(R.string.native_cl_custom), binding.flNativeCollab)
    }

    fun updateLayerVisibility() {
        val layerIndex = viewModel.selectedLayer
        // -1 means no layer is selected, and then neither view changes.
        if (layerIndex == -1) return

        val layerColors = viewModel.layerColors
        // layerColors is indexed by layer, so selectedLayer must be below its size. For example,
        // if selectedLayer is 2 and layerColors[2] is empty, both views are hidden.
        val isEmptyLayer = layerColors[layerIndex].isEmpty()

        if (isEmptyLayer) {
            // Hiding is posted to the button's message queue and so runs after the current pass;
            // showing happens at once.
            binding.btnColor.post {
                binding.btnColor.visibility = View.GONE
                binding.flColor.visibility = View.GONE
            }
        } else {
            binding.btnColor.visible()
            binding.flColor.visible()
        }
    }

    /** An online character's parts come from the server: offline, a tap on one only says so. */
    private fun checkNetwork(action: () -> Unit) {
        // For characters that are not online, the action runs immediately on the calling thread.
        // Otherwise connectivity is checked in a coroutine, and its result, as SUCCESS or FAIL, is
        // passed to DeferredCallback together with the action.
        if (!viewModel.lvtState.value) return action()
        lifecycleScope.launch {
            DeferredCallback(2, action, this@CustomizeActivity)(if (AvatarDataLoader().hasInternet(this@CustomizeActivity)) LoadState.SUCCESS else LoadState.FAIL)
        }
    }

    fun showExitDialog() {
        ConfirmDialog(this, R.string.haven_t_saved_it_yet_do_you_want_to_exit, false).apply {
            LocaleHelper.setLocale(this@CustomizeActivity)
            show()
            // Confirming dismisses and finishes (after the interstitial); declining closes the dialog.
            onYesClick = {
                CustomizeDialogAction(this, this@CustomizeActivity, 0).invoke()
            }
            onNoClick = {
                CustomizeDialogAction(this, this@CustomizeActivity, 1).invoke()
            }
        }
    }

    /** Yes restarts the screen on the same character, No closes the dialog. */
    fun showResetDialog() {
        ConfirmDialog(this, R.string.do_you_want_to_reset, false).apply {
            show()
            onYesClick = { StreamRunnable(this, this@CustomizeActivity, 1).invoke() }
            onNoClick = { CustomizeDialogAction(this, this@CustomizeActivity, 3).invoke() }
        }
    }

    /**
     * These aliases give the helper classes access to the same view model, the same adapters and
     * updateLayerVisibility.
     */
    val viewModel2 get() = viewModel
    fun viewModel() = viewModel
    fun partAdapter() = layerAdapter
    fun optionAdapter() = colorAdapter
    fun updateViews() = updateLayerVisibility()

    /** Next, once saved: opens AddCharacterActivity on the PNG, after the interstitial in mode 1 (OpenAddCharacterCoroutine). */
    fun gotoCustomize(event: ImageSaved, mode: Int) {
        // Starts AddCharacterActivity with the saved path under "INTENT_KEY" and a right-to-left
        // slide animation.
        val open = {
            startActivity(
                Intent(this, AddCharacterActivity::class.java).putExtra("INTENT_KEY", event.path),
                ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle()
            )
        }
        // Mode 0 opens the screen at once; any other mode shows the interstitial and hands
        // DeferredAction the event.
        if (mode == 0) open() else AdsConfig.getInstance().showInterstitial(this, DeferredAction(2, this, event))
    }

    /** The save failed: says so. */
    fun returnToCharacterViewMode() {
        SaveAvatarCoroutine(this, null, 2).invoke(lifecycleScope, null)
    }

    companion object {
        const val initialValue = 0

        @JvmStatic
        suspend fun initializeSelection(context: CustomizeActivity, data: ArrayList<CustomizeModel>) {
            // An empty list returns before the view model is touched, so the model flow, lvtState
            // and statusFrom keep their previous values.
            if (data.isEmpty()) return

            val viewModel = context.viewModel

            // Select the model at the index passed in the intent
            viewModel.selectedIndex = context.intent.getIntExtra("INTENT_KEY", 0)

            viewModel.customizeModelFlow.value = data[viewModel.selectedIndex]
            viewModel.updateAvatarPath(data[viewModel.selectedIndex].avatar)

            // Avatar paths that contain "lvt" (the online characters) set lvtState to true, and all
            // others set it to false.
            val isLvt = viewModel.customizeModel.value!!.avatar.contains("lvt")
            viewModel.lvtState.value = isLvt

            // statusFrom comes from "STATUS_FROM_KEY" and is 0 when the extra is absent.
            context.viewModel.statusFrom = context.intent.getIntExtra("STATUS_FROM_KEY", 0)

            val exceptionHandler = InitDataExceptionHandler(context)
            // The activity's scope ends the loading when the screen closes. Failures are logged
            // instead of crashing the app.
            context.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                // Layer data loads on the IO dispatcher, so the main thread is not blocked while
                // it loads.
                context.viewModel.loadLayerData(context)
            }
        }
    }
}
