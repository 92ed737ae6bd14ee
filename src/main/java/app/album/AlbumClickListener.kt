/*
 * Routes a button click to one of the adapter's path callbacks: action 0 calls onFirstClick, and
 * any other value calls onSecondClick, each with the model's path.
 */
package app.album

import android.view.View
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel

class AlbumClickListener(
    private val adapter: AlbumAdapter,
    private val model: MyAlbumModel,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) = when (action) {
        0 -> adapter.onFirstClick(model.path)
        else -> adapter.onSecondClick(model.path)
    }
}
