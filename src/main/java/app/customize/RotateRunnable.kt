package app.customize

import android.view.View
import app.binding.PanelBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity

/** Hides (flag) or shows the selected part, and gives btnHide the matching icon. */
class RotateRunnable(
    private val flag: Boolean,
    private val binding: PanelBinding,
    private val activity: CustomizeActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        activity.viewModel.imageViews[activity.viewModel.positionCustom].visibility = if (flag) View.INVISIBLE else View.VISIBLE
        binding.btnHide.setImageResource(if (flag) R.drawable.ic_show else R.drawable.ic_hide)
    }
}
