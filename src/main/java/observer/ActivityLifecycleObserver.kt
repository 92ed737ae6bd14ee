/*
 * Forwards the activity's resume and pause events to its playMusic and pauseMusic. It acts only
 * once it is registered on that activity's lifecycle, and it uses the stored activity rather than
 * the owner argument.
 */
package observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity

/** Keeps the shared music to the foreground: it pauses with the screen and resumes with the next one. */
class ActivityLifecycleObserver(private val activity: BaseActivity<*>) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.playMusic()
    }

    override fun onPause(owner: LifecycleOwner) {
        activity.pauseMusic()
    }
}
