/*
 * Inflates ItemStickerBinding for StickerAdapter in the (inflater, parent, attachToParent) factory
 * shape that BaseBindingAdapter takes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mirodor.anime.cute.avatar.creator.databinding.ItemStickerBinding

val stickerBindingInflater =
    { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
        val binding =
            ItemStickerBinding.inflate(inflater, parent, attachToParent)

        binding
    }
