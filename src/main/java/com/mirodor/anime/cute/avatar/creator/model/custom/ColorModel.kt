/*
 * Immutable pair of a color string and a path string.
 */
package com.mirodor.anime.cute.avatar.creator.model.custom

data class ColorModel(
    val color: String,
    val path: String,
)
