/*
 * A singleton function value that inflates ItemMyAlbumBinding with the given parent and attach
 * flag; AlbumAdapter passes it to its base class.
 */
package app.album

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mirodor.anime.cute.avatar.creator.databinding.ItemMyAlbumBinding

object AlbumItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemMyAlbumBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ItemMyAlbumBinding =
        ItemMyAlbumBinding.inflate(inflater, group, attachToParent)
}
