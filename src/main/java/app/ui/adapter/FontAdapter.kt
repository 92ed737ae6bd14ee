/*
 * Lists font choices, where each item's color field holds the font id. That id is passed to
 * setFont, and on click ItemClickListener action 2 sends it with the position to onFontPick.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import base.BaseBindingAdapter
import utils.setOnClick as setDelayedClick
import app.extensions.setFontId as setFont
import app.binding.ItemFontBinding
import com.mirodor.anime.cute.avatar.creator.model.SelectedModel

class FontAdapter(val context: Context) :
    BaseBindingAdapter<SelectedModel, ItemFontBinding>(
        fontBindingInflater
    ) {
    var selectedPosition = 0
    var onFontPick: (Int, Int) -> Unit = { _, _ -> }
    override fun onBind(
        binding: ItemFontBinding,
        item: SelectedModel,
        position: Int
    ) {
        binding.apply {
            vFocus.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            tvFont.setFont(item.color)

            root.setDelayedClick(200L, ItemClickListener(this@FontAdapter, item, position, 2))
        }
    }

    /**
     * Replaces the list, resets selectedPosition to 0 and redraws every row; the highlight still
     * comes from each item's isSelected.
     */
    fun setItems(list: ArrayList<SelectedModel>) {
        submitList(list)
        selectedPosition = 0
        notifyDataSetChanged()
    }
}
