package app.velderen

import app.customize.CustomizeViewModel
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 suspends collecting the LoaderViewModel flow. Every other kind composes a random avatar and
 * passes it on.
 */
class RollBitmapCoroutine(private val activity: VeldeRenActivity, private val kind: Int) {
    suspend fun run() {
        when (this.kind) {
            0 -> {
                activity.collabViewModel.value.state.collect { models ->
                    activity.rollViewModel.value.models.apply { clear(); addAll(models) }
                }
            }

            else -> {
                activity.showLoading()
                val rollViewModel = (activity.rollViewModel.value as VeldeRenViewModel)
                val customizeViewModel = (activity.resultViewModel.value as CustomizeViewModel)
                val bitmap = rollViewModel.composeRandomAvatar(
                    activity,
                    customizeViewModel
                )
                // The bitmap is shown from the main thread. It is null when no model could be
                // picked, and then nothing is shown.
                withContext(Dispatchers.Main) {
                    rollViewModel.rollImage.value = bitmap
                }
                activity.hideLoading()
            }
        }
    }
}
