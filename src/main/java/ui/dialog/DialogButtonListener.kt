package ui.dialog

import android.view.View

class DialogButtonListener(
    private val owner: ChoiceDialog,
    private val kind: Int
) : (View) -> Unit {
    /**
     * kind 0 runs firstOption, and every other value runs secondOption.
     */
    override fun invoke(v: View) {
        when (kind) {
            0 -> owner.firstOption.invoke()

            else -> owner.secondOption.invoke()
        }
    }
}
