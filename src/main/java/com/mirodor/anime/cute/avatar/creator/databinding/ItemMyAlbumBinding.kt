package com.mirodor.anime.cute.avatar.creator.databinding

/** The album adapters' name for item_my_album's binding. */
typealias ItemMyAlbumBinding = app.binding.MyAlbumItemBinding
