/*
 * Downloads JSON, saves and captures avatar bitmaps, and builds the list of avatar models used by
 * the customize screen. Model building reads the asset tree once, caches the result as JSON in app
 * storage, and later calls read that cache instead. Models from a stored API file, or from the
 * view model when that file gives nothing and the device is online, are then merged in. Saving and
 * capturing are cold flows that report Loading, Success or Error, and capturing hands its bitmap
 * to the same save path.
 */
package app.customize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.FrameLayout
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.mirodor.anime.cute.avatar.creator.model.custom.ColorModel
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.LayerListModel
import com.mirodor.anime.cute.avatar.creator.model.custom.LayerModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.Constants
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import state.SaveState
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Holds no fields, so each call depends only on its arguments and the files and assets it reads.
 */
class AvatarDataLoader {

    /** Fetches a JSON object over HTTPS and reports the result or the failure message to the callbacks. */
    suspend fun fetchJson(
        url: URL,
        headers: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit
    ) {
        // Any failure, such as a non-HTTPS URL failing the cast, a network error, malformed JSON,
        // or an exception thrown inside onSuccess itself, ends in onFailure with the exception's
        // message, or its toString when the message is null.
        try {
            val con = url.openConnection() as HttpsURLConnection
            con.requestMethod = "GET"
            con.setRequestProperty("Accept", "application/json")

            // Caller headers are set after Accept, so an "Accept" entry in headers replaces the
            // default.
            for ((key, value) in headers) {
                con.setRequestProperty(key, value)
            }

            // Reading responseCode sends the request. Only 200 counts as success, so a 204 reaches
            // onFailure as "Bad response code: 204".
            val responseCode = con.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = con.inputStream
                val br = BufferedReader(InputStreamReader(inputStream))
                val sb = StringBuilder()
                var inputLine: String?
                while (br.readLine().also { inputLine = it } != null) {
                    sb.append(inputLine)
                }
                br.close()
                inputStream.close()

                onSuccess(JSONObject(sb.toString()))
            } else {
                onFailure("Bad response code: $responseCode")
            }
        } catch (e: Exception) {
            onFailure(e.message ?: e.toString())
        }
    }

    /** Saves the bitmap as a 512x512 PNG under "Image Background" and emits the state of the save. */
    fun saveBackgroundBitmap(context: Context, bitmap: Bitmap, oldFileName: String): Flow<SaveState> = flow {
        emit(SaveState.Loading)

        // A new image gets a random name, an edited one keeps the name of its old file
        val fileName = if (oldFileName == "") {
            "IMG_${(100000000000L..999999999999L).random()}.png"
        } else {
            // Only the last path segment is kept, so "/data/x/Image Background/IMG_1.png" gives
            // "IMG_1.png" and the save targets the same file in this folder.
            oldFileName.split("/").last()
        }

        // Every saved image is 512x512 whatever the source's aspect ratio, so non-square captures
        // are stretched.
        val scaleBitmap = bitmap.scale(512, 512)

        try {
            val folder = File(context.filesDir, "Image Background")
            if (!folder.exists()) {
                folder.mkdir()
            }

            val outputFile = File(folder, fileName)
            // The existing file is deleted only when editing. A new random name is not checked for
            // a clash.
            if (oldFileName != "" && outputFile.exists()) {
                outputFile.delete()
            }

            // use closes the stream even when compress throws, and that exception then reaches the
            // catch below as SaveState.Error.
            outputFile.outputStream().use { outputStream ->
                var quality = 100
                // Retries with quality lowered by 5 while the file exceeds 512 KiB (524288 bytes).
                // After the pass at quality 10 the check sees quality 5 and stops, so at most 19
                // passes run (100, 95, ..., 10).
                do {
                    outputStream.flush()
                    scaleBitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                    quality -= 5
                } while (outputFile.length() > 512 * 1024 && quality > 5)

                outputStream.flush()
            }
            scaleBitmap.recycle()
            // Success carries the absolute path, which a later call can pass back as oldFileName
            // to overwrite the same file.
            emit(SaveState.Success(outputFile.absolutePath))
        } catch (e: Exception) {
            // Exceptions from folder creation, deletion or writing end the flow with Error instead
            // of reaching the collector.
            emit(SaveState.Error(e))
        }
    }

    /** Draws the layout into a bitmap and saves it on the IO dispatcher, passing on the save states. */
    fun captureLayout(context: Context, layout: FrameLayout, viewModel: CustomizeViewModel): Flow<SaveState> = flow {
        emit(SaveState.Loading)

        // The layout must already have a nonzero width and height, since a bitmap of zero size
        // can't be created. Creating and drawing run in the collector's context, not on IO.
        val bitmap = createBitmap(layout.width, layout.height)
        val canvas = Canvas(bitmap)
        layout.draw(canvas)

        // An empty pathInternalEdit makes the save choose a new random name, while a stored path
        // makes it overwrite that file.
        val pathInternalEdit = viewModel.editingModel.pathInternalEdit
        // flowOn moves only the save onto Dispatchers.IO. Its states, including a second Loading,
        // are re-emitted to the collector in the collector's own context.
        saveBackgroundBitmap(context, bitmap, pathInternalEdit)
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }

    /** Builds the customize models from the assets or the local cache, then adds the models from the API. */
    suspend fun loadCustomizeModels(context: Context, dataViewModel: DataViewModel): ArrayList<CustomizeModel> {
        val listCustomizeModels = ArrayList<CustomizeModel>()
        // The same literal name is passed to openFileOutput and openFileInput below. All three
        // must stay identical, because this file decides which branch runs.
        val localFile = File(context.filesDir, "data_local.json                              ")
        // The models are built from the assets only when no cache file exists or it is empty. The
        // result is then written as that cache, so later calls read the JSON instead.
        if (!localFile.exists() || localFile.length() <= 0) {
            //first time call app
            val currentTimeMillis = System.currentTimeMillis()
            val assetManager = context.assets
            val sortedCharacter: List<String>? =
                assetManager.list("data")?.sortedBy { it }

            Log.d("AvatarData", "----------------------------------------------------------------------------------")
            for (s in sortedCharacter!!) {
                Log.d("AvatarData", "sortedCharacter: $s")
            }
            Log.d("AvatarData", "----------------------------------------------------------------------------------")

            // Assets are expected as data/<character>/<row-column category>/..., and each level is
            // read in sorted name order.
            for ((indexCharacter, nameCharacter: String) in sortedCharacter.withIndex()) {
                val listCategory = ArrayList<LayerListModel>()
                Log.d("AvatarData", "indexCharacter: $indexCharacter")
                val listFileCharacters: MutableList<String> =
                    assetManager.list("data/$nameCharacter")?.sortedBy { it }?.toMutableList() ?: mutableListOf()

                // The last file of a character folder is its avatar
                val urlFront = "file:///android_asset/data/$nameCharacter/" + listFileCharacters.last()
                listFileCharacters.removeAt(listFileCharacters.size - 1)
                Log.d("AvatarData", "avatar: $urlFront")
                Log.d("AvatarData", "----------------------------------------------------------------------------------")

                for (nameCategory in listFileCharacters) {
                    // A category folder name such as "2-3" gives row 1 and column 2, zero-based. A
                    // name without a dash, or with parts that are not numbers, throws here.
                    val rowColumn = nameCategory.split("-")
                    val rowCategory = rowColumn[0].toInt() - 1
                    val columnCategory = rowColumn[1].toInt() - 1

                    val listFileCategory: MutableList<String> =
                        assetManager.list("data/$nameCharacter/$nameCategory")?.sortedBy { it }?.toMutableList()
                            ?: mutableListOf()

                    // The last file of a category folder is its icon
                    val preSourceCategory = "file:///android_asset/data/$nameCharacter/$nameCategory/"
                    val urlCategory = preSourceCategory + listFileCategory.last()
                    // Once the icon is removed, the remaining entries are either layer files or
                    // color folders.
                    listFileCategory.removeAt(listFileCategory.size - 1)

                    val listLayer: ArrayList<LayerModel>
                    // Only the first remaining entry is tested. The category counts as colorless
                    // when any listNoColor entry contains that name.
                    if (Constants.listNoColor.any { it.contains(listFileCategory[0]) }) {
                        // Category without colors: every file is a layer
                        listLayer = ArrayList()
                        for (nameLayer in listFileCategory) {
                            listLayer.add(LayerModel(preSourceCategory + nameLayer, false, ArrayList<ColorModel>()))
                        }
                    } else {
                        // Category with colors: every folder is a color holding one file per layer
                        val listColor = listFileCategory.map { "#$it" }
                        // Each color folder is listed in sorted order, so index i is the same
                        // layer in every color.
                        val listPathByColor = listFileCategory.map { nameColor ->
                            assetManager.list("data/$nameCharacter/$nameCategory/$nameColor")
                                ?.sortedBy { it }
                                ?.map { preSourceCategory + "$nameColor/" + it }
                                ?: emptyList()
                        }
                        // Turns the color-by-layer paths into per-layer color lists. With folders
                        // "ff0000" and "00ff00", each holding 3 files, this gives 3 layers, each
                        // with 2 ColorModels ("#ff0000", path) and ("#00ff00", path). Every color
                        // folder must hold at least as many files as the first, or the index
                        // throws.
                        val listColorByLayer = Array(listPathByColor.first().size) { indexLayer ->
                            Array(listFileCategory.size) { indexColor ->
                                ColorModel(listColor[indexColor], listPathByColor[indexColor][indexLayer])
                            }.toCollection(ArrayList())
                        }.toCollection(ArrayList())
                        // A colored layer's default image is its file in the first color folder by
                        // name order.
                        listLayer = listPathByColor.first().mapIndexed { indexLayer, urlLayer ->
                            LayerModel(urlLayer, true, listColorByLayer[indexLayer])
                        }.toCollection(ArrayList())
                    }
                    val layerListModel = LayerListModel(rowCategory, columnCategory, urlCategory, listLayer)

                    listCategory.add(layerListModel)
                }

                // Orders categories by row, since folder names sort as strings ("10-1" comes
                // before "2-1"). sortBy is stable, so categories in the same row keep their name
                // order.
                listCategory.sortBy { it.r }
                val customizeModel = CustomizeModel(nameCharacter, urlFront, 100, listCategory)

                listCustomizeModels.add(customizeModel)
                Log.d("AvatarData", "----------------------------------------------------------------------------------")
            }

            // A failed write is only printed, and the list built from the assets is still
            // returned.
            try {
                val gsonNew = Gson()
                val json = gsonNew.toJson(listCustomizeModels)

                context.openFileOutput("data_local.json                              ", Context.MODE_PRIVATE).use { fos ->
                    fos.write(json.toByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            for (customizeModel in listCustomizeModels) {
                Log.d("AvatarData", "customList: $customizeModel")
            }
            Log.d("AvatarData", "count time: ${System.currentTimeMillis() - currentTimeMillis}")
        } else {
            try {
                val fos = context.openFileInput("data_local.json                              ")
                val reader = BufferedReader(
                    InputStreamReader(
                        fos,
                        Charsets.UTF_8
                    )
                )

                // use closes the reader and the file stream beneath it.
                val jsonToObject = reader.use { it.readText() }

                // The TypeToken keeps the element type, so Gson builds CustomizeModel objects. A
                // null result, such as one from an empty file, becomes an empty list.
                val typeOfLabelArray = object : TypeToken<List<CustomizeModel>?>() {}.type
                val _listItemIcons: List<CustomizeModel> =
                    Gson().fromJson<List<CustomizeModel>>(jsonToObject, typeOfLabelArray) ?: emptyList()

                listCustomizeModels.addAll(_listItemIcons)
            } catch (e: FileNotFoundException) {
                // No cached data yet: the list stays empty
            } catch (e: Exception) {
                e.printStackTrace()
                // An unreadable cache is dropped, so the next load builds it again from the assets
                localFile.delete()
            }
        }

        // API models are read from data_api.json first, and the network is asked only when that
        // file yields nothing.
        var listApi: List<CustomizeModel> = emptyList()
        try {
            val fis = context.openFileInput("data_api.json")
            val reader = BufferedReader(
                InputStreamReader(
                    fis,
                    Charsets.UTF_8
                )
            )

            val jsonToObject = reader.use { it.readText() }

            val typeOfLabelArray = object : TypeToken<List<CustomizeModel>?>() {}.type
            listApi = Gson().fromJson<List<CustomizeModel>>(jsonToObject, typeOfLabelArray) ?: emptyList()
        } catch (e: FileNotFoundException) {
            // No cached API data yet: the list stays empty
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (listApi.isEmpty() && hasInternet(context)) {
            // The flow emits the single list from getDataApi, and collecting it assigns listApi.
            // Exceptions from getDataApi are not caught here.
            flow { emit(dataViewModel.getDataApi(context)) }.collect { list ->
                listApi = list
            }
        }

        // Local and API models are merged and then ordered by position. sortBy is stable, so on
        // equal positions local models stay ahead of API ones.
        listCustomizeModels.addAll(listApi)
        listCustomizeModels.sortBy { it.position }
        return listCustomizeModels
    }

    /** Tells whether the active network offers internet access. */
    suspend fun hasInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network, capabilities stay null and the result is false.
        val networkCapabilities = if (network != null) {
            connectivityManager.getNetworkCapabilities(network)
        } else null

        // Only the internet capability is checked, not whether the connection has been validated.
        val hasNetwork = networkCapabilities?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) ?: false

        return hasNetwork
    }

    /** Waits for both loads, then selects the first layer of the current model unless an edit is open. */
    suspend fun applyDefaultLayer(
        activity: CustomizeActivity,
        deferred1: Deferred<Boolean>,
        deferred2: Deferred<Boolean>
    ): Boolean {
        // deferred1 is awaited first, and if it yields false, deferred2 is never awaited. Every
        // path returns true, so the result does not tell which path ran.
        if (!deferred1.await()) {
            return true
        }
        if (!deferred2.await()) {
            return true
        }
        // A non-zero editType keeps the layers of an opened edit untouched.
        if (activity.viewModel.editType != 0) {
            AppLog.e("deferred3")
            return true
        }

        // Takes the first layer of the first category, which is the lowest row after the load's
        // sort. This throws if the model is unset or either list is empty.
        val image = activity.viewModel.customizeModel.value!!.layerList.first().layer.first().image
        // The selection lists are indexed by positionNavSelected and the path list by
        // positionCustom, so both must be in range.
        activity.viewModel.isSelectedList[activity.viewModel.positionNavSelected] = true
        activity.viewModel.pathSelectedList[activity.viewModel.positionNavSelected] = image
        activity.viewModel.pathList[activity.viewModel.positionCustom] = image
        AppLog.e("deferred3")
        return true
    }
}
