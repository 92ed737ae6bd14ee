/*
 * Routes a color picker dialog button click: kind 0 calls the dialog's onClose, and any other kind
 * passes its current selectedColor to onColorChanged.
 */
package ui.dialog

import android.view.View

class ColorPickerClickListener(
    private val owner: ColorPickerDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> owner.onClose.invoke()

            else -> owner.onColorChanged.invoke(owner.selectedColor)
        }
    }
}
