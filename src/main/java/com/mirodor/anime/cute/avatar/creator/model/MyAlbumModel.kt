/*
 * Data holder for a path with mutable isShowSelection and isSelected flags, both defaulting false.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class MyAlbumModel(
    val path: String,
    var isShowSelection: Boolean = false,
    var isSelected: Boolean = false
)
