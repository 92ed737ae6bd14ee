/*
 * Immutable record of three strings plus integer quantity and level; equality compares all five
 * fields.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class PartAPI(
    val position: String,
    val parts: String,
    val colorArray: String,
    val quantity: Int,
    val level: Int
)
