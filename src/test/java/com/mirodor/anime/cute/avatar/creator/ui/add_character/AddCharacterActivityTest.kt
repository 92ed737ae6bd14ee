/*
 * Exercises the character decoration screen end to end under Robolectric with native graphics, so
 * pixels that views draw can be read back. Each test starts the screen with a solid red PNG as its
 * INTENT_KEY character. It waits until the canvas holds that character and the background list has
 * rows. It then drives rows, dialogs and the canvas with taps and synthetic touches, and checks
 * the draw list, preview colours, saved files and started intents.
 */
package com.mirodor.anime.cute.avatar.creator.ui.add_character

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConfirmViewHolder
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.waitUntil
import ir.kotlin.kavehcolorpicker.KavehColorPicker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.dialog.ColorPickerDialog
import ui.dialog.ConfirmDialog
import ui.dialog.SpeechDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddCharacterActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A solid picture written to a file, as Customize hands over the character. */
    private fun png(color: Int) = File(app.cacheDir, "$color.png").apply {
        // A 200 x 300 picture of one colour, named after the colour's int; for example, Color.RED
        // gives -65536.png. Using the same colour again overwrites that file.
        outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun screen(): AddCharacterActivity {
        val intent = Intent(app, AddCharacterActivity::class.java).putExtra("INTENT_KEY", png(Color.RED).path)
        val activity = Robolectric.buildActivity(AddCharacterActivity::class.java, intent).setup().get()
        // The character and the background rows both arrive after looper rounds, so tests start
        // only once both are there.
        waitUntil { activity.binding.drawView.drawList.isNotEmpty() && activity.binding.rcvBackgroundImage.childCount > 0 }
        return activity
    }

    private fun row(list: RecyclerView, position: Int): View {
        // A row exists only after the RecyclerView has laid it out, which can take several looper
        // rounds.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Draws the view into an offscreen bitmap of its own size and reads the middle pixel; a 200 x
     * 300 view gives pixel (100, 150).
     */
    private fun centrePixel(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /**
     * A single-pointer event at view coordinates, with zero down and event times and no meta
     * state.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /**
     * The newest dialog must be the confirm dialog for the cast to hold.
     */
    private fun confirm(): ConfirmViewHolder = (ShadowDialog.getLatestDialog() as ConfirmDialog).getBinding() as ConfirmViewHolder

    @Test
    fun arrivalShowsTheCharacterOnTheCanvas() {
        val canvas = screen().binding.drawView
        // The character is the only draw item, is marked as the character, and paints the canvas
        // centre red.
        assertTrue((canvas.drawList.single() as DrawableDraw).isCharacter)
        assertEquals(Color.RED, centrePixel(canvas))
    }

    @Test
    fun imageRowsPickFromTheGalleryOrTheAssets() {
        val activity = screen()
        tap(row(activity.binding.rcvBackgroundImage, 0))
        // The first background row asks for a gallery image with request code 103, which the
        // result below answers.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        assertEquals(103, pick.requestCode)
        // A blue PNG comes back as the picked file. The preview loads it after looper rounds,
        // hence the wait for a drawable.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png(Color.BLUE))))
        waitUntil { activity.binding.imvPreview.drawable != null }
        assertEquals(Color.BLUE, centrePixel(activity.binding.imvPreview))
        // Row 2 loads a packaged picture instead, and the test waits until the preview's centre
        // shows the colour expected there.
        tap(row(activity.binding.rcvBackgroundImage, 2))
        waitUntil { centrePixel(activity.binding.imvPreview) == Color.parseColor("#FFE4B5") }
    }

    @Test
    fun colourRowsAndThePickersDoneSetTheBackgroundColour() {
        val activity = screen()
        val background = activity.binding.imvPreview
        tap(activity.binding.tvSubtitle)
        tap(row(activity.binding.rcvBackgroundColor, 3))
        // A preset row sets color_4 at once, while its focus mark appears only after the list
        // rebinds, hence the wait.
        assertEquals(activity.getColor(R.color.color_4), (background.background as ColorDrawable).color)
        waitUntil { row(activity.binding.rcvBackgroundColor, 3).findViewById<View>(R.id.vFocus).visibility == View.VISIBLE }
        // Row 0 is not a preset: it opens the colour picker, and the background takes the colour
        // picked there.
        tap(row(activity.binding.rcvBackgroundColor, 0))
        pickRed()
        assertEquals(Color.RED, (background.background as ColorDrawable).color)
    }

    /** Picks pure red in the open colour picker (top right of the square) and taps Done. */
    private fun pickRed() {
        val dialog = ShadowDialog.getLatestDialog() as ColorPickerDialog
        val picker = dialog.findViewById<KavehColorPicker>(R.id.colorPickerView)
        // x at the full width and y at 0; the hex field must read #FF0000 before Done is tapped.
        touch(picker, MotionEvent.ACTION_DOWN, picker.width.toFloat(), 0f)
        assertEquals("#FF0000", dialog.findViewById<TextView>(R.id.tvColorCode).text.toString())
        tap(dialog.findViewById(R.id.btnDone))
        // Done closes the picker after the screen has taken the colour.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun textColourRowZeroTakesTheColourFromThePicker() {
        val activity = screen()
        tap(activity.tabIcons[2])
        // As with the background, text-colour row 0 opens the picker instead of applying a preset,
        // and the hint takes the picked colour.
        tap(row(activity.binding.rcvTextColor, 0))
        pickRed()
        assertEquals(Color.RED, activity.binding.tvHint.currentTextColor)
    }

    @Test
    fun stickerRowAddsASelectedSticker() {
        val activity = screen()
        tap(activity.tabIcons[1])
        // Row 1 of the second tab adds a sticker, which arrives after looper rounds, so the test
        // waits for a second draw item.
        tap(row(activity.binding.rvStickers, 1))
        val canvas = activity.binding.drawView
        waitUntil { canvas.drawList.size == 2 }
        assertFalse((canvas.drawList[1] as DrawableDraw).isCharacter)
        // A newly added sticker becomes the selected item.
        assertSame(canvas.drawList[1], canvas.currentDraw)
    }

    @Test
    fun canvasItemsAreSelectedDraggedFlippedScaledAndDeleted() {
        val activity = screen()
        val canvas = activity.binding.drawView
        activity.addImage("file:///android_asset/sticker/star.png")
        waitUntil { canvas.drawList.size == 2 }
        val sticker = canvas.drawList[1]
        // A down at (5, 5) selects nothing, so currentDraw stays null.
        touch(canvas, MotionEvent.ACTION_DOWN, 5f, 5f)
        assertEquals(null, canvas.currentDraw)
        val (x, y) = sticker.center().toList()
        // A down on the sticker's centre selects it, and the move drags it by the same offset. For
        // example, a centre at (100, 150) ends at (120, 160).
        touch(canvas, MotionEvent.ACTION_DOWN, x, y)
        touch(canvas, MotionEvent.ACTION_MOVE, x + 20, y + 10)
        touch(canvas, MotionEvent.ACTION_UP, x + 20, y + 10)
        assertSame(sticker, canvas.currentDraw)
        assertEquals(listOf(x + 20, y + 10), sticker.center().toList())
        var c = sticker.corners()
        // corners() lists x, y pairs for the four corners, and each handle acts on a down alone.
        // The second corner flips, the fourth scales, and the first deletes.
        touch(canvas, MotionEvent.ACTION_DOWN, c[2], c[3])
        assertTrue(sticker.isFlipped)
        val width = c[2] - c[0]
        touch(canvas, MotionEvent.ACTION_DOWN, c[6], c[7])
        // Moving the fourth handle to twice its distance from the centre doubles the width. For
        // example, a handle 30 px right of the centre moved to 60 px right. The check allows half
        // a pixel.
        touch(canvas, MotionEvent.ACTION_MOVE, 2 * c[6] - (x + 20), 2 * c[7] - (y + 10))
        c = sticker.corners()
        assertEquals(2 * width, c[2] - c[0], 0.5f)
        touch(canvas, MotionEvent.ACTION_DOWN, c[0], c[1])
        // Deleting leaves only the character and no selection.
        assertEquals(1, canvas.drawList.size)
        assertEquals(null, canvas.currentDraw)
    }

    @Test
    fun textFieldPreviewsItsFontAndColourAndTheAddButtonPutsItOnTheCanvas() {
        val activity = screen()
        with(activity.binding) {
            tap(activity.tabIcons[2])
            val panel = flFunction.layoutParams as ViewGroup.MarginLayoutParams
            editText.requestFocus()
            // Focusing the field lifts the function panel by 170 dp, expressed as a negative top
            // margin in pixels, for example -340 at density 2.0. The margin changes after looper
            // rounds.
            waitUntil { panel.topMargin == (-170 * activity.resources.displayMetrics.density).toInt() }
            editText.setText("Hi")
            // The hint mirrors the field's text as it changes.
            assertEquals("Hi", tvHint.text.toString())
            tap(row(rvFonts, 2))
            // Font row 2 gives the hint the very same Typeface instance the app gets for
            // brush_script.
            assertSame(ResourcesCompat.getFont(activity, R.font.brush_script), tvHint.typeface)
            tap(row(rcvTextColor, 4))
            assertEquals(activity.getColor(R.color.color_2), tvHint.currentTextColor)
            // The keyboard's Done action drops the panel back to a zero margin. A tap outside does
            // the same and also clears the field's focus.
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitUntil { panel.topMargin == 0 }
            editText.requestFocus()
            tap(flOutSide)
            waitUntil { panel.topMargin == 0 && !editText.hasFocus() }
            // Adding puts a text item last on the canvas and resets the field to empty text in
            // black.
            tap(btnDoneEditText)
            assertTrue((drawView.drawList.last() as DrawableDraw).isText)
            assertEquals("", editText.text.toString())
            assertEquals(activity.getColor(R.color.black), editText.currentTextColor)
        }
    }

    @Test
    fun anEmptyTextFieldOnlyToasts() {
        val activity = screen()
        // With no text, the add button only shows the null_edt toast, and the canvas keeps just
        // the character.
        tap(activity.binding.btnDoneEditText)
        assertEquals(activity.getString(R.string.null_edt), ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.binding.drawView.drawList.size)
    }

    @Test
    fun speechRowOpensTheBubbleDialogWhoseDoneAddsTheBubble() {
        val activity = screen()
        tap(activity.tabIcons[3])
        // Row 0 of the fourth tab opens SpeechDialog, and text typed there shows at once on the
        // bubble's tvContent.
        tap(row(activity.binding.rcvSpeech, 0))
        val dialog = ShadowDialog.getLatestDialog() as SpeechDialog
        dialog.binding.edtSpeech.setText("Hey")
        assertEquals("Hey", dialog.binding.tvContent.text.toString())
        // Done closes the dialog, and the bubble becomes a second canvas item after some looper
        // rounds.
        tap(dialog.binding.btnDone)
        assertFalse(dialog.isShowing)
        waitUntil { activity.binding.drawView.drawList.size == 2 }
    }

    @Test
    fun resetAsksThenClearsEverythingAndReloadsTheCharacter() {
        val activity = screen()
        with(activity.binding) {
            activity.addImage("file:///android_asset/sticker/star.png")
            waitUntil { drawView.drawList.size == 2 }
            // Sets a green colour straight through the screen's callback, without the picker.
            activity.onColorSelected(Color.GREEN, 2)
            editText.setText("Hi")
            // Reset asks through the confirm dialog first. Yes leaves only a reloaded character, a
            // transparent preview background and an empty text field.
            tap(btnReset)
            assertEquals(activity.getString(R.string.do_you_want_to_reset), confirm().tvTitle.text.toString())
            tap(confirm().btnYes)
            waitUntil { drawView.drawList.size == 1 && (drawView.drawList[0] as DrawableDraw).isCharacter }
            assertEquals(Color.TRANSPARENT, (imvPreview.background as ColorDrawable).color)
            assertEquals("", editText.text.toString())
        }
    }

    @Test
    fun saveWritesTheDesignAsAPngInAnimeCharacter() {
        val activity = screen()
        // Saving writes flSave into Anime Character under filesDir. The wait lasts until exactly
        // one file there decodes as a picture, so a half-written file doesn't count.
        tap(activity.binding.actionBar.btnActionBarRightText)
        val folder = File(activity.filesDir, "Anime Character")
        waitUntil { folder.listFiles()?.singleOrNull()?.let { BitmapFactory.decodeStream(it.inputStream()) } != null }
        val saved = BitmapFactory.decodeStream(folder.listFiles()!!.single().inputStream())
        // The saved PNG has flSave's exact size and the red character at its centre.
        assertEquals(activity.binding.flSave.width, saved.width)
        assertEquals(activity.binding.flSave.height, saved.height)
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
        // After saving, the screen starts the next activity with the file's path as INTENT_KEY and
        // TYPE_KEY 1.
        waitUntil { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val view = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(folder.listFiles()!!.single().path, view.getStringExtra("INTENT_KEY"))
        assertEquals(1, view.getIntExtra("TYPE_KEY", 0))
    }

    @Test
    fun aFailedSaveToasts() {
        val activity = screen()
        // A plain file takes the folder's name, so the folder can't be made and the save must end
        // in the failure toast.
        File(activity.filesDir, "Anime Character").writeText("not a folder")
        tap(activity.binding.actionBar.btnActionBarRightText)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.save_failed_please_try_again) }
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = screen()
        // With unsaved work, back asks first. No keeps the screen, and the action bar's left
        // button asks again, where Yes finishes the screen.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.haven_t_saved_it_yet_do_you_want_to_exit), confirm().tvTitle.text.toString())
        tap(confirm().btnNo)
        assertFalse(activity.isFinishing)
        tap(activity.binding.actionBar.btnActionBarLeft)
        tap(confirm().btnYes)
        assertTrue(activity.isFinishing)
    }
}
