/*
 * Every field has a default, so it can be built with no arguments; only isSelected can change
 * afterward.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class SelectedModel(
    val path: String = "",
    val color: Int = -1,
    var isSelected: Boolean = false
)
