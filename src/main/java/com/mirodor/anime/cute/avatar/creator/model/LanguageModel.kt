/*
 * Language entry whose activate flag is mutable and starts false.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class LanguageModel(
    val code: String,
    val name: String,
    val flag: Int,
    var activate: Boolean = false
)
