/*
 * Shows a color picker dialog with a hue slider, a close button and a done button. Each button
 * goes through the debounced click helper, with 200L as its interval, to a
 * ColorPickerClickListener that calls back into this dialog. Both callbacks do nothing until the
 * caller assigns them.
 */
package ui.dialog

import app.actions.DeferredCallback
import android.graphics.Color
import app.binding.ColorPickerViewHolder
import base.BaseDialog
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import utils.setOnClick as setDebouncedClick

class ColorPickerDialog
    (
    activity: AddCharacterActivity,
) : BaseDialog(activity) {

    private val layoutId = R.layout.dialog_color_picker

    override fun getLayoutRes(): Int = layoutId
    var onColorChanged: (Int) -> Unit = { }
    var onClose: () -> Unit = { }
    // Read by the Done listener when it is clicked, so pressing Done before any choice is recorded
    // passes Color.WHITE.
    var selectedColor: Int = Color.WHITE
    override fun initListeners() {
        (getBinding() as ColorPickerViewHolder).colorPicker.apply {
            // Only records the choice and shows its code; onColorChanged fires only when Done is pressed.
            setOnColorChangedListener(DeferredCallback(18, this@ColorPickerDialog, getBinding()))
        }

        (getBinding() as ColorPickerViewHolder).btnClose.setDebouncedClick(200L, ColorPickerClickListener(this, 0))

        (getBinding() as ColorPickerViewHolder).btnDone.setDebouncedClick(200L, ColorPickerClickListener(this, 1))

    }

    // The slider must be attached here so the picker has a hue source before the user interacts
    // with it.
    override fun initViews() {
        (getBinding() as ColorPickerViewHolder).colorPicker.setHueSliderView((getBinding() as ColorPickerViewHolder).hueSlider)
    }

    companion object {
        const val defaultIndex = 0
    }
}
