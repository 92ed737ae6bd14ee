/*
 * Performs one activity task chosen by caseIndex. Cases 0–5 collect a view model flow into a
 * CreationStateCollector that receives the same index. Case 6 runs AvatarTaskCoroutine case 7
 * under the activity lifecycle. The remaining cases toggle loading or update the window after a
 * short delay.
 */
package app.avatar.suggestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.actions.AvatarTaskCoroutine
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlinx.coroutines.delay
import utils.AppActivityContracts

class ObserveCreationsJob(private val activity: MyCreationActivity, private val caseIndex: Int) {
    suspend fun run() {
        with(activity) {
            when (caseIndex) {
                0 -> { myCreationViewModel.tabIndexFlow.collect(CreationStateCollector(this, 0)) }
                1 -> { myCreationViewModel.messageFlow.collect(CreationStateCollector(this, 1)) }
                2 -> { myCreationViewModel.albumItems.collect(CreationStateCollector(this, 2)) }
                3 -> { myCreationViewModel.avatarItems.collect(CreationStateCollector(this, 3)) }
                4 -> { shareViewModel.items.collect(CreationStateCollector(this, 4)) }
                5 -> { myCreationViewModel.allSelected.collect(CreationStateCollector(this, 5)) }
                // repeatOnLifecycle starts the block each time the activity reaches STARTED and
                // cancels it when the activity drops below that state.
                6 -> { repeatOnLifecycle(Lifecycle.State.STARTED) { AvatarTaskCoroutine(7, activity, null).run(this) } }
                7 -> { showLoading() }
                // Waits 300 ms before calling updateWindow with true. Every index above 9 takes
                // the same path through else.
                8 -> { delay(300); AppActivityContracts.updateWindow(true, this) }
                9 -> { hideLoading() }
                else -> { delay(300); AppActivityContracts.updateWindow(true, this) }
            }
        }
    }
}
