/*
 * Resolves a part's image path through the view model, then loads it on the main thread in mode 1,
 * which also refreshes the colour list.
 */
package app.customize

import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CustomizeActivity.ResolveItemPathCoroutine(
    itemColorModel: ItemNavCustomModel,
    index: Int
) {
    val path = viewModel2.resolvePath(this, itemColorModel, index)
    withContext(Dispatchers.Main) {
        ImageLoadCoroutine(path, 1)
    }
}
