/*
 * Shows the language list as rows of flag, name and a tick that marks the active language. Rows
 * are diffed by language code, so a row with the same code is rebound in place when its other
 * fields change. A row click goes to a DeferredCallback of kind 4 that holds this adapter and the
 * row's item.
 */
package language

import app.actions.DeferredCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel

class LanguageAdapter : ListAdapter<LanguageModel, LanguageAdapter.ViewHolder>(Diff) {
    /**
     * Starts as a no-op until the screen assigns it.
     */
    var onItemClick: (String) -> Unit = {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imvFlag: ImageView = view.findViewById(R.id.imvFlag)
        val tvLang: TextView = view.findViewById(R.id.tvLang)
        val btnRadio: ImageView = view.findViewById(R.id.btnRadio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.imvFlag.setImageResource(item.flag)
        holder.tvLang.text = item.name
        holder.btnRadio.setImageResource(if (item.activate) R.drawable.ic_tick_lang else R.drawable.ic_not_tick_lang)
        // A new listener is made on every bind, so a recycled row never keeps the previous item.
        holder.itemView.setOnClickListener(DeferredCallback(4, this, item))
    }

    private object Diff : DiffUtil.ItemCallback<LanguageModel>() {
        override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem.code == newItem.code
        /**
         * Compared with equals, so any difference between the two items rebinds the row.
         */
        override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem == newItem
    }
}
