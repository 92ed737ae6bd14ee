/*
 * Shows one category's rows in the editor's part list. Rows 0 and 1 get fixed icons and the other
 * rows get their part's image. A focus ring marks the selected row, and each row gets a click
 * handler chosen by its position. The action given to setOnAvatarSelected is kept in onItemClick.
 */
package adapters

import android.content.Context
import android.view.View
import app.actions.DispatchFunction
import app.adapter.ClickListener
import app.ui.adapter.ItemClickListener
import base.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.databinding.ItemBottomNavigationBinding
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel
import utils.setOnClick

/** The parts of one category: row 0 is "none", row 1 "random layer", then the parts' images. */
class LayerAdapter(val context: Context) : BaseBindingAdapter<ItemNavCustomModel, ItemBottomNavigationBinding>(
    { inflater, parent, attach -> ItemBottomNavigationBinding.bind(inflater.inflate(R.layout.item_customize, parent, attach)) }
) {
    var onItemClick: (position: Int) -> Unit = {}

    fun setOnAvatarSelected(action: (position: Int) -> Unit) {
        onItemClick = action
    }

    override fun onBind(binding: ItemBottomNavigationBinding, item: ItemNavCustomModel, position: Int) {
        // From row 2 on, Glide loads item.path into the row at 256 by 256 pixels, not at the
        // image's full size.
        when (position) {
            0 -> binding.imvImage.setImageResource(R.drawable.ic_none)
            1 -> binding.imvImage.setImageResource(R.drawable.ic_random_layer)
            else -> Glide.with(context).load(item.path).override(256, 256).into(binding.imvImage)
        }
        // This is set on every bind because a recycled row keeps the visibility of the row it
        // showed before.
        binding.vFocus.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // Row 0 ("none") is clicked without its position, row 1 ("random layer") with it, a part with its model too.
        val click: (View) -> Unit = when (position) {
            0 -> { view -> DispatchFunction(this, 5)(view) }
            1 -> ClickListener(this, position, 2)
            else -> ItemClickListener(this, item, position, 4)
        }
        binding.root.setOnClick(200, click)
    }
}
