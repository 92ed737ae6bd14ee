/*
 * Wraps ItemMyAlbumBinding.inflate as a singleton function value with the (inflater, parent,
 * attachToParent) signature that a binding adapter takes.
 */
package app.album

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mirodor.anime.cute.avatar.creator.databinding.ItemMyAlbumBinding

object AlbumBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemMyAlbumBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ItemMyAlbumBinding =
        ItemMyAlbumBinding.inflate(inflater, group, attachToParent)
}
