/*
 * Gives PermissionActivity one suspend entry point per observed source, picked by the constructor
 * type. Each StateFlow branch passes a PermissionStateCollector with the same type number as its
 * own, so the collector can tell which state it receives. Because a StateFlow never completes,
 * collect does not return in those branches until its coroutine is cancelled.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.actions.AvatarTaskCoroutine
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity

/**
 * Type 0 collects storage state and type 1 collects notification state. Any other value hands an
 * AvatarTaskCoroutine to repeatOnLifecycle.
 */
class PermissionFlowCollector(activity: PermissionActivity, type: Int) {
    private val type = type
    private val activity = activity
    suspend fun collect() {
        if(type == 0){
            activity.viewModel.storageStateFlow.collect(
                PermissionStateCollector(activity, 0)
            )
        } else if(type == 1){
            activity.viewModel.notificationStateFlow.collect(
                PermissionStateCollector(activity, 1)
            )
        } else {
            val action = AvatarTaskCoroutine(9, activity, null)
            // repeatOnLifecycle suspends until the activity is destroyed, starting the action each
            // time the lifecycle reaches STARTED and cancelling it when the lifecycle drops below
            // that state.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) { action.run(this) }
        }
    }
}
