/*
 * Turns clicks and selections on the add-character screen into activity and view-model actions,
 * with kind choosing the branch. Most kinds cast their argument to View and then ignore it; kinds
 * 2 and 3 instead expect a String path. Kind 4 saves on the IO dispatcher. Kind 5 renders the
 * typed text into a bitmap, adds it to the drawing view and then resets the text tools to their
 * defaults.
 */
package app.actions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.setFontId
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ConfirmDialog
import ui.dialog.SpeechDialog

class AddCharacterClickHandler(
  val activity: AddCharacterActivity,
  val kind: Int,
) : (Any?) -> Unit {

  override operator fun invoke(it: Any?) {
    when (kind) {
      0 -> {
        val it = it as View
        activity.onBackClick()
      }

      1 -> {
        val it = it as View
        activity.viewModel.setEditing(false)
        // The No and Yes handlers are attached after show(). Both are DismissDialogAction
        // instances and differ only in argument order and kind, 2 and 3.
        val dialog = ConfirmDialog(activity, R.string.do_you_want_to_reset, false)
        dialog.show()
        dialog.onNoClick = DismissDialogAction(dialog, activity, 2)
        dialog.onYesClick = DismissDialogAction(activity, dialog, 3)
      }

      2 -> {
        // This kind receives a path String rather than a View, so passing a View here would throw.
        val path = it as String
        activity.addImage(path)
      }

      3 -> {
        val path = it as String
        val dialog = SpeechDialog(activity, path)
        dialog.show()
        // Confirming the speech dialog is routed to DeferredCallback with kind 0.
        dialog.onConfirm = DeferredCallback(0, dialog, activity)
      }

      4 -> {
        val it = it as View
        val binding = activity.binding
        // The keyboard is hidden on the calling thread first. The save then runs on Dispatchers.IO
        // inside lifecycleScope, so it is cancelled if the activity's lifecycle is destroyed.
        activity.hideKeyboard()
        activity.lifecycleScope.launch(Dispatchers.IO) {
          activity.saveCharacter(binding)
        }
      }

      5 -> {
        val it = it as View
        activity.viewModel.setEditing(false)
        val binding = activity.binding
        binding.tvHint.apply {
          binding.editText.let {
            // Blank or whitespace-only input only shows a toast; no drawing is added and nothing
            // is reset.
            if (it.text.toString().trim()
                .isEmpty()
            ) activity.showToast(activity.getString(R.string.null_edt))
            else {
              // tvHint serves as the renderer: it is given the trimmed text and then drawn into a
              // bitmap of its current width and height.
              text = it.text.toString().trim()
              val drawableBg = background
              val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
              val canvas = Canvas(bitmap)
              // The background is stretched over the whole canvas and drawn first, so the text
              // drawn next sits on top of it.
              drawableBg?.let { drawableBg ->
                drawableBg.setBounds(0, 0, canvas.width, canvas.height)
                drawableBg.draw(canvas)
              }
              draw(canvas)
              val drawableDraw = activity.viewModel.createDrawableDraw(activity, bitmap, isText = true)
              val drawView = activity.binding.drawView
              // If drawView has not been laid out yet, the add is posted so it runs after layout.
              if (drawView.isLaidOut) drawView.addDraw(drawableDraw)
              else drawView.post { drawView.addDraw(drawableDraw) }
              // These are the defaults that loadOptions marks as selected: font index 0 and text
              // color index 1.
              val fontId = activity.viewModel.fontOptions.first().color
              val textColor = activity.viewModel.textColorOptions[1].color
              activity.binding.editText.apply {
                text = null
                setFontId(fontId)
                setTextColor(textColor)
              }
              activity.viewModel.selectFont(0)
              activity.viewModel.selectTextColor(1)
              // selectFont and selectTextColor replace the list objects, so the adapters must be
              // handed the new lists.
              activity.fontAdapter.setItems(activity.viewModel.fontOptions)
              activity.textColorAdapter.setItems(activity.viewModel.textColorOptions)
              // The hint is cleared and restyled only after its content has already been captured
              // in the bitmap.
              text = ""
              setFontId(fontId)
              setTextColor(textColor)
            }
          }
        }
      }

      6 -> {
        val it = it as View
        activity.hideKeyboard()
      }

      // Kinds 6 and 7 do the same thing: they only hide the keyboard.
      7 -> {
        val it = it as View
        activity.hideKeyboard()
      }

      8 -> {
        val it = it as View
        // Kinds 8 and 9 write selectedItem directly, while kinds 10 to 12 and else go through
        // setSelectedTab.
        activity.viewModel.selectedItem.value = 0
      }

      9 -> {
        val it = it as View
        activity.viewModel.selectedItem.value = 1
      }

      10 -> {
        val it = it as View
        activity.viewModel.setSelectedTab(0)
      }

      11 -> {
        val it = it as View
        activity.viewModel.setSelectedTab(1)
      }

      12 -> {
        val it = it as View
        activity.viewModel.setSelectedTab(2)
      }

      else -> {
        // Any kind above 12, or any negative kind, selects tab 3.
        val it = it as View
        activity.viewModel.setSelectedTab(3)
      }
    }
  }
}
