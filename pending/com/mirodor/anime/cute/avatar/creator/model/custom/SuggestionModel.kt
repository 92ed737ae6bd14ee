// Pending: the member AvatarDataLoader reads, until Customize's issue writes the saved-design record.
package com.mirodor.anime.cute.avatar.creator.model.custom

data class SuggestionModel(var pathInternalEdit: String = "")
