/*
 * Binds each CustomizeModel's avatar with Glide and attaches a click listener to each row;
 * setOnAvatarSelected adapts a position-only action to the two-argument onItemClick.
 */
package avatar

import app.binding.ItemSimpleBinding
import app.ui.adapter.ItemClickListener
import base.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import utils.setOnClick

/** The characters' thumbnails; a tap reports the row's position. */
class ChooseAvatarAdapter : BaseBindingAdapter<CustomizeModel, ItemSimpleBinding>(ItemSimpleBinding::inflate) {
    /**
     * lateinit: reading it before setOnAvatarSelected or a direct assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (item: CustomizeModel, position: Int) -> Unit

    /**
     * The list is held by reference, so later changes to it show only after another submit.
     */
    fun setItems(list: ArrayList<CustomizeModel>) = submitList(list)

    fun setOnAvatarSelected(action: (position: Int) -> Unit) {
        onItemClick = { _, position -> action(position) }
    }

    override fun onBind(binding: ItemSimpleBinding, item: CustomizeModel, position: Int) {
        Glide.with(binding.imvImage).load(item.avatar).into(binding.imvImage)
        binding.root.setOnClick(200, ItemClickListener(this, item, position, 3))
    }
}
