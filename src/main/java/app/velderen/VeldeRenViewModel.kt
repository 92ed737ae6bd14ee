/*
 * Holds the avatar models the roll screen picks from, composes a random avatar from one of them
 * and opens the Customize screen on the result. composeRandomAvatar picks a model, has a
 * CustomizeViewModel fill its lists from it, snapshots those lists into suggestion, then loads and
 * stacks the selected images into one 512×512 bitmap. next depends on that suggestion. It saves
 * the suggestion to a file and opens Customize at the index of the model whose avatar matches it.
 * If no model matches, next does nothing.
 */
package app.velderen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.ViewModel
import app.customize.CustomizeViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

class VeldeRenViewModel: ViewModel() {
    /**
     * Each layer is requested at this size and the merged canvas uses the same size, so layers are
     * centred within it.
     */
    private val width = 512
    private val height = 512
    val models = ArrayList<CustomizeModel>()
    var suggestion = SuggestionModel()
    val rollImage = MutableStateFlow<Bitmap?>(null)

    /** Continues with the rolled character: Customize opens on it with the rolled selections (its edit mode). */
    fun next(activity: VeldeRenActivity) {
        // The search runs over the full list, not the offline-filtered one. If nothing matches,
        // nothing is saved and no screen opens.
        val index = models.indexOfFirst { it.avatar == suggestion.avatarPath }
        if (index == -1) return
        // The JSON is written to the app's files directory before the activity is started.
        File(activity.filesDir, "suggestion_model.json").writeText(Gson().toJson(suggestion))
        activity.startActivity(
            Intent(activity, CustomizeActivity::class.java).putExtra("INTENT_KEY", index).putExtra("STATUS_FROM_KEY", 1)
        )
    }

    suspend fun composeRandomAvatar(context: Context, customizeViewModel: CustomizeViewModel): Bitmap? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities =
            network?.let { connectivityManager.getNetworkCapabilities(it) }
        // The device counts as online only if an active network exists and reports the internet
        // capability. A null network or null capabilities gives false.
        val hasInternet =
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        // Without internet, skip models whose avatar path contains "lvt"
        val allowModels =
            if (hasInternet) models else models.filterNot {
                it.avatar.contains(
                    "lvt"
                )

            }
        var setting: CustomizeModel? = null
        // random() throws on an empty list. So if there are no models, or every model contains
        // "lvt" while offline, the method logs the error and returns null here.
        val randomError = try {
            setting = allowModels.random()
            null
        } catch (e: java.lang.Exception) {
            e
        }
        if (randomError != null) {
            Log.e(
                "avatar_dev",
                "=============================================================================================="
            )
            Log.e("avatar_dev", "Fail random: ${randomError.message}")
            return null
        }
        // The setup calls run after the model and avatar path are set. The suggestion below copies
        // the resulting lists into new ArrayLists, so later edits in customizeViewModel leave it
        // unchanged.
        setting?.let {
            customizeViewModel.currentModel.value = it
            customizeViewModel.avatarPath = it.avatar
            customizeViewModel.setupParts()
            customizeViewModel.setupColors()
            customizeViewModel.setupSelection()
            customizeViewModel.setupLayers()
            customizeViewModel.setupPaths()
        }
        // Update suggestion
        suggestion =
            SuggestionModel(
                customizeViewModel.avatarPath,
            ArrayList(
                customizeViewModel.partList),
            ArrayList(
                customizeViewModel.colorList),
            ArrayList(
                customizeViewModel.typeList),
            ArrayList(
                customizeViewModel.positionList),
            ArrayList(
                customizeViewModel.selectedList),
            ArrayList(
                customizeViewModel.keyList),
            ArrayList(
                customizeViewModel.pathList)
        )
        // There is one entry per selected path, in order. A failed load adds a null, which the
        // drawing loop skips.
        val bitmapList: MutableList<Bitmap?> = mutableListOf()
        for (path in suggestion.pathSelectedList) {
            val loadError: java.lang.Exception? = try {
                // submit(...).get() blocks the current thread until the load ends. The click
                // handler therefore launches this work on Dispatchers.IO.
                val future = Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .submit(width, height)
                bitmapList.add(future.get())
                null
            } catch (e: java.lang.Exception) {
                e
            }
            if (loadError != null) {
                bitmapList.add(null)
                Log.e(
                    "avatar_dev",
                    "=============================================================================================="
                )
                Log.e("avatar_dev", "Fail load: ${loadError.message}")
            }
        }
        // An ARGB_8888 bitmap starts fully transparent, so areas no layer covers stay transparent.
        val merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        for (index in bitmapList.indices) {
            val bm = bitmapList[index] ?: continue
            // Each layer is centred, so a 256×256 image is drawn at (128, 128). Later paths draw
            // over earlier ones.
            canvas.drawBitmap(bm, (width - bm.width) / 2f, (height - bm.height) / 2f, null)
        }
        return merged
    }
}
