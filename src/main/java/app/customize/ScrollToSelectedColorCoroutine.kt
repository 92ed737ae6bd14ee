/*
 * Loads a path into the selected item's view and refreshes the colour list. When asked, it also
 * refreshes the layer list and scrolls to that list's first selected entry.
 */
package app.customize

import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity

fun CustomizeActivity.ScrollToSelectedColorCoroutine(path: String, scrollToSelected: Boolean) {
    Glide.with(this).load(path).override(512, 512).into(viewModel2.imageViews[viewModel2.selectedItem])
    colorAdapter.submitList(viewModel2.colorLists[viewModel2.selectedLayer])
    if (scrollToSelected) {
        layerAdapter.submitList(viewModel2.layerLists[viewModel2.selectedLayer])
        binding!!.rcvLayer.smoothScrollToPosition(viewModel2.layerLists[viewModel2.selectedLayer].indexOfFirst { it.isSelected })
    }
}
