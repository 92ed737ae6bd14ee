/*
 * Runs one setup or update step for AddCharacterActivity, chosen by caseIndex, where state is the
 * position used by the two background selection steps. Steps 2–4 attach AddCharacterCollector
 * instances to the view model's tab, selection and editing flows, and they suspend while
 * collecting. The loading steps show the loading indicator first and hide it again when they
 * finish. initialise loads the options, reads the character path from the intent, loads the
 * character and then resets the selection on the main dispatcher.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.EditorBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import app.extensions.setFontId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * state is used only by selectBackgroundColor and selectBackgroundImage, as the index to select.
 */
class AddCharacterTask(private val caseIndex: Int, private var state:Int = 0, private val activity:AddCharacterActivity) {
    suspend fun run(): Unit = run {
        // Any caseIndex outside 0 to 8 falls through to initialise.
        when (caseIndex) {
            0 -> loadOptionsAndClear()
            1 -> loadAndRefresh()
            2 -> collectTabs()
            3 -> collectSelections()
            4 -> collectEditing()
            5 -> observeTasks()
            6 -> selectBackgroundColor()
            7 -> selectBackgroundImage()
            8 -> resetSelection()
            else -> initialise()
        }
    }

    /**
     * Sets the colour position to -1 and selects the background at position state;
     * selectBackgroundColor does the mirror image.
     */
    private suspend fun selectBackgroundImage() {
        with(activity){
            // Clearing the colour adapter's position and flags means only one of the two lists
            // shows a selection.
            colorAdapter.selectedPosition = -1
            viewModel.colorOptions.forEach { it.isSelected = false }
            // For example, with state 2 only the background option at index 2 is flagged; a state
            // past the end of the list leaves every option unflagged.
            viewModel.backgroundOptions.forEachIndexed { i, option -> option.isSelected = i == state }
            backgroundAdapter.selectPosition(viewModel.backgroundOptions, state)
        }
    }

    private suspend fun selectBackgroundColor() {
        with(activity){
            // The colour path mirrors the image path: the background adapter is cleared so that
            // only the colour list holds a selection.
            backgroundAdapter.selectedPosition = -1
            viewModel.backgroundOptions.forEach { it.isSelected = false }
            viewModel.colorOptions.forEachIndexed { i, option -> option.isSelected = i == state }
            colorAdapter.selectPosition(viewModel.colorOptions, state)
        }
    }

    private suspend fun resetSelection() {
        with(activity){
            // Tab 0 and item 0 are the values that AddCharacterCollector reads as the first tab
            // and the background-image list.
            viewModel.setSelectedTab(0)
            viewModel.selectedItem.value = 0
            backgroundAdapter.submitList(viewModel.backgroundOptions)
            stickerAdapter.submitList(viewModel.stickerOptions)
            fontAdapter.setItems(viewModel.fontOptions)
            colorAdapter.submitList(viewModel.colorOptions)
            textColorAdapter.setItems(viewModel.textColorOptions)
            speechAdapter.submitList(viewModel.speechOptions)
            // This ends the loading indicator that initialise shows.
            hideLoading()
        }
    }

    private suspend fun observeTasks() {
        with(activity){
            // Hands the task block to the lifecycle helper and suspends until it completes
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle starts this block each time the activity reaches STARTED and
                // cancels it when the activity drops below that state.
                AvatarTaskCoroutine(1, activity, null).run(this)
            }
        }
    }

    private suspend fun collectEditing() {
        // collect suspends here until the flow completes or the coroutine is cancelled, so this
        // step does not return while the flow is active.
        activity.viewModel.editingState.collect(AddCharacterCollector(2, activity))
    }

    private suspend fun collectSelections() {
        activity.viewModel.selectedItemState.collect(AddCharacterCollector(1, activity))
    }

    private suspend fun collectTabs() {
        activity.viewModel.selectedTabState.collect(AddCharacterCollector(0, activity))
    }

    private suspend fun loadAndRefresh() {
        with(activity){
            showLoading()
            // Options are loaded on the IO dispatcher, while the view changes below need the
            // caller's context.
            withContext(Dispatchers.IO) {
                loadOptionsAndClear()
            }
            with((binding as EditorBinding)){
                with(drawView){
                    // The draw and redo lists are emptied, and the current draw is released and
                    // set to null so it is not drawn again; invalidate then redraws the empty
                    // canvas.
                    drawList.clear()
                    redoList.clear()
                    currentDraw?.release()
                    currentDraw = null
                    invalidate()
                }
                imvPreview.setImageBitmap(null)
                imvPreview.setBackgroundColor(getColor(R.color.transparent))
                editText.setText("")
                // first() throws if fontOptions is empty, and textColorOptions[1] needs at least
                // two entries.
                editText.setFontId(viewModel.fontOptions.first().color)
                editText.setTextColor(viewModel.textColorOptions[1].color)
            }
            AddCharacterActivity.loadCharacter(this, viewModel.lastPath, 4)
            hideLoading()
            // The adapters are given the options again because loadOptionsAndClear has reloaded
            // them.
            backgroundAdapter.submitList(viewModel.backgroundOptions)
            stickerAdapter.submitList(viewModel.stickerOptions)
            fontAdapter.setItems(viewModel.fontOptions)
            colorAdapter.submitList(viewModel.colorOptions)
            textColorAdapter.setItems(viewModel.textColorOptions)
            speechAdapter.submitList(viewModel.speechOptions)
        }
    }

    private suspend fun loadOptionsAndClear() {
        with(activity){
            viewModel.run {
                loadOptions(this@with)
                // pendingDrawables is cleared only after loadOptions has returned.
                pendingDrawables.clear()
            }
        }
    }

    private suspend fun initialise() {
        with(activity){
            showLoading()
            viewModel.loadOptions(this)
            // If the intent has no path, lastPath is set to an empty string instead of null.
            viewModel.lastPath = intent.getStringExtra("INTENT_KEY")?:""
            AddCharacterActivity.loadCharacter(this, viewModel.lastPath, 4)
            // resetSelection updates the adapters and the loading view, so it runs on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                resetSelection()
            }
        }
    }
}
