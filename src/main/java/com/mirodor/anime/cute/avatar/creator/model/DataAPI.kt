/*
 * Pairs a name string with an ordered list of PartAPI entries.
 */
package com.mirodor.anime.cute.avatar.creator.model

data class DataAPI(
    val name: String,
    val parts: List<PartAPI>,
)
