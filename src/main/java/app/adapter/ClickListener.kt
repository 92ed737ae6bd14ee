/*
 * Turns a view click into a call on one adapter's callback, carrying the row position captured
 * when the row was bound. Adapters build it in their bind step and pass it to setOnClick. A
 * mismatch between id and adapter type throws ClassCastException.
 */
package app.adapter

import android.view.View
import adapters.LayerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumAdapter
import app.album.AlbumSelectAdapter

// id selects which adapter's click callback receives the position
class ClickListener(val handler: RecyclerView.Adapter<*>, val position: Int, val id: Int) :
    Function1<View, Unit> {
    override fun invoke(v: View) {
        // Ids 0 to 2 call the adapter's onItemClick property, 3 calls onItemSelect, and any other
        // id is cast to AlbumSelectAdapter.
        when (id) {
            0 -> (handler as NavigationAdapter).onItemClick.invoke(position)
            1 -> (handler as ColorAdapter).onItemClick.invoke(position)
            2 -> (handler as LayerAdapter).onItemClick.invoke(position)
            3 -> (handler as AlbumAdapter).onItemSelect(position)
            else -> (handler as AlbumSelectAdapter).onItemSelect(position)
        }
    }
}
