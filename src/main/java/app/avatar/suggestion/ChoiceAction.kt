/*
 * Turns a kind code into the action of one name-dialog button, as a no-argument function the
 * dialog can call.
 */
package app.avatar.suggestion

import app.actions.DeferredCallback
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import ui.dialog.ChoiceDialog

/** The name dialog's buttons: kind 0 hands a non-blank name to onConfirm (a blank one only toasts), any other kind closes it. */
class ChoiceAction(private val dialog: ChoiceDialog, private val activity: MyCreationActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind except 0, not only 1, dismisses the dialog.
        when (kind) {
            0 -> DeferredCallback(19, dialog.binding, dialog)(null)
            else -> dialog.dismiss()
        }
    }
}
