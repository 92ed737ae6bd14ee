/*
 * Applies a hide or show decision to the selected slot's view and to the hide button's icon,
 * packaged as a Runnable.
 */
package app.customize

import android.view.View
import app.binding.PanelBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity

/** Hides (hidden) or shows the selected part, and gives btnHide the matching icon. */
class HidePartRunnable(
    private val hidden: Boolean,
    private val binding: PanelBinding,
    private val activity: CustomizeActivity,
) : Runnable {
    override fun run() {
        // INVISIBLE, unlike GONE, keeps the view's size and place in its parent.
        activity.viewModel.imageViews[activity.viewModel.positionCustom].visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        // The button shows ic_show while the part is hidden and ic_hide while it is visible.
        binding.btnHide.setImageResource(if (hidden) R.drawable.ic_show else R.drawable.ic_hide)
    }
}
