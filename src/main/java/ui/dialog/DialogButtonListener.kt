package ui.dialog

import android.view.View

class DialogButtonListener(
    private val owner: ChoiceDialog,
    private val kind: Int
) : (View) -> Unit {
    /**
     * kind 0 runs positiveAction, and every other value runs negativeAction.
     */
    override fun invoke(v: View) {
        when (kind) {
            0 -> owner.positiveAction.invoke()

            else -> owner.negativeAction.invoke()
        }
    }
}
