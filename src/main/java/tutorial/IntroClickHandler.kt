/*
 * A click function usable wherever a (View) -> Unit is taken; any click asks the intro activity
 * for its next page.
 */
package tutorial

import android.view.View
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity

/** Kind 0 is the Next button of the later pages, kind 1 the first page's: both go to the next page. */
class IntroClickHandler(private val activity: IntroActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.goToNextPage()
    }
}
