package com.mirodor.anime.cute.avatar.creator.model.custom

/**
 * One category icon of the bottom navigation; isSelected marks the open category.
 */
data class NavigationModel(
    val imageNavigation: String,
    var isSelected: Boolean = false,
)
