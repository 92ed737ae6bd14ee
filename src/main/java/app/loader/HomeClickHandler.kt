/*
 * Turns a Home control index into navigation: 0 to 3 open their screen with a slide transition,
 * and any other index ends the process. Implementing both function types lets one object serve as
 * a click listener or be called directly.
 */
package app.loader

import android.content.Intent
import android.view.View
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.SettingsActivity
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlin.system.exitProcess

/** Home's controls: 0 settings, 1 maker, 2 lucky roll, 3 creation; 4 ends the app. */
class HomeClickHandler(private val activity: HomeActivity, private val index: Int) : (View) -> Unit, () -> Unit {
    /**
     * The clicked view is ignored, so both entry points take the same path.
     */
    override fun invoke(view: View) = invoke()

    @Suppress("DEPRECATION")
    override fun invoke() {
        // exitProcess returns Nothing, so the when still types as a Class and the two lines below
        // run only for 0 to 3.
        val screen = when (index) {
            0 -> SettingsActivity::class.java
            1 -> ChooseAvatarActivity::class.java
            2 -> VeldeRenActivity::class.java
            3 -> MyCreationActivity::class.java
            else -> exitProcess(0)
        }
        activity.startActivity(Intent(activity, screen))
        // Must follow startActivity to apply to that transition; the call is deprecated, hence the
        // suppression above.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
