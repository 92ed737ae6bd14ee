package app.customize

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mode 1 selects layer `position`. Mode 2 blanks the selected item's path and label. Other modes
 * load the path for `position` (row 1: a random part). View work is switched to Dispatchers.Main.
 */
suspend fun CustomizeActivity.SelectLayerCoroutine(position: Int, mode: Int) {
    when (mode) {
        1 -> {
            viewModel2.selectedLayer = position
            viewModel2.selectedItem = viewModel2.customizeState.value!!.layerList[position].positionCustom
            val navigationItems = viewModel2.navigationItems
            // Afterwards only the navigation entry at `position` is selected.
            navigationItems.value = navigationItems.value.mapIndexed { index, navigationModel ->
                navigationModel.copy(isSelected = (index == position))
            }.toCollection(ArrayList())

            withContext(Dispatchers.Main) {
                SaveAvatarCoroutine(this@SelectLayerCoroutine, null, 0).invoke(this, null)
            }
        }

        2 -> {
            // The slot is marked loaded even though its path becomes empty.
            viewModel2.loaded[viewModel2.selectedItem] = true

            viewModel2.imagePaths[viewModel2.selectedItem] = ""
            viewModel2.labels[viewModel2.selectedLayer] = ""
            viewModel2.updateSelection(viewModel2.selectedLayer, position)

            withContext(Dispatchers.Main) {
                SaveAvatarCoroutine(this@SelectLayerCoroutine, null, 1).invoke(this, null)
            }
        }

        else -> {
            val path = viewModel2.resolveItemPath(position)
            withContext(Dispatchers.Main) {
                // Row 1 picks a random part: its colours are shown and its row is scrolled to.
                if (position == 1) ScrollToSelectedColorCoroutine(path, true) else ImageLoadCoroutine(path, 0)
            }
        }
    }
}
