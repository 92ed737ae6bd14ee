/*
 * Shows the user's saved pictures in two tabs and lets them select, delete, download or share
 * them. Tab 0 lists the edited items recorded in data_edit.json, and the other tab lists the image
 * files in the app's "Anime Character" folder. Both lists, the tab index and the selection live in
 * SuggestionEditViewModel. loadList and updateSelection replace whole lists there, and collectors
 * started by ObserveCreationsJob react to those changes. Button and item events go to
 * CreationActionHandler under integer codes, and the handler calls back into this activity's
 * public methods such as downloadSelected, confirmDelete and openViewer.
 */
package com.mirodor.anime.cute.avatar.creator.ui.my_creation

import app.actions.DeferredAction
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ActivityMyCreationBinding
import ui.dialog.ConfirmDialog
import util.LocaleHelper.setLocale as prepareForDialog
import util.startMarquee
import util.showText as applyText
import extensions.hide as gone
import extensions.invisible
import extensions.getLocalizedText as resolveString
import utils.setImage as setDrawableRes
import utils.setOnClick as setOnSingleClickListener
import extensions.show as visible
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.loader.LoaderViewModel
import app.permission.PermissionViewModel
import state.LoadState
import app.actions.LazyProvider
import app.avatar.suggestion.CreationActionHandler
import app.avatar.suggestion.ImagePathHandler
import app.avatar.suggestion.ObserveCreationsJob
import app.creation.LoadImagesFlow
import utils.AppActivityContracts.updateWindow
import app.avatar.suggestion.RecyclerTouchListener
import app.avatar.suggestion.SuggestionEditViewModel
import utils.finishWithAnim

class MyCreationActivity : WhatsappSharingActivity<ActivityMyCreationBinding>() {
    /**
     * Holds the tab index, both item lists and the selection; getSelectedPaths feeds both
     * downloading and deleting.
     */
    val myCreationViewModel: SuggestionEditViewModel by viewModels()

    /**
     * Records in sharePreference whether the storage request was granted.
     */
    val permissionViewModel: PermissionViewModel by viewModels()
    val shareViewModel: LoaderViewModel by viewModels()

    /**
     * Backs rcvCharacter; setupListeners installs its callbacks.
     */
    val characterAdapter: AlbumAdapter by lazy { AlbumAdapter(this) }

    /**
     * Created on first use by LazyProvider with code 10 and cast to AlbumSelectAdapter.
     */
    val designAdapter: AlbumSelectAdapter by lazy { LazyProvider(10)() as AlbumSelectAdapter }

    override fun createBinding() = ActivityMyCreationBinding.inflate(LayoutInflater.from(this))

    // Loading shows the progress state; any other state ends it and reports the result.
    suspend fun downloadSelectedImages(state: LoadState) {
        when (state) {
            LoadState.LOADING -> showLoading()

            LoadState.SUCCESS -> {
                hideLoading()
                showToast(R.string.download_success)
            }

            else -> {
                hideLoading()
                showToast(R.string.download_failed_please_try_again_later)
            }
        }
    }

    /**
     * The theme track and the two toggle icons are returned to the base activity.
     */
    override fun getMusicRes(): Int = R.raw.theme

    override fun getOffImageRes(): Int = R.drawable.ic_music_off

    override fun getOnImageRes(): Int = R.drawable.ic_music_on

    /**
     * Fills only the action bar: the back icon on the left, the screen title, and the delete icon
     * on the right.
     */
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

    /**
     * Loads two native ads: the collab ad into flNativeCollab and a banner-layout ad into
     * nativeAds.
     */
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
        finishWithAnim()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 999 is the storage request made from the download button. Any entry that is not granted
        // records a denial and stops, so [GRANTED, DENIED] downloads nothing. An empty result also
        // counts as a denial. Only when every entry is granted is the grant recorded and
        // downloadSelected retried.
        if (requestCode == 999) {
            if (grantResults.isNotEmpty()
            ) {
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionViewModel.updateStorageCount(sharePreference, false)
                        return
                    }
                }
                permissionViewModel.updateStorageCount(sharePreference, true)
                downloadSelected()
            } else {
                permissionViewModel.updateStorageCount(sharePreference, false)
            }
        }
    }

    /**
     * Coming back from the stopped state reloads the collab ad and rereads the current tab's list
     * from storage.
     */
    override fun onRestart() {
        super.onRestart()
        AdsConfig.getInstance().loadNativeCollab(
            this,
            resolveString(R.string.native_cl_myCreation, this),
            binding.flNativeCollab
        )
        loadList()
    }

    override fun onPostInit() {
        binding.run {
            actionBar.tvCenter.startMarquee()
            btnCharacter.startMarquee()
            btnDesign.startMarquee()
            btnShare.startMarquee()
            btnDesign.startMarquee()
            tvTelegram.startMarquee()
            tvWhatsapp.startMarquee()
        }
    }

    override fun onPostSetup() {
        // The screen's collectors (tab, download state, both lists, the characters, the selection).
        lifecycleScope.launch {
            ObserveCreationsJob(this@MyCreationActivity, 6).run()
        }
    }

    override fun bindViews() {
        binding.run {
            // Without an item animator, replacing a whole list with flag-changed copies does not
            // animate every row.
            rcvCharacter.adapter = characterAdapter
            rcvCharacter.itemAnimator = null
            rcvDesign.adapter = designAdapter
            rcvDesign.itemAnimator = null
        }
        // Once the characters are loaded, the characters collector picks the first tab.
        shareViewModel.attach(this)
    }

    /**
     * Each button passes its code to CreationActionHandler, and that code picks the action. The
     * number given to setOnSingleClickListener is 1500 for share and 200 for every other button.
     */
    override fun setupListeners() {

        binding.run {
            actionBar.run {

                btnActionBarLeft.setOnSingleClickListener(200L) {
                    CreationActionHandler(this@MyCreationActivity, 0)(it)
                }

                btnActionBarRight.setOnSingleClickListener(200L) {
                    CreationActionHandler(this@MyCreationActivity, 5)(it)
                }

            }
            btnCharacter.setOnSingleClickListener(200L) {
                CreationActionHandler(this@MyCreationActivity, 10)(it)
            }
            btnDesign.setOnSingleClickListener(200L) {
                CreationActionHandler(this@MyCreationActivity, 11)(it)
            }

            btnTelegram.setOnSingleClickListener(200L) {
                CreationActionHandler(this@MyCreationActivity, 12)(it)
            }
            btnWhatsapp.setOnSingleClickListener(200L) {
                CreationActionHandler(this@MyCreationActivity, 13)(it)
            }
            btnShare.setOnSingleClickListener(1500L) {
                CreationActionHandler(this@MyCreationActivity, 14)(it)
            }
            btnDownload.setOnSingleClickListener(200L) {
                // Pre-Q, the storage permission first (999); after repeated denials, the settings.
                CreationActionHandler(this@MyCreationActivity, 15)(it)
            }

            // The character list uses tab index 0 with item codes 1 to 4. The design list uses tab
            // index 1 with codes 6 to 8. The touch listeners below take the same tab indexes.
            characterAdapter.run {
                itemFactory = ImagePathHandler(this@MyCreationActivity, TAB_CHARACTER)
                onItemSelect = CreationActionHandler(this@MyCreationActivity, 1)
                onFirstClick = CreationActionHandler(this@MyCreationActivity, 2)
                onSecondClick = CreationActionHandler(this@MyCreationActivity, 3)
                onItemLongClick = CreationActionHandler(this@MyCreationActivity, 4)
            }

            designAdapter.run {
                itemFactory = ImagePathHandler(this@MyCreationActivity, 1)
                onItemSelect = CreationActionHandler(this@MyCreationActivity, 6)
                onRemoveClick = CreationActionHandler(this@MyCreationActivity, 7)
                onItemLongClick = CreationActionHandler(this@MyCreationActivity, 8)
            }

            rcvCharacter.addOnItemTouchListener(
                RecyclerTouchListener(this@MyCreationActivity, TAB_CHARACTER)
            )

            rcvDesign.addOnItemTouchListener(
                RecyclerTouchListener(this@MyCreationActivity, 1)
            )
        }
    }

    /**
     * Rebuilds only the current tab's list from storage, so each call drops any selection flags
     * the previous list held.
     */
    fun loadList() {
        if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) {
            val viewModel = myCreationViewModel
            var editedItems: List<SuggestionModel> = emptyList()
            try {
                // openFileInput reads from the app's private files directory. If the file does not
                // exist, the next catch leaves the list empty without logging.
                val json = openFileInput("data_edit.json").bufferedReader().use { it.readText() }
                val type = object : TypeToken<List<SuggestionModel>>() {}.type
                // Gson yields null for empty JSON text, and editedItems then stays empty. Any
                // other parse or read error is printed and also leaves it empty.
                val items: List<SuggestionModel>? = Gson().fromJson(json, type)
                if (items != null) {
                    editedItems = items
                }
            } catch (e: FileNotFoundException) {
                // Nothing has been saved yet
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.albumItemsState.value = editedItems.map { model ->
                MyAlbumModel(model.pathInternalEdit)
            }.toCollection(ArrayList())
            // Follows every replacement of an item list, both here and in updateSelection.
            viewModel.updateAllSelected()
        } else {
            val viewModel = myCreationViewModel
            val paths = ArrayList<String>()
            // Keeps only regular files whose extension, lowercased, is in the image list, ordered
            // newest first. For example, "A.PNG" saved after "b.jpg" comes first. "notes.txt", a
            // file named "image" with no dot (extension ""), and a folder named "x.png" are all
            // dropped.
            val directory = File(filesDir, "Anime Character")
            if (directory.exists() && directory.isDirectory) {
                // listFiles can return null, for example when the folder cannot be read; that case
                // leaves the list empty.
                val files = directory.listFiles()
                if (files != null) {
                    files.filter { file ->
                        val imageExtensions = listOf("jpg", "jpeg", "png", "bmp", "webp")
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
        // A fresh load leaves selection mode, so the delete button and bottom bar stay hidden
        // until updateSelection shows them again.
        updateEmptyState(true)
        // Reads back the list just written for the current tab and shows layoutNoItem only when
        // that list is empty.
        lifecycleScope.launch {
            val isEmpty = if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) {
                myCreationViewModel.albumItemsState.value.isEmpty()
            } else {
                myCreationViewModel.avatarItemsState.value.isEmpty()
            }
            binding.layoutNoItem.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * With init true, hides the delete button and the bottom bar. With init false, shows both,
     * plus lnlAdd only on tab 0 and lnlNor only on tab 1; any other tab index hides both of these
     * panels.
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
     * Every item shows its selection mark and only the one at index is selected. For index 2 in a
     * list of 4, all four show the mark and the third is selected. The list is replaced by copies,
     * so the state receives a new value.
     */
    fun updateSelection(index: Int) {
        // Branches on tabIndexState, while loadList and onEmptyAreaClick branch on tabIndexFlow.
        if (myCreationViewModel.tabIndexState.value == TAB_CHARACTER) {
            myCreationViewModel.albumItemsState.value.mapIndexed { i, item ->
                item.copy(isShowSelection = true, isSelected = i == index)
            }.toCollection(ArrayList())
                .also {
                    myCreationViewModel.albumItemsState.value = it
                }
        } else {
            myCreationViewModel.avatarItemsState.value.mapIndexed { i, item ->
                item.copy(isShowSelection = true, isSelected = i == index)
            }.toCollection(ArrayList())
                .also {
                    myCreationViewModel.avatarItemsState.value = it
                }
        }
        myCreationViewModel.updateAllSelected()
        // Entering selection reveals the delete button and the bottom bar for the current tab.
        updateEmptyState(false)
    }

    /**
     * Passes the picture path, a type of 0 and the caller's statusFrom to ViewActivity. The start
     * is deferred into the callback given to showInterstitial and uses a slide-in-right,
     * slide-out-left animation.
     */
    fun openViewer(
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
        AdsConfig.getInstance().showInterstitial(this) {
            startActivity(intent, options.toBundle())
        }
    }

    /**
     * Saves the selected pictures to the gallery; with nothing selected, only a toast is shown.
     */
    fun downloadSelected() {
        if (myCreationViewModel.getSelectedPaths().isEmpty()) {
            showToast(R.string.please_select_an_image)
            return
        }
        val viewModel = myCreationViewModel
        // Each state goes to the download-state collector (LOADING, then SUCCESS or FAIL).
        val selectedPaths = viewModel.getSelectedPaths()
        lifecycleScope.launch {
            // lifecycleScope cancels this collection when the activity is destroyed, so later
            // states are not forwarded.
            LoadImagesFlow(selectedPaths, this@MyCreationActivity).build().collect { viewModel.messageChannel.emit(it) }
        }
    }

    /**
     * A non-empty paths argument is used as given, so confirmDelete(listOf("/a.png")) deletes only
     * that file even while other items are selected. An empty argument falls back to the current
     * selection, and if that is empty too, only a toast is shown.
     */
    fun confirmDelete(paths: List<String>) {
        val selectedPaths = paths.ifEmpty {
            myCreationViewModel.getSelectedPaths()
        }
        if (selectedPaths.isEmpty()) {
            showToast(R.string.please_select_an_image)
            return
        }
        val confirmDialog = ConfirmDialog(
            this,
            R.string.do_you_want_to_delete,
            false
        )
        // Applies the locale helper to this activity just before the dialog appears.
        prepareForDialog(this)
        confirmDialog.show()
        // The No button is handled by DeferredAction with code 4.
        confirmDialog.onNoClick = DeferredAction(4, confirmDialog, this)
        confirmDialog.onYesClick = {
            myCreationViewModel.viewModelScope.launch {
                myCreationViewModel.deleteImages(this@MyCreationActivity, selectedPaths)
            }
            confirmDialog.dismiss()
        }
    }

    /** Leaves selection mode: a tap on the list's empty area. */
    fun onEmptyAreaClick() {
        // Works on the current tab's list only and replaces it with copies whose selection mark
        // and selected flag are both cleared, then hides the delete button and bottom bar.
        val state = if (myCreationViewModel.tabIndexFlow.value == TAB_CHARACTER) myCreationViewModel.albumItemsState else myCreationViewModel.avatarItemsState
        state.value = state.value.mapTo(ArrayList()) { it.copy(isShowSelection = false, isSelected = false) }
        updateEmptyState(true)
    }

    companion object {
        /**
         * Index of the character tab; the other tab is compared as the literal 1 in
         * updateEmptyState and in the design list's handlers.
         */
        const val TAB_CHARACTER = 0
    }
}
