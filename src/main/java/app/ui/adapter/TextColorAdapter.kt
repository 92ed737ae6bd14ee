/*
 * Lists text colors, with position 0 as an add-color button handled by DispatchFunction with code
 * 2. Other rows paint their color, and on click ItemClickListener action 1 sends the color and
 * position to onColorPick. The row factory is passed in rather than fixed;
 * textColorBindingInflater matches its shape.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.DispatchFunction
import base.BaseBindingAdapter
import extensions.hide
import utils.setOnClick as setDelayedClick
import extensions.show
import app.binding.ItemTextColorBinding
import com.mirodor.anime.cute.avatar.creator.model.SelectedModel

class TextColorAdapter(colorBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemTextColorBinding) :
    BaseBindingAdapter<SelectedModel, ItemTextColorBinding>(
        colorBindingInflater
    ) {
    var selectedPosition = 0
    /**
     * Both callbacks are lateinit, so reading one before the owner assigns it throws
     * UninitializedPropertyAccessException. A click on any color row reads onColorPick.
     */
    lateinit var onItemClick: () -> Unit
    lateinit var onColorPick: (Int, Int) -> Unit
    override fun onBind(
        binding: ItemTextColorBinding,
        item: SelectedModel,
        position: Int
    ) {
        binding.apply {
            vFocus.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // The first item is the "add color" button
            if (position == 0) {
                imvColor.hide()
                btnAddColor.show()
                root.setDelayedClick(200) { DispatchFunction(this@TextColorAdapter, 2)(it) }
            } else {
                imvColor.show()
                btnAddColor.hide()
                imvColor.setBackgroundColor(item.color)
                root.setDelayedClick(200, ItemClickListener(this@TextColorAdapter, item, position, 1))
            }
        }
    }

    fun setItems(list: ArrayList<SelectedModel>) {
        submitList(list)
        // Set to 1 rather than 0 because position 0 is the add button.
        selectedPosition = 1
        notifyDataSetChanged()
    }
}
