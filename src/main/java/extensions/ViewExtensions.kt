/*
 * Small View helpers for visibility, a dp-based top margin and elevation, an endless swing
 * animation, and reading a string in the saved language.
 */
package extensions

import android.content.Context
import android.view.View
import util.LocaleHelper

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The string in the saved language. */
fun getLocalizedText(id: Int, context: Context): String {
    LocaleHelper.setLocale(context)
    return context.getString(id)
}

/** Swings the view around its vertical ("horizontal") or horizontal axis by angle degrees and back, over and over. */
fun View.animateRotate(direction: String, angle: Int) {
    // Any direction other than "horizontal" swings around the X axis.
    val axis = if (direction == "horizontal") View.ROTATION_Y else View.ROTATION_X
    // Keyframes run 0 to angle to 0, so an angle of 15 swings out to 15 degrees and back every
    // 1200 ms. The animator is not returned.
    android.animation.ObjectAnimator.ofFloat(this, axis, 0f, angle.toFloat(), 0f).apply {
        duration = 1200
        repeatCount = android.animation.ValueAnimator.INFINITE
        start()
    }
}

/** Sets the top margin in dp (the only side the screens set). */
fun View.setMargin(side: String, dp: Int) {
    val params = layoutParams as android.view.ViewGroup.MarginLayoutParams
    // For example, 16 dp on a density-2.0 screen becomes a 32 px top margin, and toInt drops any
    // fraction. Any other side leaves the params unchanged but still reassigns them.
    if (side == "top") params.topMargin = (dp * resources.displayMetrics.density).toInt()
    layoutParams = params
}

fun View.setElevationDp(dp: Float) {
    // dp are converted to pixels by the screen density; the value is not rounded.
    elevation = dp * resources.displayMetrics.density
}
