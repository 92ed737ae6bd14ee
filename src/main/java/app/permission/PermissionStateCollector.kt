/*
 * Mirrors a Boolean flow onto one switch image of the permission screen.
 */
package app.permission

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity
import kotlinx.coroutines.flow.FlowCollector

/** Type 0 shows the storage state on its switch, type 1 the notification state. */
class PermissionStateCollector(private val activity: PermissionActivity, private val type: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Any type other than 0 falls to the notification switch.
        val switch = if (type == 0) activity.binding.switchPermission else activity.binding.switchNotification
        // Each emission redraws the image, so repeated equal values do no harm.
        switch.setImageResource(if (value) R.drawable.ic_sw_on else R.drawable.ic_sw_off)
    }
}
