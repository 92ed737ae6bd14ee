/*
 * Data holder pairing a path with two mutable flags, isMore and isShowMore, both starting false.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class LibraryModel(
    val path: String,
    var isMore: Boolean = false,
    var isShowMore: Boolean = false
)
