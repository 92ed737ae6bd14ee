/*
 * Routes a row click to a callback on the adapter that bound it, chosen by an action code fixed at
 * bind time. The codes are 0 for BackgroundAdapter, 1 for TextColorAdapter, 2 for FontAdapter, 3
 * for ChooseAvatarAdapter, 4 for LayerAdapter, 5 for AlbumAdapter, and any other value for
 * AlbumSelectAdapter. Owner and data are cast to the types that code expects, so a mismatched pair
 * throws ClassCastException on click. Callbacks are read from the adapter only when the click
 * happens, so reassigning them after binding still takes effect.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.LayerAdapter
import app.album.AlbumAdapter
import app.album.AlbumSelectAdapter
import avatar.ChooseAvatarAdapter
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import com.mirodor.anime.cute.avatar.creator.model.SelectedModel
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel

class ItemClickListener(
    val owner: RecyclerView.Adapter<*>,
    val data: Any,
    val position: Int,
    val action: Int
) : (View) -> Unit {

    /**
     * position is the index captured when the row was bound; it is not looked up again at click
     * time.
     */
    override fun invoke(it: View) {
        when (action) {
            0 -> invokeAction0(it)
            1 -> invokeAction1(it)
            2 -> invokeAction2(it)
            3 -> invokeAction3(it)
            4 -> invokeAction4(it)
            5 -> invokeAction5(it)
            else -> invokeAction6(it)
        }
    }

    private fun invokeAction0(it: View) {
        val adapter = (owner as BackgroundAdapter)
        val item = data as SelectedModel
        // Mode 0 sends the item's path and any other mode sends its color, so the type of the
        // first argument depends on mode.
        adapter.onItemAction.invoke(
            if (adapter.mode == 0) item.path else item.color,
            position
        )
    }

    private fun invokeAction1(it: View) {
        val adapter = (owner as TextColorAdapter)
        val item = data as SelectedModel
        adapter.onColorPick.invoke(item.color, position)
    }

    private fun invokeAction2(it: View) {
        val adapter = (owner as FontAdapter)
        val item = data as SelectedModel
        adapter.onFontPick.invoke(item.color, position)
    }

    private fun invokeAction3(it: View) {
        val adapter = (owner as ChooseAvatarAdapter)
        val item = data as CustomizeModel
        adapter.onItemClick.invoke(item, position)
    }

    private fun invokeAction4(it: View) {
        val adapter = (owner as LayerAdapter)
        val item = data as ItemNavCustomModel
        adapter.onItemClick.invoke(position)
    }

    private fun invokeAction5(it: View) {
        val adapter = (owner as AlbumAdapter)
        val item = data as MyAlbumModel
        // Actions 5 and the default case both pass the item's path and the position to
        // itemFactory.
        adapter.itemFactory.invoke(item.path, position)
    }

    private fun invokeAction6(it: View) {
        val adapter = (owner as AlbumSelectAdapter)
        val item = data as MyAlbumModel
        adapter.itemFactory.invoke(item.path, position)
    }
}
