package app.velderen

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ActivityFlowCoroutine
import app.helpers.AwaitHelper
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Chooses the click action by kind: 0 goes to AwaitHelper, 1 runs ActivityFlowCoroutine, and any
 * other value composes a random avatar.
 */
class RollClickHandler(private val activity: VeldeRenActivity, private val kind: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> AwaitHelper.handleClick(activity)
            1 -> activity.lifecycleScope.launch {
                ActivityFlowCoroutine(activity, 1).run()
            }

            else -> activity.lifecycleScope.launch(Dispatchers.IO) {
                // This runs on Dispatchers.IO because composing blocks on Glide loads. It is tied
                // to the activity's lifecycleScope.
                RollBitmapCoroutine(activity, 1).run()
            }
        }
    }
}
