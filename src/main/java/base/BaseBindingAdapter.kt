/*
 * Generic RecyclerView adapter: each holder keeps the binding that bindingInflater made, and
 * subclasses only implement onBind for one item.
 */
package base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list of T shown through the binding VB; submitList replaces the list and redraws every row. */
abstract class BaseBindingAdapter<T : Any, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseBindingAdapter.Holder<VB>>() {
    var items: List<T> = emptyList()
        private set

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun onBind(binding: VB, item: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        /**
         * The list is kept as given, not copied, and every row is rebound because no diff is
         * computed.
         */
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(bindingInflater(LayoutInflater.from(parent.context), parent, false))

    /**
     * position indexes items directly, so it must be below getItemCount.
     */
    override fun onBindViewHolder(holder: Holder<VB>, position: Int) = onBind(holder.binding, items[position], position)
}
