/*
 * Maps a View-screen action code to its effect; only kind 0 leaves the main thread.
 */
package app.view

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.finishWithAnim

/** 0 deletes the picture, 1 opens My creation, 2 goes back, 5 opens Customize on the record; other kinds do nothing. */
class ViewActionCallback(private val activity: ViewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Runs on the IO dispatcher inside the activity's lifecycle scope, so the work is
            // cancelled if the activity is destroyed.
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) { ViewActivityCoroutine(activity, 3).run() }
            // Opens My creation on top without finishing this screen.
            1 -> activity.startActivity(Intent(activity, MyCreationActivity::class.java))
            2 -> activity.finishWithAnim()
            5 -> activity.suggestionViewModel.openEditor(activity)
        }
    }
}
