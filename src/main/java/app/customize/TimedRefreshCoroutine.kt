/*
 * Takes the start time and the unsaved-changes flag, then redraws all images on the main thread,
 * passing both along for the log and btnReset.
 */
package app.customize

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CustomizeActivity.TimedRefreshCoroutine() {
    val startTime = System.currentTimeMillis()
    val hasChanged = viewModel2.hasUnsavedChanges()
    withContext(Dispatchers.Main) {
        RefreshAllImagesCoroutine(hasChanged, startTime)
    }
}
