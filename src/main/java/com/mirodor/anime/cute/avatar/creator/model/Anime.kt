/*
 * Pairs a name with an ordered list of PartAnime entries.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class Anime(
    val animeName: String,
    val partsAnime: List<PartAnime>,
)
