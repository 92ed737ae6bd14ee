package com.mirodor.anime.cute.avatar.creator.ui.my_creation

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AdsConfig
import app.album.AlbumAdapter
import app.album.AlbumSelectAdapter
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp.WhatsappSharingActivity
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import com.facebook.appevents.n_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ActivityMyCreationBinding
import ui.dialog.ConfirmDialog
import display.prepareForDialog
import extensions.applyFont
import extensions.applyText
import extensions.gone
import extensions.invisible
import extensions.resolveString
import extensions.setDrawableRes
import extensions.setOnSingleClickListener
import extensions.visible
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.loader.SplashUiState
import app.permission.PermissionViewModel
import state.LoadState
import app.avatar.suggestion.ImagePathHandler
import app.avatar.suggestion.RecyclerTouchListener
import app.avatar.suggestion.SuggestionEditViewModel
import utils.finishSplashAd

/**
 * Screen listing saved creations in two tabs: tab TAB_CHARACTER (0) reads its items from
 * data_edit.json, and tab 1 reads image files from the "Anime Character" folder under filesDir.
 */
class MyCreationActivity : WhatsappSharingActivity<ActivityMyCreationBinding>() {
    private val myCreationViewModel: SuggestionEditViewModel by viewModels()

    private val permissionViewModel: PermissionViewModel by viewModels()
    private val shareViewModel: SplashUiState by viewModels()

    private val characterAdapter: AlbumAdapter by lazy { AlbumAdapter(this) }

    private val designAdapter: AlbumSelectAdapter by lazy { AlbumSelectAdapter() }

    override fun createBinding() = ActivityMyCreationBinding.inflate(LayoutInflater.from(this))

    // Loading shows the progress state; any other state ends it and reports the result.
    private suspend fun handleDownloadState(state: LoadState) {
        when (state) {
            LoadState.Loading -> showLoading()

            LoadState.Success -> {
                applySoundSetting(false)
                showToast(R.string.download_success)
            }

            else -> {
                applySoundSetting(false)
                showToast(R.string.download_failed_please_try_again_later)
            }
        }
    }

    override fun getThemeMusic(): Int = R.raw.theme

    override fun getMusicOffIcon(): Int = R.drawable.ic_music_off

    override fun getMusicOnIcon(): Int = R.drawable.ic_music_on

    override fun observeData() {
        binding.run {
            actionBar.run {
                btnActionBarLeft.run {
                    setDrawableRes(R.drawable.ic_back)
                }
                tvCenter.run {
                    applyText(getString(R.string.my_creation))
                }
                btnActionBarRight.run {
                    setImageResource(R.drawable.ic_delete_2)
                }
            }
        }
    }

    override fun onInitData() {
        AdsConfig.getInstance().loadNativeCollab(
            this,
            resolveString(R.string.native_cl_myCreation, this),
            binding.flNativeCollab
        )
        AdsConfig.getInstance().loadNative(
            this,
            getString(R.string.native_creation),
            binding.nativeAds,
            R.layout.ads_native_banner
        )
    }

    override fun onBackPressed() {
        finishSplashAd()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 999 is the same request code used for the WRITE_EXTERNAL_STORAGE request in the download
        // listener, so only that request's result is handled here.
        if (requestCode == 999) {
            // An empty result array means the request ended with no answer, and it is recorded as
            // not granted.
            if (grantResults.isNotEmpty()
            ) {
                // Every requested permission must be granted. The first denial records false and
                // returns without acting.
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionViewModel.updateStorageCount(getViewModel(), false)
                        return
                    }
                }
                permissionViewModel.updateStorageCount(getViewModel(), true)
                deleteSelected()
            } else {
                permissionViewModel.updateStorageCount(getViewModel(), false)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        AdsConfig.getInstance().loadNativeCollab(
            this,
            resolveString(R.string.native_cl_myCreation, this),
            binding.flNativeCollab
        )
    }

    override fun onPostInit() {
        binding.run {
            actionBar.tvCenter.applyFont()
            btnCharacter.applyFont()
            btnDesign.applyFont()
            btnShare.applyFont()
            btnDesign.applyFont()
            tvTelegram.applyFont()
            tvWhatsapp.applyFont()
        }
    }

    override fun onPostSetup() {
        // collect rather than collectLatest, so every download state is handled in order and none
        // is dropped by a newer one.
        lifecycleScope.launch {
            myCreationViewModel.downloadState.collect { state ->
                handleDownloadState(state)
            }
        }
    }

    override fun bindViews() {
        lifecycleScope.launch {
            // Every refresh emission shows the delete button and the bottom bar for the current
            // tab.
            myCreationViewModel.refreshState.collectLatest {
                updateEmptyState(false)
            }
        }
        binding.run {
            rcvCharacter.adapter = characterAdapter
            // No item animations run when updateSelection replaces a list with fresh copies.
            rcvCharacter.itemAnimator = null
            rcvDesign.adapter = designAdapter
            rcvDesign.itemAnimator = null
        }
        // The tab index must be set before loadList, because loadList branches on tabIndexFlow.
        myCreationViewModel.setTabIndex(TAB_CHARACTER)
        loadList()
        shareViewModel.attach(this)
    }

    override fun setupListeners() {

        binding.run {
            actionBar.run {

                btnActionBarLeft.setOnSingleClickListener(200L) {
                    myCreationViewModel.handleBack(this@MyCreationActivity)
                }

                btnActionBarRight.setOnSingleClickListener(200L) {
                    deleteSelected()
                }

            }
            btnCharacter.setOnSingleClickListener(200L) {
                myCreationViewModel.setTabIndex(TAB_CHARACTER)
                loadList()
            }
            btnDesign.setOnSingleClickListener(200L) {
                myCreationViewModel.setTabIndex(1)
                loadList()
            }

            btnTelegram.setOnSingleClickListener(200L) {
                shareInternal(
                    ownerFolder = "Anime Character",
                    imageName = myCreationViewModel.getSelectedImageName()
                )
            }
            btnWhatsapp.setOnSingleClickListener(200L) {
                shareWhatsApp(
                    ownerFolder = "Anime Character",
                    imageName = myCreationViewModel.getSelectedImageName(),
                    sticker = false
                )
            }
            btnShare.setOnSingleClickListener(1500L) {
                shareAll(
                    ownerFolder = "Anime Character",
                    imageName = myCreationViewModel.getSelectedImageName()
                )
            }
            btnDownload.setOnSingleClickListener(200L) {
                // Scoped storage needs no WRITE_EXTERNAL_STORAGE permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        this@MyCreationActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    deleteSelected()
                } else {
                    ActivityCompat.requestPermissions(
                        this@MyCreationActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        999
                    )
                }
            }

            characterAdapter.run {
                itemFactory = ImagePathHandler(this@MyCreationActivity, TAB_CHARACTER)
                onRemoveClick = { item ->
                    confirmDelete(arrayListOf(item.path))
                }
                onFirstClick = { item ->
                    val index = myCreationViewModel.getFilteredAlbumList()?.indexOf(item)
                    if (index != -1) {
                        myCreationViewModel.setFocusedAvatarItem(item)
                        openViewer(
                            statusFrom = TAB_CHARACTER,
                            viewPath = myCreationViewModel.getSelectedItemPath()
                        )
                        updateSelection(index ?: 0)
                    }
                }
                onSecondClick = { item ->
                    myCreationViewModel.selectSingle(item.path)
                    updateSelection(myCreationViewModel.getFilteredAlbumList()?.indexOf(item) ?: 0)
                }
                onAddClick = {
                    deleteSelected()
                }
            }

            designAdapter.run {
                itemFactory = ImagePathHandler(this@MyCreationActivity, 1)
                onRemoveClick = { item ->
                    confirmDelete(arrayListOf(item.path))
                }
                onPreviewClick = { item ->
                    val index = myCreationViewModel.getFilteredDesignList()?.indexOf(item)
                    if (index != -1) {
                        myCreationViewModel.setFocusedAvatarItem(item)
                        openViewer(
                            statusFrom = 1,
                            viewPath = myCreationViewModel.getSelectedItemPath()
                        )
                        updateSelection(index ?: 0)
                    }
                }
                onAddClick = {
                    deleteSelected()
                }
            }

            rcvCharacter.addOnItemTouchListener(
                RecyclerTouchListener(this@MyCreationActivity, TAB_CHARACTER)
            )

            rcvDesign.addOnItemTouchListener(
                RecyclerTouchListener(this@MyCreationActivity, 1)
            )
        }
    }

    private fun loadList() {
        if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) {
            val viewModel = myCreationViewModel
            var editedItems: List<SuggestionModel> = emptyList()
            try {
                // A missing file throws FileNotFoundException and leaves the character tab empty.
                // Any other read or parse error is logged and also leaves it empty.
                val json = openFileInput("data_edit.json").bufferedReader().use { it.readText() }
                val type = object : TypeToken<List<SuggestionModel>>() {}.type
                // Gson returns null for empty content, so the empty default is kept.
                val items: List<SuggestionModel>? = Gson().fromJson(json, type)
                if (items != null) {
                    editedItems = items
                }
            } catch (e: FileNotFoundException) {
                // Nothing has been saved yet
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each saved model is shown by its pathInternalEdit path.
            viewModel.albumItemsState.value = editedItems.map { model ->
                MyAlbumModel(model.pathInternalEdit)
            }.toCollection(ArrayList())
            viewModel.updateAllSelected()
        } else {
            val viewModel = myCreationViewModel
            val paths = ArrayList<String>()
            val directory = File(filesDir, "Anime Character")
            // listFiles returns null on an I/O error, which is treated like an empty folder.
            if (directory.exists() && directory.isDirectory) {
                val files = directory.listFiles()
                if (files != null) {
                    files.filter { file ->
                        val imageExtensions = listOf("jpg", "jpeg", "png", "bmp", "webp")
                        // The extension is compared in lower case. "Avatar.PNG" gives "png" and is
                        // kept, while a name with no '.' gives "" and is skipped.
                        val extension = file.name.substringAfterLast('.', "").lowercase()
                        file.isFile && imageExtensions.contains(extension)
                    }.sortedByDescending { it.lastModified() }
                        .forEach { paths.add(it.absolutePath) }
                }
            }
            viewModel.avatarItemsState.value = paths.map { path ->
                MyAlbumModel(path)
            }.toCollection(ArrayList())
            viewModel.updateAllSelected()
        }
        // The delete button and bottom bar stay hidden until a refresh emission or a selection
        // shows them again.
        updateEmptyState(true)
        lifecycleScope.launch {
            // layoutNoItem is visible exactly when the list of the current tab is empty.
            val isEmpty = if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) {
                myCreationViewModel.albumItemsState.value.isEmpty()
            } else {
                myCreationViewModel.avatarItemsState.value.isEmpty()
            }
            binding.layoutNoItem.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * init = true hides the delete button and bottom bar. false shows them, with lnlAdd only on
     * tab 0 and lnlNor only on tab 1.
     */
    private fun updateEmptyState(init: Boolean) {
        binding.run {
            val deleteButton = actionBar.btnActionBarRight
            if (init) {
                deleteButton.invisible()
                layoutBot.gone()
                return
            }
            deleteButton.visible()
            lnlAdd.visibility =
                if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) View.VISIBLE else View.GONE
            lnlNor.visibility =
                if (myCreationViewModel.tabIndexFlow.value == 1) View.VISIBLE else View.GONE
            layoutBot.visible()
        }
    }

    /**
     * Every item is marked selected and only the one at index is focused. For index 2 in a list of
     * 4, all four are selected and the third is focused. The list is replaced by copies, so the
     * state receives a new value.
     */
    private fun updateSelection(index: Int) {
        if (myCreationViewModel.tabIndexState.value == TAB_CHARACTER) {
            myCreationViewModel.albumItemsState.value.mapIndexed { i, item ->
                item.copy(selected = true, focused = i == index)
            }.toCollection(ArrayList())
                .also {
                    myCreationViewModel.albumItemsState.value = it
                }
        } else {
            myCreationViewModel.avatarItemsState.value.mapIndexed { i, item ->
                item.copy(selected = true, focused = i == index)
            }.toCollection(ArrayList())
                .also {
                    myCreationViewModel.avatarItemsState.value = it
                }
        }
        myCreationViewModel.updateAllSelected()
        updateEmptyState(false)
    }

    /**
     * TYPE_KEY is always 0 from this screen. STATUS_FROM_KEY carries the tab, 0 or 1, that the
     * item came from.
     */
    private fun openViewer(
        statusFrom: Int,
        viewPath: String,
    ) {
        val intent = Intent(this, ViewActivity::class.java)
        intent.putExtra("INTENT_KEY", viewPath)
        intent.putExtra("TYPE_KEY", 0)
        intent.putExtra("STATUS_FROM_KEY", statusFrom)
        val options =
            ActivityOptions.makeCustomAnimation(
                this,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        n_2.m(this) {
            startActivity(intent, options.toBundle())
        }
    }

    /**
     * With nothing selected, only a toast is shown.
     */
    private fun deleteSelected() {
        if (myCreationViewModel.getSelectedPaths().isEmpty()) {
            showToast(R.string.please_select_an_image)
            return
        }
        val viewModel = myCreationViewModel
        // The paths are captured before the coroutine starts, so a later change to the selection
        // does not change what gets deleted.
        val selectedPaths = viewModel.getSelectedPaths()
        // Launched in viewModelScope, so the deletion is not cancelled when this activity's
        // lifecycle ends, only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            viewModel.deleteImages(this@MyCreationActivity, selectedPaths)
        }
    }

    private fun confirmDelete(paths: ArrayList<String>) {
        // A single-item delete passes one path. An empty list falls back to the current selection.
        val selectedPaths = paths.ifEmpty {
            myCreationViewModel.getSelectedPaths()
        }
        if (selectedPaths.isEmpty()) {
            showToast(R.string.please_select_an_image)
            return
        }
        // Not cancelable, so only the yes or no buttons close the dialog.
        val confirmDialog = ConfirmDialog(
            context = this,
            titleRes = R.string.do_you_want_to_delete,
            cancelable = false
        )
        prepareForDialog(this)
        confirmDialog.show()
        confirmDialog.onNoClick = {
            confirmDialog.dismiss()
        }
        // The deletion is launched and the dialog closes at once, without waiting for the deletion
        // to finish.
        confirmDialog.onYesClick = {
            myCreationViewModel.viewModelScope.launch {
                myCreationViewModel.deleteImages(this@MyCreationActivity, selectedPaths)
            }
            confirmDialog.dismiss()
        }
    }

    companion object {
        /**
         * Tab 1 is written as a literal throughout this class.
         */
        const val TAB_CHARACTER = 0
    }
}
