/*
 * Applies values from the editor's flows to the AddCharacterActivity screen, with the
 * constructor's kind deciding how each value is read. Kind 2 takes a Boolean that moves the
 * function panel up and, when false, also drops the keyboard and the system bars; kind 0 takes a
 * tab index; kind 1 takes a background option index; any other kind hands the value to handleEvent
 * as a SessionData event. AddCharacterTask builds one collector per flow with kinds 0, 1 and 2. A
 * value of the wrong type for its kind fails the cast with a ClassCastException.
 */
package app.actions

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.binding.EditorBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import constants.AppConstants
import extensions.hide as gone
import utils.AppActivityContracts.updateWindow as hideSystemBars
import extensions.setElevationDp
import extensions.setMargin
import extensions.show as visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.data.ImageError
import app.data.ImageSaved
import app.data.LoadingState
import app.data.SessionData

/**
 * The kind is fixed when the collector is built, so each instance serves a single flow and never
 * changes how it reads values.
 */
class AddCharacterCollector(private val kind:Int, private val activity: AddCharacterActivity):FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            2 -> {
                val isExpanded = value as Boolean
                activity.run {
                    with((binding as EditorBinding)) {
                        if (isExpanded){
                            // The -170 is in dp and is scaled to pixels; on a 3.0 density screen
                            // it gives -510 px, which pulls flFunction up. marginParams must
                            // already be set, or the !! throws.
                            viewModel.marginParams!!.topMargin = (-170*resources.displayMetrics.density).toInt()
                            // The same params object is assigned back because setting layoutParams
                            // makes the view lay itself out again; changing the margin alone would
                            // not do that.
                            flFunction.layoutParams = viewModel.marginParams
                        }else{
                            viewModel.marginParams!!.topMargin = 0
                            flFunction.layoutParams = viewModel.marginParams
                            // The keyboard is hidden only when a view has focus, since its window
                            // token is needed; the !! assumes InputMethodManager is always
                            // available.
                            currentFocus?.let {
                                ContextCompat.getSystemService(activity, InputMethodManager::class.java)!!.hideSoftInputFromWindow(
                                    it.windowToken, 0)
                            }
                            // Focus is cleared after the keyboard is hidden, and the system bars
                            // are hidden again as the last step.
                            editText.clearFocus()
                            hideSystemBars(true,activity)
                        }
                    }
                }
            }
            0 -> with(value as Int) {
                // A value of -1 means no tab is selected, so nothing changes.
                if (this != -1) {
                    // Highlight the selected tab icon and show only its indicator
                    activity.tabIcons.forEachIndexed { index, view ->
                        val (iconRes, isSelected) = if (index == this) {
                            // The selected and unselected icon arrays and tabIndicators are read
                            // at each tabIcons index, so all of them need at least as many entries
                            // as tabIcons.
                            Pair(AppConstants.selectedTabIcons[index], true)
                        } else {
                            Pair(AppConstants.unselectedTabIcons[index], false)
                        }
                        view.setImageResource(iconRes)
                        activity.tabIndicators[index].visibility = if (isSelected) View.VISIBLE else View.GONE
                    }
                    (activity.binding as EditorBinding).firstTabPanel.run{visibility = if (this@with != 0) View.GONE else View.VISIBLE}
                }
            }
            1 ->  {
                // Only 0 (background images) and 1 (colours) change the UI; -1 and any other value
                // leave it as it is.
                if ((value as Int) != -1) with(activity) {
                    with(binding as EditorBinding) {
                        // The chosen label turns pink, gets 20sp text, a 0 top margin, 22dp
                        // elevation and the selected background. The other label turns gray, with
                        // 16sp text, a 16 margin and 14dp elevation.
                        if (value == 0){
                            rcvBackgroundImage.visible()
                            rcvBackgroundColor.gone()
                            tvTitle.setTextColor(getColor(R.color.pink_F41D85))
                            tvSubtitle.setTextColor(getColor(R.color.gray_80))
                            tvTitle.setMargin("top", 0)
                            tvSubtitle.setMargin("top", 16)
                            tvTitle.setElevationDp(22f)
                            tvSubtitle.setElevationDp(14f)
                            tvTitle.textSize = 20f
                            tvSubtitle.textSize = 16f
                            tvTitle.setBackgroundResource(R.drawable.bg_option_selected)
                            tvSubtitle.setBackgroundResource(R.drawable.bg_option_not_select_right)
                            // The list is submitted again so that the list which has just become
                            // visible shows the current options.
                            backgroundAdapter.submitList(viewModel.backgroundOptions)
                        }
                        if (value == 1){
                            rcvBackgroundImage.gone()
                            rcvBackgroundColor.visible()
                            tvTitle.setTextColor(getColor(R.color.gray_80))
                            tvSubtitle.setTextColor(getColor(R.color.pink_F41D85))
                            tvTitle.setMargin("top", 16)
                            tvSubtitle.setMargin("top", 0)
                            tvTitle.setElevationDp(14f)
                            tvSubtitle.setElevationDp(22f)
                            tvTitle.textSize = 16f
                            tvSubtitle.textSize = 20f
                            tvTitle.setBackgroundResource(R.drawable.bg_option_not_select_left)
                            tvSubtitle.setBackgroundResource(R.drawable.bg_option_selected)
                            colorAdapter.submitList(viewModel.colorOptions)
                        }
                    }
                }
            }
            else -> handleEvent(value as SessionData)
        }
    }

    /**
     * Only ImageError, ImageSaved and LoadingState have branches, so any other SessionData does
     * nothing.
     */
    suspend fun handleEvent(message: SessionData) {
        when (message) {
            is ImageError -> activity.run {
                hideLoading()
                // hideLoading() runs first, and the toast is shown on the main dispatcher.
                withContext(Dispatchers.Main){showToast(R.string.save_failed_please_try_again)}
            }
            is ImageSaved -> Intent(activity, ViewActivity::class.java).also { intent ->
                intent.putExtra("INTENT_KEY",message.path)
                intent.putExtra("TYPE_KEY",1)
                // The slide-in-right and slide-out-left animations are packed into the bundle that
                // is passed to startActivity.
                val options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left,)
                // The loading indicator is dismissed on the collector's own context before the
                // switch to Main for the navigation.
                activity.hideLoading()
                withContext(Dispatchers.Main){
                    activity.startActivity(intent, options.toBundle())
                }
            }
            is LoadingState -> activity.showLoading()
        }
    }
}
