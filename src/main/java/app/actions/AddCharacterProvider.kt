/*
 * Supplies values or performs actions for the add-character activity when invoked, with kind
 * choosing which. Kind 0 returns a new font adapter, and kinds 1 and 2 return its buttons and
 * panels as lists. Kind 3 and the color-picker kinds act for their side effects and return Unit.
 */
package app.actions

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.adapter.FontAdapter
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import ui.dialog.ColorPickerDialog
import utils.AppActivityContracts

class AddCharacterProvider(
  val activity: AddCharacterActivity,
  val kind: Int,
) : () -> Any {

  override operator fun invoke(): Any = when (kind) {
    0 -> FontAdapter(activity)
    // The buttons follow the same background, sticker, text and speech order as the panels in kind
    // 2, so equal positions pair up.
    1 -> listOf<ImageView>(
      activity.binding.btnBackground,
      activity.binding.btnSticker,
      activity.binding.btnText,
      activity.binding.btnSpeech
    )

    2 -> listOf<LinearLayout>(
      activity.binding.lnlBackground,
      activity.binding.lnlSticker,
      activity.binding.lnlText,
      activity.binding.lnlSpeech
    )

    // The picked image comes back to the activity's result handling under REQUEST_CODE.
    3 -> activity.startActivityForResult(
      Intent(Intent.ACTION_PICK).setType("image/*"),
      AddCharacterActivity.REQUEST_CODE
    )

    4 -> {
      val dialog = ColorPickerDialog(activity)
      dialog.show()
      dialog.onClose = DeferredAction(0, dialog, activity)
      // Kind 4 and the else branch differ only in the Boolean given to DialogResultAction. Closing
      // the dialog is handled by DeferredAction in both.
      dialog.onColorChanged = DialogResultAction(false, activity, dialog)
    }

    else -> {
      val dialog = ColorPickerDialog(activity)
      dialog.show()
      dialog.onClose = DeferredAction(0, dialog, activity)
      dialog.onColorChanged = DialogResultAction(true, activity, dialog)
    }
  }
}
