/*
 * Reacts to values emitted by the view screen's flows, with kind deciding how each value is read.
 * Kind 0 takes a numeric screen state and sets up the screen for it. State 0 gives the detail
 * look: a native ad, edit and delete icons, a share button and a hidden success group. State 1
 * gives the success look: home and share icons, the success group shown and a button to my
 * creations. Kind 1 treats any emission as a sign that the image was saved, and every other kind
 * expects a LoadState, which handleLoadState turns into a hidden loader and a toast.
 */
package app.view

import app.ads.AdsConfig
import java.util.concurrent.CancellationException
import util.AwaitHelper
import state.LoadState

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ViewStateCollector(
    val activity: ViewActivity,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val activity = this.activity
        when (this.kind) {
            0 -> {
                // Only 0 and 1 are handled, so any other number leaves the screen as it is.
                when ((value as Number).toInt()) {
                    0 -> {
                        val binding = activity.binding!!
                        AdsConfig.getInstance().loadNative(
                            activity,
                            activity.getString(R.string.native_cl_detail),
                            binding.adContainer
                        )
                        // status comes from the launching intent and defaults to 0 when the extra
                        // is missing; only status 0 gets the edit icon.
                        activity.screenModel().status = activity.intent.getIntExtra("STATUS_FROM_KEY", 0)
                        val actionBar = binding.actionBar
                        if (activity.screenModel().status == 0) {
                            AwaitHelper.setImage(actionBar.editIcon, R.drawable.ic_edit)
                        }
                        AwaitHelper.setImage(actionBar.actionIcon, R.drawable.ic_delete_2)
                        AwaitHelper.hide(binding.successGroup)
                        binding.primaryButton.setText(AwaitHelper.localizedString(R.string.share, activity))
                        binding.downloadButton.setText(AwaitHelper.localizedString(R.string.download, activity))
                    }
                    1 -> {
                        val binding = activity.binding!!
                        AdsConfig.getInstance().loadNative(
                            activity,
                            activity.getString(R.string.native_cl_success),
                            binding.adContainer
                        )
                        val actionBar = binding.actionBar
                        AwaitHelper.setImage(actionBar.backIcon, R.drawable.ic_home_2)
                        AwaitHelper.setImage(actionBar.actionIcon, R.drawable.ic_share_2)
                        AwaitHelper.show(binding.successGroup)
                        binding.primaryButton.setText(AwaitHelper.localizedString(R.string.go_to_my_creation, activity))
                        // Both states reset the download label, so it stays localized after a
                        // switch between them.
                        binding.downloadButton.setText(AwaitHelper.localizedString(R.string.download, activity))
                    }
                }
            }
            1 -> {
                activity.onImageSaved()
            }
            else -> {
                handleLoadState(value as LoadState)
            }
        }
    }

    suspend fun handleLoadState(viewState: LoadState) {
        val activity = this.activity
        // Branches match on ordinal, so their meaning follows the declaration order of LoadState's
        // constants. An ordinal above 2 throws CancellationException, which ends the collection.
        when (viewState.ordinal) {
            0 -> {
                // Nothing to do for this state.
            }
            1 -> {
                // Both active states hide the loading dialog before the main-thread work runs.
                activity.hideLoading()
                // withContext runs the toast on the main dispatcher, whatever dispatcher the
                // collector was called on.
                withContext(Dispatchers.Main) {
                    activity.showToast(R.string.download_success)
                }
            }
            2 -> {
                // This mirrors ordinal 1 but shows the failure message.
                activity.hideLoading()
                withContext(Dispatchers.Main) {
                    activity.showToast(R.string.download_failed_please_try_again_later)
                }
            }
            else -> throw CancellationException()
        }
    }
}
