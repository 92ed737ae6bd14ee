/*
 * A two-button dialog on BaseDialog using the dialog_create_name layout. Its three callbacks are
 * no-ops until the caller replaces them. Both buttons go through DialogButtonListener, with kinds
 * 0 and 1, under a 200 ms debounce.
 */
package ui.dialog

import android.app.Activity
import app.binding.ChoiceDialogBinding
import base.BaseDialog
import com.mirodor.anime.cute.avatar.creator.R
import utils.setOnClick as setDebouncedClick

/** The sticker pack's name dialog: Yes runs positiveAction, No negativeAction; onConfirm takes the name. */
class ChoiceDialog(context: Activity) : BaseDialog(context) {

    var positiveAction: () -> Unit = { }
    var negativeAction: () -> Unit = { }
    var onConfirm: (String) -> Unit = { }

    val binding get() = getBinding() as ChoiceDialogBinding

    override fun getLayoutRes(): Int = R.layout.dialog_create_name

    override fun initViews() {}

    override fun initListeners() {
        binding.btnYes.setDebouncedClick(200L, DialogButtonListener(this, 0))
        binding.btnNo.setDebouncedClick(200L, DialogButtonListener(this, 1))
    }

    companion object {
        const val defaultChoice = 0
    }
}
