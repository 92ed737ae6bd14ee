/*
 * Routes values from several of the customize activity's flows into updates to the screen and the
 * view model, choosing the handling by the kind given at construction. Kinds 0 to 3 take raw
 * values: a model list for the initial selection, a navigation list that refreshes the navigation,
 * color and layer adapters, and booleans that flip the rotating views or hide a part. Any other
 * kind treats values as session events, which drive the loading indicator, saving, analytics and
 * the screen change after a save or an error.
 */
package app.customize

import analytics.AnalyticsLogger
import app.binding.PanelBinding
import app.data.ImageError
import app.data.ImageSaved
import app.data.LoadingState
import app.data.SessionData
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.NavigationModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// One collector class for several flows of the activity; kind picks which values it handles.
class CustomizeEventCollector(
    private val activity: CustomizeActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Each branch casts the value to the type its kind expects without checking, so a collector
     * built with the wrong kind for a flow throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> CustomizeActivity.initializeSelection(activity, value as ArrayList<CustomizeModel>)
            1 -> {
                val list = value as ArrayList<*>
                // An empty navigation list is ignored, and all three adapters keep their previous
                // contents.
                if (list.isNotEmpty()) {
                    activity.navigationAdapter.submitList(list as ArrayList<NavigationModel>)
                    // The color and layer lists follow selectedLayer, which must be valid for both
                    // lists.
                    activity.colorAdapter.submitList(activity.viewModel.colorItemNavList[activity.viewModel.selectedLayer])
                    activity.layerAdapter.submitList(activity.viewModel.itemNavList[activity.viewModel.selectedLayer])
                    if (!activity.viewModel.colorItemNavList[activity.viewModel.selectedLayer].isEmpty()) {
                        val binding = activity.binding!! as PanelBinding
                        // indexOfFirst returns -1 when no color is selected, and coerceAtLeast(0)
                        // turns that into a scroll to the first item.
                        binding.rcvColor.smoothScrollToPosition(activity.viewModel.colorItemNavList[activity.viewModel.selectedLayer].indexOfFirst { it.isSelected }.coerceAtLeast(0))
                    }
                }
            }
            2 -> {
                val flag = value as Boolean
                // True mirrors each view by rotating it -180 degrees around Y, and false restores
                // 0. Null entries in the list are skipped.
                val targetRotateY = if (flag) -180f else 0f
                val imageViews = activity.viewModel.rotatingViews
                imageViews.forEach { it?.rotationY = targetRotateY }
            }
            3 -> {
                val flag = value as Boolean
                val binding = activity.binding!! as PanelBinding
                // Posting hides or shows the part on the panel's UI thread after messages already
                // queued, not inside this emit.
                binding.layoutCustomLayer.post(HidePartRunnable(flag, binding, activity))
            }
            else -> handleEvent(value as SessionData)
        }
    }

    private suspend fun handleEvent(event: SessionData) {
        when (event) {
            is LoadingState -> {
                activity.showLoading()
            }

            is ImageSaved -> {
                // In mode 1 the code logs an "_edit" event, saves through saveAvatarToLocalEdit
                // and passes 0 to gotoCustomize. Other modes log "_done", use saveAvatarToLocal
                // and pass 1. customizeModel.value must be non-null here, or the !! throws.
                if (activity.viewModel.mode == 1) {
                    AnalyticsLogger.logEvent(
                        activity,
                        "click_item_" + activity.viewModel.customizeModel.value!!.dataName + "_edit",
                        activity.viewModel.customizeModel.value!!.avatar
                    )
                    activity.viewModel.saveAvatarToLocalEdit(
                        activity,
                        event.path
                    )
                    activity.hideLoading()
                    // gotoCustomize runs on the main dispatcher, only after the save call has
                    // returned and loading has been hidden.
                    withContext(Dispatchers.Main) {
                        activity.gotoCustomize(event, 0)
                    }
                } else {
                    AnalyticsLogger.logEvent(
                        activity,
                        "click_item_" + activity.viewModel.customizeModel.value!!.dataName + "_done",
                        activity.viewModel.customizeModel.value!!.avatar
                    )
                    activity.viewModel.saveAvatarToLocal(activity, event.path)
                    activity.hideLoading()
                    withContext(Dispatchers.Main) {
                        activity.gotoCustomize(event, 1)
                    }
                }
            }

            is ImageError -> {
                // On an error the indicator is hidden first, then the activity returns to
                // character view mode on the main dispatcher.
                activity.hideLoading()
                withContext(Dispatchers.Main) {
                    activity.returnToCharacterViewMode()
                }
            }
        }
    }
}
