/*
 * Image string with a more-colors flag and a replaceable ColorModel list, initially empty.
 */
package com.mirodor.anime.cute.avatar.creator.model.custom

import java.util.ArrayList

data class LayerModel(
    val image: String,
    val isMoreColors: Boolean = false,
    var listColor: ArrayList<ColorModel> = arrayListOf(),
)
