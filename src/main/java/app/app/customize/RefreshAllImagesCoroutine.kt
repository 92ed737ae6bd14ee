package app.customize

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import logging.DebugLogger
import views.show
import ads.AdPlacement
import app.ads.AdsConfig
import app.ui.dialog.NoopDialogAction

/**
 * This touches views, so it must run on the main thread. startTime only feeds the elapsed-time
 * log.
 */
fun CustomizeActivity.RefreshAllImagesCoroutine(hasChanged: Boolean, startTime: Long) {

    // Paths and views share indexes, so imageViews must be at least as long as imagePaths.
    viewModel2.imagePaths.forEachIndexed { index, path ->
        com.bumptech.glide.b_2.a(this).e.c(this).k(path).k(512, 512).g().into(viewModel2.imageViews[index])
    }
    colorAdapter.submitList(viewModel2.colorLists[viewModel2.selectedLayer])
    layerAdapter.submitList(viewModel2.layerLists[viewModel2.selectedLayer])

    if (hasChanged) {
        // This can only show btnThree, never hide it.
        binding!!.btnThree.show()
    }

    DebugLogger.e("time random all : ${System.currentTimeMillis() - startTime}")

    AdsConfig.getInstance().showInterstitial(this, AdPlacement.CUSTOMIZE, NoopDialogAction(), true, true)
}
