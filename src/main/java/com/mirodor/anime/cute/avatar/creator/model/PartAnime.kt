/*
 * Holds PartAPI's fields without level: position, parts and colorArray strings plus an integer
 * quantity.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class PartAnime(
    val position: String,
    val parts: String,
    val colorArray: String,
    val quantity: Int
)
