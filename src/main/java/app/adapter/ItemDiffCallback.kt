/*
 * Tells DiffUtil how to match and compare list items during ListAdapter updates, casting both
 * items to the model type that id picks.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel
import com.mirodor.anime.cute.avatar.creator.model.custom.NavigationModel

// id 0 compares NavigationModel items, any other id compares ItemNavCustomModel items
class ItemDiffCallback<T : Any>(val id: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Relies on the models' equals; NavigationModel has copy(), so it is a data class and every
     * constructor property, isSelected included, takes part.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (id) {
            0 -> oldItem as NavigationModel == newItem as NavigationModel
            else -> oldItem as ItemNavCustomModel == newItem as ItemNavCustomModel
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (id) {
            // Identity is the image for navigation items and the path for custom items, so two
            // rows that share that value count as one item.
            0 -> (oldItem as NavigationModel).imageNavigation == (newItem as NavigationModel).imageNavigation
            else -> (oldItem as ItemNavCustomModel).path == (newItem as ItemNavCustomModel).path
        }
    }

}
