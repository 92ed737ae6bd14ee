package app.velderen

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Chooses the click action by kind: 0 goes back, 1 continues with the rolled avatar, and any
 * other value composes a random avatar.
 */
class RollClickHandler(private val activity: VeldeRenActivity, private val kind: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> activity.onBackPressed()
            1 -> activity.lifecycleScope.launch {
                activity.rollViewModel.value.next(activity)
            }

            else -> activity.lifecycleScope.launch(Dispatchers.IO) {
                // This runs on Dispatchers.IO because composing blocks on Glide loads. It is tied
                // to the activity's lifecycleScope.
                RollBitmapCoroutine(activity, 1).run()
            }
        }
    }
}
