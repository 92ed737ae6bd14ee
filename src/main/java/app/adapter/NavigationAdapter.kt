/*
 * Shows a strip of NavigationModel rows as a ListAdapter, drawing each image through Glide and a
 * focus background chosen by the selection flag. Selection changes go through setSelect, which
 * submits a new list, so DiffUtil, using ItemDiffCallback id 0, rebinds only the rows whose
 * content changed. Taps reach onItemClick through ClickListener id 0.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.databinding.ItemBottomNavigationBinding
import com.mirodor.anime.cute.avatar.creator.model.custom.NavigationModel
import com.facebook.shimmer.ShimmerDrawable
import effects.ShimmerEffects
import utils.setOnClick

class NavigationAdapter(diffCallback: DiffUtil.ItemCallback<NavigationModel>) :
    ListAdapter<NavigationModel, ButtonHolder>(diffCallback) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<NavigationModel>(0)
    }

    /**
     * Must be set through setOnNavigationClicked before the first tap, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (position: Int) -> Unit

    fun setOnNavigationClicked(action: (position: Int) -> Unit) {
        onItemClick = action
    }

    /** Marks the row at position as the selected one. */
    fun setSelect(position: Int) {
        // Example: with three rows and position 1 the new flags are false, true, false, so every
        // other row is deselected; an out-of-range position clears all.
        submitList(currentList.mapIndexed { index, item -> item.copy(isSelected = index == position) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_bottom_navigation, parent, false)
        val binding = ItemBottomNavigationBinding.bind(view)
        return ButtonHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val handler = holder.adapter
        // A new shimmer drawable is made per bind and serves as the placeholder until Glide
        // delivers the image.
        val shimmer = ShimmerDrawable().apply {
            setShimmer(ShimmerEffects.shimmer)
        }
        val vView = binding.vFocus
        val imvNav = binding.imvImage

        if (item.isSelected) {
            vView.setBackgroundResource(R.drawable.bg_1000_focus_custom)
        } else {
            vView.setBackgroundResource(R.drawable.bg_1000_not_focus_custom)
        }
        Glide.with(imvNav.context)
            .load(item.imageNavigation)
            .override(256, 256)
            .placeholder(shimmer)
            .into(imvNav)

        val root = binding.root
        // The position is captured here, so a tap reports the index from this row's last bind.
        root.setOnClick(200, ClickListener(handler, position, 0))
    }

}
