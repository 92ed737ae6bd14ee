/*
 * Reloads every layer view from the stored image paths and refreshes both lists for the selected
 * layer. It then logs the elapsed time and shows an interstitial.
 */
package app.customize

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.bumptech.glide.Glide
import logging.AppLog as DebugLogger
import extensions.show
import ads.AdPlacement
import app.ads.AdsConfig
import app.ui.dialog.NoopDialogAction

fun CustomizeActivity.RefreshAllImagesCoroutine(hasChanged: Boolean, startTime: Long) {

    // Paths and views are paired by index, so imagePaths must not be longer than imageViews.
    viewModel2.imagePaths.forEachIndexed { index, path ->
        Glide.with(this).load(path).override(512, 512).into(viewModel2.imageViews[index])
    }
    colorAdapter.submitList(viewModel2.colorLists[viewModel2.selectedLayer])
    layerAdapter.submitList(viewModel2.layerLists[viewModel2.selectedLayer])

    if (hasChanged) {
        // This can only show btnReset, never hide it.
        binding.btnReset.show()
    }

    // startTime is taken by the caller, so this time includes the caller's earlier work.
    DebugLogger.e("time random all : ${System.currentTimeMillis() - startTime}")

    AdsConfig.getInstance().showInterstitial(this, AdPlacement.CUSTOMIZE, NoopDialogAction(), true, true)
}
