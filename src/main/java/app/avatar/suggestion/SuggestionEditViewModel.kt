/*
 * Holds the state behind a two-tab screen: saved edit records on tab 0 and avatar images on tab 1,
 * each list with per-item selection flags, plus whether every item on the current tab is selected.
 * toggleSelection replaces the whole list on the active tab and then recomputes the all-selected
 * flag through updateAllSelected. loadSuggestion reads data_edit.json and picks one record, which
 * sets suggestion, selectedIndex and requiresNetwork; checkNetwork and openEditor read those
 * fields, so loadSuggestion must run first. deleteImages changes storage on the IO dispatcher and
 * then passes reloading to AvatarTaskCoroutine.
 */
package app.avatar.suggestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import app.actions.DeferredCallback
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.actions.AvatarTaskCoroutine
import dialog.LoadingDialog
import state.LoadState
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.io.FileNotFoundException

class SuggestionEditViewModel : ViewModel() {

    /**
     * -1 means no tab chosen yet; tab 0 reads albumItemsState and any other value reads
     * avatarItemsState.
     */
    val tabIndexState = MutableStateFlow(-1)
    val tabIndexFlow: StateFlow<Int> = tabIndexState.asStateFlow()

    val allSelectedState = MutableStateFlow(false)
    val allSelected: MutableStateFlow<Boolean> = allSelectedState

    val albumItemsState = MutableStateFlow(ArrayList<MyAlbumModel>())
    val albumItems: StateFlow<ArrayList<MyAlbumModel>> = albumItemsState.asStateFlow()

    val avatarItemsState = MutableStateFlow(ArrayList<MyAlbumModel>())
    val avatarItems: StateFlow<ArrayList<MyAlbumModel>> = avatarItemsState.asStateFlow()

    /**
     * messageFlow is the same mutable object under a second name, so any holder of either can
     * emit.
     */
    val messageChannel = MutableSharedFlow<Any>()
    val messageFlow: MutableSharedFlow<Any> = messageChannel

    var suggestion: SuggestionModel = SuggestionModel()
    /**
     * Index into the customs list given to loadSuggestion; stays -1 when no entry's avatar
     * matches, and openEditor passes it on unchanged.
     */
    var selectedIndex = -1
    /**
     * Set by loadSuggestion when the avatar path contains "lvt"; only then does checkNetwork test
     * connectivity.
     */
    var requiresNetwork = false
    var initialized = false
    @JvmField
    var query = ""

    /**
     * Without the network requirement the action runs at once; otherwise it is wrapped in
     * DeferredCallback with code 5, and that callback gets SUCCESS or FAIL, leaving the outcome to
     * DeferredCallback.
     */
    fun checkNetwork(activity: BaseActivity<*>, action: () -> Unit) {
        if (!requiresNetwork) {
            action.invoke()
            return
        }
        val callback = DeferredCallback(5, action, activity)
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // Online only when an active network exists and its capabilities report internet; a null
        // network or null capabilities gives false.
        val hasInternet = activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        if (hasInternet) {
            callback.invoke(LoadState.SUCCESS)
        } else {
            callback.invoke(LoadState.FAIL)
        }
    }

    fun updateAllSelected() {
        // all on an empty list is true, so an empty tab reports everything selected.
        val items = if (tabIndexState.value == 0) albumItemsState.value else avatarItemsState.value
        allSelectedState.value = items.all { it.isSelected }
    }

    fun loadSuggestion(context: Context, pathInternalEdit: String, customs: ArrayList<CustomizeModel>) {
        val gson = Gson()
        var list: List<SuggestionModel> = emptyList()

        try {
            context.openFileInput("data_edit.json").use { stream ->
                val content = stream.bufferedReader().use { it.readText() }
                // Gson can return null for blank content; the list then stays empty.
                val loaded = gson.fromJson<List<SuggestionModel>?>(content, object : TypeToken<List<SuggestionModel>>() {}.type)
                if (loaded != null) {
                    list = loaded
                }
            }
        } catch (e: FileNotFoundException) {
            // no saved edits yet: keep the empty list
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // first throws NoSuchElementException when no record matches, including when the file was
        // missing, so the path must exist in data_edit.json.
        val current = list.first { it.pathInternalEdit == pathInternalEdit }
        suggestion = current

        val avatar = current.avatarPath
        selectedIndex = customs.indexOfFirst { it.avatar == avatar }
        requiresNetwork = current.avatarPath.contains("lvt")

        try {
            // The chosen record overwrites suggestion_model.json, which openEditor's Customize
            // screen relies on; write failures are only printed.
            val json = gson.toJson(current)
            context.openFileOutput("suggestion_model.json", Context.MODE_PRIVATE).use { out ->
                out.write(json.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the paths of selected items on the current tab; on tab 0 with nothing selected, it
     * falls back to album items whose isShowSelection is false, which excludes any item ever
     * passed through toggleSelection.
     */
    fun getSelectedPaths(): java.util.ArrayList<String> {
        var selected = run {
            val items = if (tabIndexState.value == 0) albumItemsState.value else avatarItemsState.value
            java.util.ArrayList(items.filter { it.isSelected }.map { it.path })
        }
        if (selected.isEmpty() && tabIndexState.value == 0) {
            selected = java.util.ArrayList(
                albumItemsState.value.filter { !it.isShowSelection }.map { it.path }
            )
        }
        return selected
    }

    /** Opens Customize in edit mode on the loaded record (suggestion_model.json): its character's index, STATUS_FROM_KEY 1. */
    fun openEditor(activity: Activity) {
        activity.startActivity(Intent(activity, CustomizeActivity::class.java).putExtra("INTENT_KEY", selectedIndex).putExtra("STATUS_FROM_KEY", 1))
    }

    /**
     * Deletes the pictures at paths: on tab 0 their records leave data_edit.json (the others stay),
     * on tab 1 their files; then the list reloads (AvatarTaskCoroutine case 8).
     */
    suspend fun deleteImages(activity: MyCreationActivity, paths: List<String>) {
        // The dialog is shown on the caller's dispatcher before the IO switch and is handed to
        // AvatarTaskCoroutine afterwards.
        val loadingDialog = LoadingDialog(activity).apply { show() }
        withContext(Dispatchers.IO) {
            if (tabIndexState.value == 0) {
                val file = File(activity.filesDir, "data_edit.json")
                // A missing file is treated as an empty list, and the write below then creates it.
                val records: ArrayList<SuggestionModel> = if (file.exists()) Gson().fromJson(file.readText(), object : TypeToken<ArrayList<SuggestionModel>>() {}.type) else arrayListOf()
                // On tab 0 the paths are matched against pathInternalEdit, so they act as record
                // keys rather than files to delete.
                records.removeAll { it.pathInternalEdit in paths }
                file.writeText(Gson().toJson(records))
            } else paths.forEach { File(it).delete() }
        }
        AvatarTaskCoroutine(8, activity, loadingDialog).run(null)
    }

    fun setTabIndex(index: Int) {
        // Re-selecting the current tab returns early and changes nothing.
        if (index == tabIndexState.value) return
        tabIndexState.value = index
    }

    fun toggleSelection(position: Int) {
        val isAlbumTab = tabIndexState.value == 0
        val current = (if (isAlbumTab) albumItemsState.value else avatarItemsState.value).toMutableList()
        val item = current[position]
        // A bad position throws IndexOutOfBoundsException; toggling also sets isShowSelection to
        // true for good.
        current[position] = item.copy(isSelected = !item.isSelected, isShowSelection = true)
        // A fresh list is assigned instead of mutating in place, so the StateFlow value changes
        // and collectors receive it.
        val updated = java.util.ArrayList(current)
        if (isAlbumTab) {
            albumItemsState.value = updated
        } else {
            avatarItemsState.value = updated
        }
        updateAllSelected()
    }

    companion object {
        /**
         * Maps each existing file to a content URI under the authority packageName + ".provider";
         * missing files are skipped, so three paths with one deleted give two URIs.
         */
        fun toContentUris(context: Context, paths: java.util.ArrayList<String>): java.util.ArrayList<Uri> {
            val uris = java.util.ArrayList<Uri>()
            val pathCopies = java.util.ArrayList<String>().apply { addAll(paths) }
            pathCopies.forEach { path ->
                val file = File(path)
                if (file.exists()) {
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                    uris += uri
                }
            }
            return uris
        }
    }
}
