/*
 * Color string with a mutable selection flag that defaults to false.
 */
package com.mirodor.anime.cute.avatar.creator.model.custom

data class ItemColorModel(
    val color: String,
    var isSelected: Boolean = false,
)
