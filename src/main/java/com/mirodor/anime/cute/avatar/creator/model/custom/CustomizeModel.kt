package com.mirodor.anime.cute.avatar.creator.model.custom

/**
 * One character: its folder name, thumbnail path, sort position and categories. Stored with Gson
 * in data_local.json and data_api.json, so the field names are the JSON keys.
 */
data class CustomizeModel(
    val dataName: String,
    val avatar: String,
    val position: Int,
    val layerList: ArrayList<LayerListModel>,
)
