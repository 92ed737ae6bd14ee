/*
 * Binds background choices into rows: in mode 0 each row loads an image from its path, and in any
 * other mode it paints a solid color. Position 0 is always an add button whose click goes to
 * DispatchFunction with code 1. Other rows go through ItemClickListener action 0 to onItemAction.
 * The highlight follows each item's isSelected flag, so callers update those flags and pass the
 * list to selectPosition.
 */
package app.ui.adapter

import android.view.View
import app.actions.DispatchFunction
import base.BaseBindingAdapter
import extensions.hide
import utils.setOnClick as setDelayedClick
import extensions.show
import app.image.loadImage
import com.bumptech.glide.Glide
import app.binding.ItemBackgroundBinding
import com.mirodor.anime.cute.avatar.creator.model.SelectedModel

class BackgroundAdapter(val mode: Int) :
    BaseBindingAdapter<SelectedModel, ItemBackgroundBinding>(backgroundBindingInflater) {
    var selectedPosition = -1
    var onItemClick: () -> Unit = {}
    var onItemAction: (Any, Int) -> Unit = { it, i -> }

    override fun onBind(
        binding: ItemBackgroundBinding,
        item: SelectedModel,
        position: Int
    ) {
        binding.apply {
            vFocus.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // The first item is the "add" button: image picker in mode 0, color picker otherwise
            if (position == 0) {
                imvImage.hide()
                if (mode == 0) {
                    btnAddColor.hide()
                    btnAddImage.show()
                } else {
                    btnAddColor.show()
                    btnAddImage.hide()
                }
                root.setDelayedClick(200L) { DispatchFunction(this@BackgroundAdapter, 1)(it) }
            } else {
                btnAddColor.hide()
                btnAddImage.hide()
                imvImage.show()

                if (mode == 0) {
                    imvImage.loadImage(item.path, true)
                } else {
                    // Cancels any Glide load still tied to this recycled view, so a late image
                    // cannot cover the color.
                    Glide.with(imvImage.context).clear(imvImage)
                    imvImage.setBackgroundColor(item.color)
                }

                root.setDelayedClick(200L, ItemClickListener(this@BackgroundAdapter, item, position, 0))
            }
        }
    }

    /**
     * Returns at once for the current index. Otherwise it redraws the old and new rows before
     * storing the new index, because notifyItemChanged(selectedPosition) needs the old one.
     */
    fun selectPosition(list: ArrayList<SelectedModel>, position: Int) {
        if (position == selectedPosition)
            return
        submitList(list)
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }
}
