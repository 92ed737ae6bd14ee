/*
 * Shows one image picked by the intent extras "INTENT_KEY" and "TYPE_KEY" and sends each of six
 * buttons to ViewClickHandler with its own index from 0 to 5. bindViews passes the extras to
 * ViewImageViewModel, whose imagePath feeds sharing and the reload done in onRestart. A storage
 * permission result with request code 999 is recorded in PermissionViewModel. Only when it is
 * granted does downloadImage run ViewActivityCoroutine on the IO dispatcher.
 */
package com.mirodor.anime.cute.avatar.creator.ui.view

import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.avatar.suggestion.SuggestionEditViewModel
import app.binding.ActivityViewBinding
import extensions.hide
import utils.setOnClick as setDebouncedClick
import utils.setImage as setDrawable
import app.image.loadImage
import app.loader.LoaderViewModel
import app.permission.PermissionViewModel
import app.media.processImages
import app.media.shareImages
import app.actions.AvatarTaskCoroutine
import app.view.ViewActivityCoroutine
import app.view.ViewClickHandler
import app.view.ViewImageViewModel
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewActivity : BaseActivity<ActivityViewBinding>() {
    private val viewModel: ViewImageViewModel by viewModels()
    private val loaderViewModel: LoaderViewModel by viewModels()
    val suggestionViewModel: SuggestionEditViewModel by viewModels()
    /**
     * Holds the Lazy itself rather than the model, so the PermissionViewModel is only created when
     * .value is first read in onRequestPermissionsResult.
     */
    val permissionModelLazy = viewModels<PermissionViewModel>()

    /** The screen's state, under the names its handlers use. */
    fun screenModel() = viewModel

    fun avatarViewModel() = loaderViewModel

    /** Shares the picture through the chooser. */
    fun shareImage() {
        // The single path is wrapped in a list for processImages, and its result is passed to
        // shareImages.
        processImages(this, arrayListOf(viewModel.imagePath.value)) { shareImages(this, it) }
    }

    fun onImageSaved() {
        // An empty path means nothing is known yet, so loading is skipped.
        if (viewModel.imagePath.value.isNotEmpty()) {
            binding.imvImage.loadImage(viewModel.imagePath.value, true)
        }
    }

    override fun observeData() {
        // repeatOnLifecycle starts the task each time the activity reaches STARTED and cancels it
        // when the activity drops below STARTED, so it reruns after every return to the
        // foreground.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { AvatarTaskCoroutine(10, this@ViewActivity, null).run(this) } }
    }

    override fun getMusicRes(): Int = R.raw.theme

    override fun getOffImageRes(): Int = R.drawable.ic_music_off

    override fun getOnImageRes(): Int = R.drawable.ic_music_on

    override fun onInitData() {
        binding.actionBar.btnActionBarLeft.setDrawable(R.drawable.ic_back)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the picture on return from another screen, so a change to imagePath shows
        // without recreating the activity.
        onImageSaved()
    }

    override fun onPostInit() {
        binding.actionBar.tvCenter.hide()
    }

    override fun bindViews() {
        loaderViewModel.loadData(this)
        // A missing key extra becomes an empty string, and a missing type defaults to 1.
        viewModel.updateKey(intent.getStringExtra("INTENT_KEY") ?: "")
        viewModel.updateType(intent.getIntExtra("TYPE_KEY", 1))
    }

    override fun createBinding(): ActivityViewBinding =
        ActivityViewBinding.inflate(LayoutInflater.from(this))

    override fun setupListeners() {
        binding.apply {
            actionBar.apply {

                btnActionBarLeft.setDebouncedClick(200) {
                    ViewClickHandler(this@ViewActivity, 0)(it)
                }
                btnActionBarCenter.setDebouncedClick(200) {
                    ViewClickHandler(this@ViewActivity, 1)(it)
                }

                btnActionBarNextToRight.setDebouncedClick(200) {
                    ViewClickHandler(this@ViewActivity, 2)(it)
                }

                // This button and btnBottomLeft use a 2000 ms debounce window, while the other
                // four use 200 ms.
                btnActionBarRight.setDebouncedClick(2000) {
                    ViewClickHandler(this@ViewActivity, 3)(it)
                }
            }
            btnBottomLeft.setDebouncedClick(2000) {
                ViewClickHandler(this@ViewActivity, 4)(it)
            }
            btnBottomRight.setDebouncedClick(200) {
                ViewClickHandler(this@ViewActivity, 5)(it)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 999 is handled here. An empty grantResults array, as when the request
        // is interrupted, is recorded as a denial.
        if (requestCode == 999) {
            if (grantResults.isNotEmpty()) {
                // Every requested permission must be granted; for example, two results with one
                // denied give false.
                val isGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (isGranted) {
                    permissionModelLazy.value.updateStorageCount(sharePreference, true)
                    downloadImage()
                } else {
                    permissionModelLazy.value.updateStorageCount(sharePreference, false)
                }
            } else {
                permissionModelLazy.value.updateStorageCount(sharePreference, false)
            }
        }
    }

    fun downloadImage() {
        // Runs off the main thread and belongs to lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            ViewActivityCoroutine(this@ViewActivity, 4).run()
        }
    }

    companion object {
        const val initialValue = 0
    }
}
