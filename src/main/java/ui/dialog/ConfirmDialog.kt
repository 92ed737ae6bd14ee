/*
 * Shows a yes/no confirmation dialog whose title is the localized text for messageId. Each button
 * goes through the debounced click helper, with 200L as its interval, to a ConfirmClickListener
 * that invokes onNoClick or onYesClick. Both callbacks do nothing until assigned.
 */
package ui.dialog

import android.app.Activity
import app.binding.ConfirmViewHolder
import base.BaseDialog
import com.mirodor.anime.cute.avatar.creator.R
import extensions.animateRotate
import extensions.getLocalizedText
import extensions.hide
import utils.setOnClick as setDebouncedClick

class ConfirmDialog(
    private val context: Activity,
    private val messageId: Int,
    private val animated: Boolean,
) : BaseDialog(context) {

    private val layoutId = R.layout.dialog_confirm

    var onNoClick: () -> Unit = { }
    var onYesClick: () -> Unit = { }

    override fun getLayoutRes(): Int = layoutId

    override fun initListeners() {
        (getBinding() as ConfirmViewHolder).btnNo.setDebouncedClick(200L, ConfirmClickListener(this, 0))

        (getBinding() as ConfirmViewHolder).btnYes.setDebouncedClick(200L, ConfirmClickListener(this, 1))

    }

    override fun initViews() {
        // When animated, the No button is hidden and Yes is rotated 90 degrees, so Yes is the only
        // choice left on screen.
        if (animated) {
            (getBinding() as ConfirmViewHolder).btnNo.hide()

            (getBinding() as ConfirmViewHolder).btnYes.animateRotate("horizontal", angle = 90);

        }
        (getBinding() as ConfirmViewHolder).tvTitle.text = getLocalizedText(messageId, context)

    }

    companion object {
        const val defaultFlag = 0
    }
}
