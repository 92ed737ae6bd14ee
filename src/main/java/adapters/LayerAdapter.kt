package adapters

import android.content.Context
import android.view.View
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
        when (position) {
            0 -> binding.imvImage.setImageResource(R.drawable.ic_none)
            1 -> binding.imvImage.setImageResource(R.drawable.ic_random_layer)
            else -> Glide.with(context).load(item.path).override(256, 256).into(binding.imvImage)
        }
        binding.vFocus.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        binding.root.setOnClick(200) { onItemClick(position) }
    }
}
