/*
 * Holds two Int values, image and content, compared by value.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class IntroModel(
    val image: Int,
    val content: Int,
)
