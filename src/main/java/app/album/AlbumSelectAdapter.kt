/*
 * Binds album items for a selection screen: the edit button is always hidden, and each row shows
 * either the select button or the delete button, depending on the item's selection mode. The row,
 * the select button and the delete button each get a listener object that carries this adapter and
 * a numeric code. The caller supplies the row inflater. The callbacks are lateinit, so
 * onItemLongClick must be assigned before any row is long-pressed; reading it unassigned throws
 * UninitializedPropertyAccessException.
 */
package app.album

import app.actions.DeferredCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.ClickListener
import app.ui.adapter.ItemClickListener
import base.BaseBindingAdapter
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.databinding.ItemMyAlbumBinding
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import extensions.hide
import extensions.show
import app.image.loadImage as loadCropped
import utils.setOnClick as throttleClick

class AlbumSelectAdapter(
        inflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemMyAlbumBinding
) : BaseBindingAdapter<MyAlbumModel, ItemMyAlbumBinding>(inflater) {

    lateinit var itemFactory: (String, Int) -> Unit
    lateinit var onItemLongClick: (Int) -> Unit
    lateinit var onItemSelect: (Int) -> Unit
    lateinit var onRemoveClick: (String) -> Unit

    override fun onBind(
            binding: ItemMyAlbumBinding,
            item: MyAlbumModel,
            position: Int
    ) {
        with(binding){
            with(root){
                val btnDelete = btnDelete
                val btnEdit = btnEdit
                val btnSelect = btnSelect
                val imvImage = imvImage

                with(item) {

                    // The image loads with the second argument true, whereas AlbumAdapter passes
                    // false.
                    imvImage.loadCropped(path, true)
                    btnEdit.hide()

                    btnSelect.visibility = if (isShowSelection) View.VISIBLE else View.GONE

                    // Select and delete are exclusive: selection mode shows only select, and
                    // normal mode shows only delete.
                    if (isShowSelection) {
                        btnSelect.show()
                        btnDelete.hide()
                    } else {
                        btnSelect.hide()
                        btnDelete.show()
                    }

                    // Setting the icon on both branches keeps recycled rows from showing a stale
                    // check state.
                    if (isSelected) {
                        btnSelect.setImageResource(R.drawable.ic_select);
                    }else{
                        btnSelect.setImageResource(R.drawable.ic_not_select);
                    }
                }

                // This row uses click code 6 and the select button uses code 4, where AlbumAdapter
                // uses 5 and 3.
                throttleClick(200, ItemClickListener(this@AlbumSelectAdapter, item, position, 6))

                // The long press is consumed and reports only the position.
                setOnLongClickListener {
                    onItemLongClick(position)
                    true
                }

                btnSelect.throttleClick(200, ClickListener(this@AlbumSelectAdapter, position, 4))

                // Delete goes through DeferredCallback with code 6 and the whole item, not through
                // a path callback.
                btnDelete.throttleClick(200, DeferredCallback(6, this@AlbumSelectAdapter, item))
            }
        }
    }
}
