/*
 * Color and path pair with a mutable isSelected flag, initially false.
 */
package com.mirodor.anime.cute.avatar.creator.model.custom

data class ItemColorImageModel(
    val color: String,
    val path: String,
    var isSelected: Boolean = false,
)
