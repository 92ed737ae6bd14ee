/*
 * Extension helpers that fold a common two-step view or activity action into one call, so screens
 * don't repeat the pair.
 */
package utils

import android.app.Activity
import android.view.View
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.DebouncedClickListener
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity

/** A click that runs at most once per interval, shared by every debounced view. */
fun View.setOnClick(intervalMillis: Long, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}

/** Sets the picture and shows the view (the action bar's buttons start hidden). */
fun ImageView.setImage(resId: Int) {
    setImageResource(resId)
    visibility = View.VISIBLE
}

/** Finishes with the slide-back animation. */
@Suppress("DEPRECATION")
fun Activity.finishWithAnim() {
    finish()
    // This must come right after finish() so the system uses these animations for this closing
    // transition instead of its default.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
}

fun TextView.bold() {
    // Passes the current typeface, so the font family stays and only the bold style is added.
    setTypeface(typeface, Typeface.BOLD)
}

/** Plays (true) or pauses (false) the background music, as the music button left it. */
fun BaseActivity<*>.setMusic(play: Boolean) {
    if (play) playMusic() else pauseMusic()
}
