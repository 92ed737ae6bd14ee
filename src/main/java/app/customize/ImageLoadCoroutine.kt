/*
 * Loads a chosen part image into the avatar's layer views, picking the target view and the lists
 * to refresh by mode. Mode 0 refreshes the layer list and mode 1 the colour list. Any other mode
 * clears every view first, refreshes both lists and then shows an interstitial.
 */
package app.customize

import app.ads.AdsConfig
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.bumptech.glide.Glide
import logging.AppLog as DebugLogger

fun CustomizeActivity.ImageLoadCoroutine(path: String, mode: Int) {
    when (mode) {
        0 -> {
            Glide.with(this).load(path).override(512, 512).into(viewModel2.imageViews[viewModel2.selectedItem])
            layerAdapter.submitList(viewModel2.layerLists[viewModel2.selectedLayer])
        }

        1 -> {
            Glide.with(this).load(path).override(512, 512).into(viewModel2.imageViews[viewModel2.selectedItem])
            colorAdapter.submitList(viewModel2.colorLists[viewModel2.selectedLayer])
            DebugLogger.e("path: $path")
        }

        else -> {
            // Clear every layer view before loading the new image
            viewModel2.imageViews.forEach {
                Glide.with(this).clear(it)
            }
            // Other modes load into the view of the first entry in the state's layer list, not
            // into the selected item. A null state value throws here.
            Glide.with(this).load(path).override(512, 512).into(viewModel2.imageViews[(viewModel2.customizeState.value!!.layerList.first()).positionCustom])
            colorAdapter.submitList(viewModel2.colorLists[viewModel2.selectedLayer])
            layerAdapter.submitList(viewModel2.layerLists[viewModel2.selectedLayer])

            AdsConfig.getInstance().showInterstitial(this, CustomizeActionFactory(this, 6))
        }
    }
}
