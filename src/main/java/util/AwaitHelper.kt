/*
 * Thin forwards from one object to the app's toast, navigation, view and text helpers, so callers
 * holding only an activity or a view can reach them.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import extensions.getLocalizedText
import extensions.hide as gone
import extensions.show as visible
import utils.finishWithAnim
import utils.setImage

object AwaitHelper {
    fun showMessage(activity: Activity, resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    /** Home, closing every screen above it. */
    fun goHome(activity: Activity) {
        // CLEAR_TOP finishes any screens above an existing home screen. SINGLE_TOP lets that
        // instance take the intent instead of being recreated. The calling screen then finishes
        // itself with the slide-back animation.
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        activity.finishWithAnim()
    }

    fun setImage(view: ImageView, resId: Int) = view.setImage(resId)

    fun hide(view: View) = view.gone()

    fun show(view: View) = view.visible()

    fun localizedString(id: Int, context: Context) = getLocalizedText(id, context)
}
