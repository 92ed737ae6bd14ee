/*
 * Pairs a path with a mutable isUnlock flag that starts false unless passed.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class ShopModel(
    val path: String,
    var isUnlock: Boolean = false
)
