/*
 * Downloads the online character list and converts each entry into the same CustomizeModel shape
 * the asset data uses, then caches the converted list in private storage. getDataApi gives
 * AvatarDataLoader the URL with a success callback and a failure callback. On success, the data
 * array is parsed with Gson and each item is converted by toCustomizeModel, which builds every
 * file path from the folder the API URL sits in.
 */
package com.mirodor.anime.cute.avatar.creator.ui.home

import android.content.Context
import app.customize.AvatarDataLoader
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.DataAPI
import com.mirodor.anime.cute.avatar.creator.model.custom.ColorModel
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.LayerListModel
import com.mirodor.anime.cute.avatar.creator.model.custom.LayerModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.AppLog
import java.net.URL

/** The online characters, from the API address in R.string.data_api_url. */
class DataViewModel {
    /** Fetches the characters, saves them as data_api.json and returns them; nothing on a failure. */
    suspend fun getDataApi(context: Context): List<CustomizeModel> {
        val url = context.getString(R.string.data_api_url)
        // Assigned only inside the success callback; otherwise the empty list is what gets
        // returned.
        var models: List<CustomizeModel> = emptyList()
        AvatarDataLoader().fetchJson(URL(url), emptyMap(), { json ->
            val type = object : TypeToken<List<DataAPI>>() {}.type
            val data: List<DataAPI> = Gson().fromJson(json.getJSONArray("data").toString(), type)
            // substringBeforeLast('/') drops the last path segment, so for a/b/list.json the base
            // is a/b/ and the character files are read from beside the API file.
            models = data.map { it.toCustomizeModel(url.substringBeforeLast('/') + "/") }
            // The file holds the converted models, not the raw response, and is overwritten on
            // each successful fetch.
            context.openFileOutput("data_api.json", Context.MODE_PRIVATE).use { it.write(Gson().toJson(models).toByteArray()) }
        }, { message -> AppLog.e("getDataApi: $message") })
        return models
    }

    /** The same shape the asset loader builds: a category per part, a layer per file, a path per colour. */
    private fun DataAPI.toCustomizeModel(base: String): CustomizeModel {
        val folder = "$base$name/"
        val categories = parts.map { part ->
            val (row, column) = part.position.split("-").map { it.toInt() - 1 }
            val path = "$folder${part.position}/"
            // An empty colorArray gives no colours, because split yields one empty entry and the
            // filter drops it.
            val colors = part.colorArray.split(",").filter { it.isNotEmpty() }
            // Only the first quantity file names are kept. With colours, a layer starts on the
            // first colour's file and lists one path per colour: colour ff0000 and file 1.png give
            // "#ff0000" with path/ff0000/1.png.
            val layers = part.parts.split(",").take(part.quantity).map { file ->
                if (colors.isEmpty()) LayerModel(path + file, false, ArrayList())
                else LayerModel("$path${colors[0]}/$file", true, colors.mapTo(ArrayList()) { ColorModel("#$it", "$path$it/$file") })
            }
            LayerListModel(row, column, path + "nav.png", ArrayList(layers))
        }.sortedBy { it.r }
        return CustomizeModel(name, folder + "avatar.png", 100, ArrayList(categories))
    }
}
