/*
 * Runs one suspendable screen action for a ViewActivity, chosen by caseIndex. Cases 0 and 1
 * collect the screen model's view state and image path into ViewStateCollector. Case 2 hides
 * loading and closes the screen, case 3 removes the current item from disk, case 4 decodes the
 * image for avatar work, and case 5 gates fetching on connectivity. Case 3 chains into case 2, and
 * the fallback chains into case 5, each by running a new instance on the main dispatcher.
 */
package app.view

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.actions.AvatarWorkCoroutine
import app.actions.DispatchFunction
import app.actions.PredicateAdapter
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import utils.finishWithAnim
import java.io.File
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException
import state.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewActivityCoroutine(private val activity: ViewActivity, private val caseIndex: Int) {

    suspend fun run() {
        when (caseIndex) {
            0 -> activity.screenModel().viewState.collect(ViewStateCollector(activity, 0))
            1 -> activity.screenModel().imagePath.collect(ViewStateCollector(activity, 1))
            2 -> {
                activity.hideLoading()
                activity.finishWithAnim()
            }
            3 -> {
                activity.showLoading()
                val h = activity.screenModel()
                // With status 0 the item is removed from the saved JSON list; any other status
                // deletes the file at the current image path.
                if (h.status == 0) {
                    // Remove the matching entries from the locally saved edit list
                    var value = emptyList<SuggestionModel>()
                    try {
                        val data = activity.openFileInput("data_edit.json").bufferedReader().use { it.readText() }
                        val type = object : TypeToken<List<SuggestionModel>>() {}.type
                        // A missing file leaves the list empty, and Gson returns null for blank
                        // content, which also falls back to an empty list.
                        value = Gson().fromJson(data, type) ?: emptyList()
                    } catch (_: FileNotFoundException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Copied into a mutable ArrayList so removeIf can drop entries; the filtered
                    // list then overwrites the whole file.
                    val newList = ArrayList<SuggestionModel>(value)
                    newList.removeIf(PredicateAdapter(DispatchFunction(h, 6), 1))
                    try {
                        val json = Gson().toJson(newList)
                        activity.openFileOutput("data_edit.json", Context.MODE_PRIVATE).use {
                            it.write(json.toByteArray())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else
                    File(h.imagePath.value).delete()
                // Finishing is switched to the main dispatcher because it hides loading and closes
                // the activity.
                withContext(Dispatchers.Main) { ViewActivityCoroutine(activity, 2).run() }
            }
            4 -> {
                activity.showLoading()
                val bitmap = BitmapFactory.decodeFile(activity.screenModel().imagePath.value)
                // decodeFile returns null when the path is missing or is not a decodable image,
                // and that is reported as a failed load.
                if (bitmap == null)
                    ViewStateCollector(activity, 2).handleLoadState(LoadState.FAIL)
                else
                    AvatarWorkCoroutine(activity, bitmap).build()
                        .collect(ViewStateCollector(activity, 2))
            }
            5 -> {
                activity.suggestionViewModel.also {
                    // A fresh fetch starts only when the suggestion model needs the network and at
                    // most two avatar items exist, e.g. 2 items while online; the image path
                    // becomes the query, loading stays shown and the method returns.
                    if (it.requiresNetwork && activity.avatarViewModel().items.value.size <= 2) {
                        val conn = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val isConnected = conn.activeNetwork?.let { network -> conn.getNetworkCapabilities(network) }
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

                        if (isConnected) {
                            it.initialized = true
                            it.query = activity.screenModel().imagePath.value
                            activity.avatarViewModel().fetchData(activity)
                            return
                        }
                    }

                    // The same condition is rechecked: if offline, a toast is shown and loading
                    // hidden. With three or more items, or no network needed, both blocks are
                    // skipped.
                    if (it.requiresNetwork && activity.avatarViewModel().items.value.size <= 2) {
                        val conn = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val isConnected = conn.activeNetwork?.let { network -> conn.getNetworkCapabilities(network) }
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

                        if (!isConnected) {
                            activity.showToast(R.string.no_internet)
                            activity.hideLoading()
                            return
                        }
                    }

                    activity.hideLoading()
                    // All remaining cases hand off to checkNetwork with a case-5 callback.
                    it.checkNetwork(activity, ViewActionCallback(activity, 5))
                }
            }
            else -> {
                activity.showLoading()
                // Loads suggestions for the current image path into the avatar items list, which
                // must be an ArrayList for the cast to succeed.
                activity.suggestionViewModel.loadSuggestion(activity, activity.screenModel().imagePath.value,
                    activity.avatarViewModel().items.value as ArrayList)
                withContext(Dispatchers.Main) { ViewActivityCoroutine(activity, 5).run() }
            }
        }
    }
}
