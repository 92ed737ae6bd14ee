/*
 * On each page change, page 0 shows btnNextFirst and hides flNext completely, and every later page
 * does the opposite. btnNextFirst becomes invisible rather than gone, so it still keeps its space
 * in the layout.
 */
package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity

/** The first page shows its own Next button; the later pages show the one beside the dots. */
class TutorialPageListener(private val activity: IntroActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.btnNextFirst.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        activity.binding.flNext.visibility = if (position == 0) View.GONE else View.VISIBLE
    }
}
