package com.mirodor.anime.cute.avatar.creator.model.custom

import java.util.ArrayList

/**
 * One saved character (data_edit.json, Gson): its avatar, the selections that reopen it (per
 * category: items, colours, colour index, image slot, has-a-part, part path) and the paths drawn
 * per slot; pathInternalEdit is its PNG.
 */
data class SuggestionModel(
    val avatarPath: String = "",
    val partList: ArrayList<ArrayList<ItemNavCustomModel>> = arrayListOf(),
    val colorList: ArrayList<ArrayList<ItemColorModel>> = arrayListOf(),
    val typeList: ArrayList<Int> = arrayListOf(),
    val positionList: ArrayList<Int> = arrayListOf(),
    val selectedList: ArrayList<Boolean> = arrayListOf(),
    val keyList: ArrayList<String> = arrayListOf(),
    val pathSelectedList: ArrayList<String> = arrayListOf(),
    var pathInternalEdit: String = "",
)
