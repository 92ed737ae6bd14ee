package com.mirodor.anime.cute.avatar.creator.ui.view

import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.avatar.suggestion.SuggestionEditViewModel
import app.binding.ActivityViewBinding
import app.extensions.hide
import app.extensions.setDebouncedClick
import app.extensions.setDrawable
import app.image.loadImage
import app.loader.LoaderViewModel
import app.permission.PermissionViewModel
import app.task.TaskRunner
import app.view.ViewImageViewModel
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewActivity : BaseActivity<ActivityViewBinding>() {
    private val viewModel: ViewImageViewModel by viewModels()
    private val loaderViewModel: LoaderViewModel by viewModels()
    private val suggestionEditViewModel: SuggestionEditViewModel by viewModels()
    private val permissionViewModel: PermissionViewModel by viewModels()

    private fun requestPermission() {
        TaskRunner.requestPermissions(
            this,
            arrayListOf(viewModel.image.value),
        ) {
        }

    }

    private fun loadImageIfNeeded() {
        // An empty path is never passed to loadImage.
        if (viewModel.image.value.isNotEmpty()) {
            loadImage(viewModel.image.value, binding.imvImage)
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Each emission reloads from the current value, and collection continues until the
            // activity is destroyed, including while it is stopped.
            viewModel.image.collect {
                loadImageIfNeeded()
            }
        }
    }

    override fun backgroundMusic(): Int = R.raw.theme

    override fun musicOffIcon(): Int = R.drawable.ic_music_off

    override fun musicOnIcon(): Int = R.drawable.ic_music_on

    override fun setupActionBar() {
        binding.actionBar.btnActionBarLeft.setDrawable(R.drawable.ic_back)
    }

    override fun onRestart() {
        super.onRestart()
        // The image is reloaded on restart only when index and count are both zero.
        if (viewModel.index.value == 0 && viewModel.count == 0) {
            loadImageIfNeeded()
        }
    }

    override fun onPostInit() {
        binding.btnBottomLeft.hide()
        binding.btnBottomRight.hide()
        binding.actionBar.tvCenter.hide()
    }

    override fun bindViews() {
        loaderViewModel.loadData(this)
        // A missing key becomes an empty string, which loadImageIfNeeded then skips, and a missing
        // type defaults to 1.
        viewModel.updateKey(intent.getStringExtra("INTENT_KEY") ?: "")
        viewModel.updateType(intent.getIntExtra("TYPE_KEY", 1))
    }

    override fun inflateBinding(): ActivityViewBinding =
        ActivityViewBinding.inflate(LayoutInflater.from(this))

    override fun setupListeners() {
        binding.apply {
            actionBar.apply {

                btnActionBarLeft.setDebouncedClick(200) {
                    finish()
                }
                btnActionBarCenter.setDebouncedClick(200) {
                    requestPermission()
                }

                btnActionBarNextToRight.setDebouncedClick(200) {
                    requestPermission()
                }

                btnActionBarRight.setDebouncedClick(2000) {
                    startAvatarTask()
                }
            }
            btnBottomLeft.setDebouncedClick(2000) {
                startAvatarTask()
            }
            btnBottomRight.setDebouncedClick(200) {
                loadImageIfNeeded()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 999 are handled here; an empty result array, such as from
        // an interrupted request, is recorded as a refusal.
        if (requestCode == 999) {
            if (grantResults.isNotEmpty()) {
                // Every requested permission must be granted, so a single denial counts as refused
                // and the save does not start.
                val isGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (isGranted) {
                    permissionViewModel.updateStorageCount(preferences(), true)
                    startAvatarTask()
                } else {
                    permissionViewModel.updateStorageCount(preferences(), false)
                }
            } else {
                permissionViewModel.updateStorageCount(preferences(), false)
            }
        }
    }

    private fun startAvatarTask() {
        // Saving runs on the IO dispatcher to keep file work off the main thread, and it is
        // cancelled with the activity's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            TaskRunner.saveImageFromAssets(this@ViewActivity, viewModel.image.value)
        }
    }

}
