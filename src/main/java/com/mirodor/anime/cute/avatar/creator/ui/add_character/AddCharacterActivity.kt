/*
 * Hosts the add-character editor. The character is loaded onto the drawing view, and backgrounds,
 * colours, stickers, speech bubbles and text are picked from six lists whose adapters and
 * callbacks come from numbered provider and handler objects. setupListeners routes every click and
 * pick to a handler by an integer kind, and the three on...Selected methods apply a choice to the
 * preview and then pass the list state to a coroutine task. saveCharacter renders flSave to a PNG
 * and reports loading, then success or failure, to a collector.
 */
package com.mirodor.anime.cute.avatar.creator.ui.add_character

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.actions.AddCharacterBiCallback
import app.actions.AddCharacterClickHandler
import app.actions.AddCharacterCollector
import app.actions.AddCharacterProvider
import app.actions.AddCharacterTask
import app.actions.AddCharacterViewModel
import app.actions.BitmapLoadCoroutine
import app.actions.DismissDialogAction
import app.actions.EditorActionListener
import app.actions.FocusChangeListener
import app.actions.InputTextWatcher
import app.actions.LazyProvider
import app.binding.EditorBinding
import app.data.ImageError
import app.data.ImageSaved
import app.data.LoadingState
import app.ui.adapter.BackgroundAdapter
import app.ui.adapter.FontAdapter
import app.ui.adapter.StickerAdapter
import app.ui.adapter.TextColorAdapter
import com.bumptech.glide.Glide
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import extensions.show
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.ConfirmDialog
import util.showText
import utils.setImage
import utils.setOnClick

/**
 * Puts the character made in Customize (PNG path in "INTENT_KEY") on a sticker canvas over a
 * background, with stickers, texts and speech bubbles, and saves the whole as a PNG. The work is
 * done by the handlers in app.actions, each given this screen and its kind.
 */
class AddCharacterActivity : BaseActivity<EditorBinding>() {
    /**
     * Holds the text colour options and selection, plus the function panel's margin params
     * captured in bindViews.
     */
    val viewModel: AddCharacterViewModel by viewModels()

    /**
     * Each adapter is lazy: it is built the first time bindViews or setupListeners touches it, and
     * that one instance is then shared by both. Background image and colour both use
     * BackgroundAdapter, and stickers and speech both use StickerAdapter; only the provider index
     * tells them apart.
     */
    val backgroundAdapter by lazy { LazyProvider(4)() as BackgroundAdapter }
    val colorAdapter by lazy { LazyProvider(0)() as BackgroundAdapter }
    val stickerAdapter by lazy { LazyProvider(1)() as StickerAdapter }
    val speechAdapter by lazy { LazyProvider(2)() as StickerAdapter }
    val textColorAdapter by lazy { LazyProvider(3)() as TextColorAdapter }
    /**
     * These three providers need the activity itself. tabIcons is indexed in setupListeners, where
     * tab i gets click kind 10 + i.
     */
    val fontAdapter by lazy { AddCharacterProvider(this, 0)() as FontAdapter }
    @Suppress("UNCHECKED_CAST")
    val tabIcons by lazy { AddCharacterProvider(this, 1)() as List<ImageView> }
    @Suppress("UNCHECKED_CAST")
    val tabIndicators by lazy { AddCharacterProvider(this, 2)() as List<LinearLayout> }

    companion object {
        /**
         * onActivityResult only accepts a result that carries this request code, and the returned
         * URI becomes the background.
         */
        const val REQUEST_CODE = 103

        /** Loads the picture at path onto the canvas as the character; mask is unused (a leaked default-argument mask). */
        @JvmStatic
        fun loadCharacter(activity: AddCharacterActivity, path: String, mask: Int) {
            // The load runs on the IO dispatcher in the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed. The true flag separates this call from
            // addImage, which passes false.
            activity.lifecycleScope.launch(Dispatchers.IO) { BitmapLoadCoroutine(null, activity, path, true).run() }
        }
    }

    override fun createBinding(): EditorBinding = EditorBinding.inflate(LayoutInflater.from(this))

    /**
     * Attaches each list to its adapter. With the item animator removed from all six lists,
     * changes made through setItems redraw at once without change animations.
     */
    override fun bindViews() {
        with(binding) {
            rcvBackgroundImage.adapter = backgroundAdapter
            rcvBackgroundColor.adapter = colorAdapter
            rvStickers.adapter = stickerAdapter
            rcvSpeech.adapter = speechAdapter
            rvFonts.adapter = fontAdapter
            rcvTextColor.adapter = textColorAdapter
            listOf(rcvBackgroundImage, rcvBackgroundColor, rvStickers, rcvSpeech, rvFonts, rcvTextColor).forEach { it.itemAnimator = null }
            // Keeps flFunction's live layout params so that later code can change its margins
            // through the view model. The cast throws if the panel's parent does not give it
            // margin params.
            viewModel.marginParams = flFunction.layoutParams as ViewGroup.MarginLayoutParams
        }
    }

    override fun observeData() {
        // Reuses the shared action bar: a back icon on the left, and the right text button shown
        // as Save, which kind 4 below handles.
        with(binding.actionBar) {
            btnActionBarLeft.setImage(R.drawable.ic_back)
            btnActionBarRightText.show()
            tvRightText.showText(getString(R.string.save))
        }
    }

    override fun setupListeners() {
        with(binding) {
            // Kinds 0 to 9 are fixed, one per view; the tab icons continue from 10, so the first
            // tab is 10, the second 11 and so on.
            actionBar.btnActionBarLeft.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 0))
            btnReset.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 1))
            stickerAdapter.onItemClick = AddCharacterClickHandler(this@AddCharacterActivity, 2)
            speechAdapter.onItemClick = AddCharacterClickHandler(this@AddCharacterActivity, 3)
            actionBar.btnActionBarRightText.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 4))
            btnDoneEditText.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 5))
            flOutSide.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 6))
            rootPanel.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 7))
            tvTitle.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 8))
            tvSubtitle.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 9))
            tabIcons.forEachIndexed { tab, icon -> icon.setOnClick(200, AddCharacterClickHandler(this@AddCharacterActivity, 10 + tab)) }
            // Plain item clicks run a new provider call each time, while the two-argument
            // callbacks below are objects created once here.
            backgroundAdapter.onItemClick = { AddCharacterProvider(this@AddCharacterActivity, 3)() }
            colorAdapter.onItemClick = { AddCharacterProvider(this@AddCharacterActivity, 4)() }
            textColorAdapter.onItemClick = { AddCharacterProvider(this@AddCharacterActivity, 5)() }
            backgroundAdapter.onItemAction = AddCharacterBiCallback(this@AddCharacterActivity, 0)
            colorAdapter.onItemAction = AddCharacterBiCallback(this@AddCharacterActivity, 1)
            fontAdapter.onFontPick = AddCharacterBiCallback(this@AddCharacterActivity, 2)
            textColorAdapter.onColorPick = AddCharacterBiCallback(this@AddCharacterActivity, 3)
            // Typing, focus changes and the keyboard action on the text field each go to their own
            // handler, all given this activity.
            editText.addTextChangedListener(InputTextWatcher(0, this@AddCharacterActivity))
            editText.onFocusChangeListener = FocusChangeListener(this@AddCharacterActivity, 0)
            editText.setOnEditorActionListener(EditorActionListener(this@AddCharacterActivity))
        }
    }

    /**
     * Two start-up tasks, kind 5 on the main dispatcher and kind 9 on IO. They are launched
     * separately, so neither waits for the other and their order is not fixed.
     */
    override fun onPostSetup() {
        lifecycleScope.launch { AddCharacterTask(5, activity = this@AddCharacterActivity).run() }
        lifecycleScope.launch(Dispatchers.IO) { AddCharacterTask(9, activity = this@AddCharacterActivity).run() }
    }

    /**
     * System back also goes through the exit confirmation instead of finishing the screen
     * directly.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    fun onBackClick() {
        val dialog = ConfirmDialog(this, R.string.haven_t_saved_it_yet_do_you_want_to_exit, false)
        dialog.show()
        // No and Yes get DismissDialogAction kinds 0 and 1. The dialog and activity arguments come
        // in opposite orders for the two.
        dialog.onNoClick = DismissDialogAction(dialog, this, 0)
        dialog.onYesClick = DismissDialogAction(this, dialog, 1)
    }

    /** Ends text editing: hides the keyboard and takes the focus from the text field. */
    fun hideKeyboard() {
        // Only a focused view has a window token for closing the keyboard; with nothing focused
        // this step is skipped, but clearFocus still runs.
        currentFocus?.let { getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(it.windowToken, 0) }
        binding.editText.clearFocus()
    }

    /**
     * Size of the drawing view in pixels; it is 0 x 0 until the view has been laid out.
     */
    fun drawArea() = Size(binding.drawView.width, binding.drawView.height)

    fun addImage(path: String) {
        // Loads a sticker or speech picture off the main thread; false keeps it from being treated
        // as the character.
        lifecycleScope.launch(Dispatchers.IO) { BitmapLoadCoroutine(null, this@AddCharacterActivity, path, false).run() }
    }

    /** Background picture (asset row or gallery pick). */
    fun onPathSelected(index: Int, path: String) {
        // The colour is made transparent first so that an earlier background colour does not show
        // through the picture's transparent parts.
        binding.imvPreview.setBackgroundColor(getColor(R.color.transparent))
        Glide.with(this).load(path).into(binding.imvPreview)
        // Task kind 7 then updates the list state for index; a gallery pick always passes 0, as in
        // onActivityResult.
        lifecycleScope.launch { AddCharacterTask(7, index, this@AddCharacterActivity).run() }
    }

    /** Background colour (colour row or the picker's custom colour). */
    fun onColorSelected(color: Int, pos: Int) {
        // Clearing the Glide request keeps a pending or displayed background picture from covering
        // the new colour.
        Glide.with(this).clear(binding.imvPreview)
        binding.imvPreview.setBackgroundColor(color)
        lifecycleScope.launch { AddCharacterTask(6, pos, this@AddCharacterActivity).run() }
    }

    /** Text colour (colour row or the picker's custom colour). */
    fun onTextColorSelected(color: Int, pos: Int) {
        binding.editText.setTextColor(color)
        // The hint is recoloured too, so the empty field previews the colour. setItems then
        // refreshes the list after selectTextColor has changed the options.
        binding.tvHint.setTextColor(color)
        viewModel.selectTextColor(pos)
        textColorAdapter.setItems(viewModel.textColorOptions)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, a different request code or a missing URI is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && uri != null) onPathSelected(0, uri.toString())
    }

    /**
     * Renders the background and the canvas (without the selection frame) to a PNG in
     * filesDir/"Anime Character", the folder My creation lists; View opens next on it (TYPE_KEY 1).
     */
    suspend fun saveCharacter(binding: EditorBinding) {
        // Collector kind 3 gets LoadingState first, then either ImageSaved with the absolute path
        // or ImageError.
        val collector = AddCharacterCollector(3, this)
        collector.handleEvent(LoadingState)
        val bitmap = withContext(Dispatchers.Main) {
            // Clearing currentDraw before drawing leaves the selection frame out of the output;
            // drawing the views requires the main thread, hence the dispatcher switch.
            binding.drawView.currentDraw = null
            binding.drawView.invalidate()
            // The bitmap is the size of flSave at this moment; createBitmap throws
            // IllegalArgumentException if either side is zero.
            Bitmap.createBitmap(binding.flSave.width, binding.flSave.height, Bitmap.Config.ARGB_8888).also { binding.flSave.draw(Canvas(it)) }
        }
        try {
            // mkdirs creates the folder on the first save and does nothing once it exists; the
            // file is named by the current time in milliseconds.
            val file = File(File(filesDir, "Anime Character").apply { mkdirs() }, "${System.currentTimeMillis()}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // hideLoading is called only on success, before ImageSaved reaches the collector.
            hideLoading()
            collector.handleEvent(ImageSaved(file.absolutePath))
        } catch (e: Exception) {
            collector.handleEvent(ImageError)
        }
    }
}
