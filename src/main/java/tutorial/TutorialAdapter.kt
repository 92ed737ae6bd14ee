/*
 * Feeds the intro pager from a list the adapter owns. submitItems replaces the whole list and
 * redraws every page. Each bound page takes its picture resource and its localized text from the
 * model at its position.
 */
package tutorial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.IntroModel
import extensions.getLocalizedText

/** The intro pager's pages: a picture and its text in the saved language. */
class TutorialAdapter(private val activity: Activity) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {
    /**
     * submitItems copies entries into this list, so later changes to the caller's list are not
     * seen here.
     */
    private val items = ArrayList<IntroModel>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imvImage: ImageView = view.findViewById(R.id.imvImage)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
    }

    fun submitItems(list: List<IntroModel>) {
        items.clear()
        items.addAll(list)
        // A full refresh, because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imvImage.setImageResource(items[position].image)
        holder.tvContent.text = getLocalizedText(items[position].content, activity)
    }
}
