package com.mirodor.anime.cute.avatar.creator.model.custom

/**
 * One category of a character: r orders the bottom navigation, positionCustom is the image slot
 * its layers are drawn in, imageNavigation is the category icon.
 */
data class LayerListModel(
    val r: Int,
    val positionCustom: Int,
    val imageNavigation: String,
    val layer: ArrayList<LayerModel>,
)
