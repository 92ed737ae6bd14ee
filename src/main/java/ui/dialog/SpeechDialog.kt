/*
 * Loads the bubble picture at path with Glide and mirrors typed text through InputTextWatcher.
 * Done goes through DispatchFunction. confirm renders the bubble layout, text included, into a new
 * bitmap and passes it to onConfirm, so the caller gets the bubble as drawn on screen.
 */
package ui.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.actions.DispatchFunction
import app.actions.InputTextWatcher
import app.binding.DialogSpeechBinding
import base.BaseDialog
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.R
import utils.setOnClick as setDebouncedClick

/** The speech-bubble dialog: the text typed shows on the bubble; Done hands the bubble's picture to onConfirm. */
class SpeechDialog(
    private val context: Activity,
    private val path: String,
) : BaseDialog(context) {

    var onConfirm: (Bitmap?) -> Unit = { }

    val binding get() = getBinding() as DialogSpeechBinding

    override fun getLayoutRes(): Int = R.layout.dialog_speech

    override fun initViews() {
        Glide.with(context).load(path).into(binding.imvBubble)
    }

    override fun initListeners() {
        binding.edtSpeech.addTextChangedListener(InputTextWatcher(1, this))
        binding.btnDone.setDebouncedClick(200L) { DispatchFunction(this, 11)(it) }
        binding.btnClose.setDebouncedClick(200L) { dismiss() }
    }

    fun confirm() {
        val bubble = binding.layoutBubble
        // The bubble must already be laid out, because createBitmap rejects a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(bubble.width, bubble.height, Bitmap.Config.ARGB_8888)
        bubble.draw(Canvas(bitmap))
        onConfirm(bitmap)
    }
}
