/*
 * Shows each sticker path string as an image row. Clicks are handled by DeferredCallback, built
 * with code 1, the adapter and the path.
 */
package app.ui.adapter

import app.actions.DeferredCallback
import base.BaseBindingAdapter
import utils.setOnClick as setDelayedClick
import app.image.loadImage
import com.mirodor.anime.cute.avatar.creator.databinding.ItemStickerBinding

class StickerAdapter : BaseBindingAdapter<String, ItemStickerBinding>(stickerBindingInflater) {
    var onItemClick: (String) -> Unit = {}

    override fun onBind(
        binding: ItemStickerBinding,
        item: String,
        position: Int
    ) {
        binding.apply {
            imvSticker.loadImage(item, true)
            root.setDelayedClick(200, DeferredCallback(1, this@StickerAdapter, item))
        }
    }
}
