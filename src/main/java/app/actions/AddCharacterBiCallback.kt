/*
 * Passes a two-argument callback on to the add-character activity. The constructor's kind picks
 * how the two untyped arguments are cast and which activity method or adapter update gets them.
 * Argument order differs between kinds, so the caller must know which kind it built.
 */
package app.actions

import app.extensions.setFontId
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity

class AddCharacterBiCallback(
  val activity: AddCharacterActivity,
  val kind: Int,
) : (Any?, Any?) -> Unit {

  override operator fun invoke(first: Any?, second: Any?) {
    when (kind) {
      0 -> {
        // For kind 0 the index comes second and the path first. A value of the wrong type throws
        // ClassCastException.
        val idx = second as Int
        val path = first as String
        activity.onPathSelected(idx, path)
      }

      1 -> {
        val posColor = second as Int
        val color = first as Int
        activity.onColorSelected(color, posColor)
      }

      // For kind 2 the first value is handed to setFontId on both the edit text and its hint, and
      // the second is the list position.
      2 -> {
        val color = first as Int
        val fontKey = second as Int
        activity.apply {
          binding.editText.setFontId(color)
          binding.tvHint.setFontId(color)
          viewModel.selectFont(fontKey)
          val adapter = fontAdapter
          val newList = viewModel.fontOptions
          val newPos = fontKey
          with(adapter) {
            // The list refreshes only when the position actually changes. The old row is notified
            // before selectedPosition moves, so both the old and the new row redraw.
            if (newPos != selectedPosition) {
              submitList(newList)
              notifyItemChanged(selectedPosition)
              notifyItemChanged(newPos)
              selectedPosition = newPos
            }
          }
        }
      }

      else -> {
        // Any kind other than 0, 1 or 2 ends up here. This branch takes the first value as the
        // index and the second as the key.
        val idx = first as Int
        val key = second as Int
        activity.onTextColorSelected(idx, key)
      }
    }
  }
}
