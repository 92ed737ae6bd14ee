/*
 * Binds color swatches: each item is cast to ItemColorModel, its color string fills the swatch,
 * and its selection flag shows or hides a focus view; taps reach onItemClick through ClickListener
 * id 1.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import base.BaseBindingAdapter
import com.mirodor.anime.cute.avatar.creator.databinding.ItemColorBinding
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemColorModel
import utils.setOnClick

class ColorAdapter(
    val context: Context
) : BaseBindingAdapter<Any, ItemColorBinding>(
    bindingInflater = ItemColorBinding::inflate
) {
    var onItemClick: (position: Int) -> Unit = {}

    fun setOnAvatarSelected(action: (position: Int) -> Unit) {
        onItemClick = action
    }

    override fun onBind(
        binding: ItemColorBinding,
        item: Any,
        position: Int
    ) {
        item as ItemColorModel
        // Color.parseColor throws IllegalArgumentException when the stored string is not a color
        // format it accepts.
        binding.vColor.setBackgroundColor(Color.parseColor(item.color))
        binding.vFocus.setVisibility(if (item.isSelected) View.VISIBLE else View.GONE)
        val root = binding.root
        // The position is fixed at bind time and is the value the callback receives.
        root.setOnClick(200, ClickListener(this, position, 1))
    }

}
