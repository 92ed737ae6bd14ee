/*
 * Binds each album row's image and its select, edit and delete buttons, showing either the select
 * button alone or edit and delete, depending on the item's selection mode. Edit and delete clicks
 * go through AlbumClickListener, which passes the item's path to onFirstClick or onSecondClick.
 * Row clicks and select clicks go to ItemClickListener and ClickListener, each with its own
 * numeric code. The callbacks are settable lambdas that default to doing nothing, so rows can be
 * bound before a caller assigns them.
 */
package app.album

import android.content.Context
import app.adapter.ClickListener
import app.ui.adapter.ItemClickListener
import base.BaseBindingAdapter
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.databinding.ItemMyAlbumBinding
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import extensions.hide
import extensions.show
import app.image.loadImage
import utils.setOnClick as throttleClick

/**
 * Hands AlbumItemInflater to the base adapter, which uses it to create each row's binding.
 */
class AlbumAdapter(
    val context: Context,
) : BaseBindingAdapter<MyAlbumModel, ItemMyAlbumBinding>(AlbumItemInflater) {

    var itemFactory: (String, Int) -> Unit = { _, _ -> }
    var onItemLongClick: (Int) -> Unit = {}
    var onItemSelect: (Int) -> Unit = {}
    var onFirstClick: (String) -> Unit = {}
    var onSecondClick: (String) -> Unit = {}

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

                    imvImage.loadImage(path, false)

                    // Selection mode and edit mode never overlap: while selecting, edit and delete
                    // are hidden; otherwise only the select button is hidden.
                    if (isShowSelection) {
                        btnSelect.show()
                        btnEdit.hide()
                        btnDelete.hide()
                    } else {
                        btnSelect.hide()

                        btnEdit.show()
                        btnDelete.show()
                    }

                    // The icon is set on both branches at every bind, so a recycled row never
                    // keeps the previous item's checked state.
                    if (isSelected) {
                        btnSelect.setImageResource(R.drawable.ic_select);
                    }else{
                        btnSelect.setImageResource(R.drawable.ic_not_select);
                    }
                }

                // Listeners are set again on every bind so they capture the current item and
                // position; the row reports with code 5.
                throttleClick(200, ItemClickListener(this@AlbumAdapter, item, position, 5))

                // Returning true consumes the long press, so a click is not delivered after it.
                setOnLongClickListener {
                    onItemLongClick(position)
                    true
                }

                // Action 0 routes the item path to onFirstClick and action 1 to onSecondClick.
                btnEdit.throttleClick(200, AlbumClickListener(this@AlbumAdapter, item, 0))

                btnDelete.throttleClick(200, AlbumClickListener(this@AlbumAdapter, item, 1))

                btnSelect.throttleClick(200, ClickListener(this@AlbumAdapter, position, 3))
            }
        }
    }
}
