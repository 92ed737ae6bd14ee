/*
 * A path with a selection flag and a list of color-image items, empty per instance.
 */
package com.mirodor.anime.cute.avatar.creator.model.custom

import java.util.ArrayList

data class ItemNavCustomModel(
    val path: String,
    var isSelected: Boolean = false,
    val listImageColor: ArrayList<ItemColorImageModel> = arrayListOf(),
)
