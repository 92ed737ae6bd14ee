package app.actions

import android.text.Editable
import android.text.TextWatcher
import app.binding.EditorBinding
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import ui.dialog.SpeechDialog

/**
 * Only onTextChanged acts. Kind 0 mirrors the text into the editor's tvHint; any other kind
 * expects a SpeechDialog and mirrors it into tvContent.
 */
class InputTextWatcher(private val kind:Int, private val target:Any): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> with((target as AddCharacterActivity).binding as EditorBinding){
                tvHint.text = s.toString()
            }
            else -> with((target as SpeechDialog).binding){
                tvContent.text = s.toString()
            }
        }
    }
}
