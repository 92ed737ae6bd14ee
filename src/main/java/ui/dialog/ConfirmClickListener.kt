/*
 * Maps a confirm dialog button click to a callback: kind 0 runs onNoClick, and any other kind runs
 * onYesClick.
 */
package ui.dialog

import android.view.View

class ConfirmClickListener(
    private val owner: ConfirmDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> owner.onNoClick.invoke()

            else -> owner.onYesClick.invoke()
        }
    }
}
