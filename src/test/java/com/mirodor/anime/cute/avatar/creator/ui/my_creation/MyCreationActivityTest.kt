/*
 * Robolectric tests of the my-creation screen. Tab 0 lists saved characters, which are records in
 * data_edit.json each pointing at a PNG under Image Background. Tab 1 lists design PNGs under
 * Anime Character. Each test writes its fixture files into filesDir before launching, so the lists
 * load them, and it waits on the view model or the adapters before touching rows. The selection
 * helpers long-press one row and tick the other toggles, after which the bottom and action-bar
 * buttons act on the view model's selected paths.
 */
package com.mirodor.anime.cute.avatar.creator.ui.my_creation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customize.AvatarDataLoader
import app.creation.LoadImagesFlow
import com.google.gson.Gson
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp.StickerContentProvider
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.network
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import com.mirodor.anime.cute.avatar.creator.waitUntil
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import state.LoadState
import ui.dialog.ChoiceDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCreationActivityTest {
    /**
     * JUnit builds a new instance for every test method, so this runs before each test; the media
     * info lets the shadow MediaPlayer accept the screen's sound sources.
     */
    init {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0) }
        // FileProvider keeps its roots across the JVM's tests; each test has its own filesDir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The record file the character tab reads; characters() writes it and the delete test parses
     * it back to see what was kept.
     */
    private val records get() = File(app.filesDir, "data_edit.json")

    /**
     * Writes a 40×40 PNG filled with color, red by default, into folder under filesDir, creating
     * the folder first, and returns the file's path.
     */
    private fun png(folder: String, name: String, color: Int = android.graphics.Color.RED) =
        File(File(app.filesDir, folder).apply { mkdirs() }, name).apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path

    /** Saved characters (data_edit.json records on their PNGs) and designs, the newest design last. */
    private fun characters(vararg avatars: String) = avatars.mapIndexed { i, avatar -> SuggestionModel(avatar, pathInternalEdit = png("Image Background", "IMG_$i.png")) }
        .also { records.writeText(Gson().toJson(it)) }

    /**
     * Design i gets a modification time of (i + 1) × 1,000,000 ms, so file 0 is oldest; designs(2)
     * gives 0.png at 1,000,000 and 1.png at 2,000,000, and the tab must show 1.png first.
     */
    private fun designs(count: Int) = (0 until count).map { png("Anime Character", "$it.png").also { path -> File(path).setLastModified(1_000_000L * (it + 1)) } }

    /**
     * Waits for the tab index to settle at 0 and taps over to designs when tab is 1; any other tab
     * value still reads rcvDesign. Waiting for a holder at position rows - 1 means that many rows
     * are laid out, and rows = 0 skips the wait for an empty list.
     */
    private fun launch(tab: Int = 0, rows: Int = 1): MyCreationActivity {
        val activity = Robolectric.buildActivity(MyCreationActivity::class.java).setup().get()
        waitUntil { activity.myCreationViewModel.tabIndexFlow.value == 0 }
        if (tab == 1) tap(activity.binding.btnDesign)
        val list = if (tab == 0) activity.binding.rcvCharacter else activity.binding.rcvDesign
        if (rows > 0) waitUntil { list.findViewHolderForAdapterPosition(rows - 1) != null }
        return activity
    }

    /**
     * The !! makes a row that has no view holder yet fail at once instead of returning null.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The row's selection toggle once selection mode has redrawn it. */
    private fun toggle(list: RecyclerView, position: Int): View {
        // The toggle is not visible until selection mode rebinds the row, so tapping earlier would
        // hit a hidden view.
        waitUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.btnSelect)?.visibility == View.VISIBLE }
        return row(list, position).findViewById(R.id.btnSelect)
    }

    /** Long-presses the first row (selection mode) and ticks the others' toggles too. */
    private fun selectAll(activity: MyCreationActivity, list: RecyclerView, count: Int) {
        // The long press both enters selection mode and selects row 0, which is why the loop
        // starts at 1.
        row(list, 0).performLongClick()
        for (i in 1 until count) tap(toggle(list, i))
        // Waits on the view model's selected paths, the list the bottom actions use, rather than
        // on the adapter's flags.
        waitUntil { activity.myCreationViewModel.getSelectedPaths().size == count }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun tabsListCharactersAndNewestDesignsFirstAndAnEmptyTabSaysSo() {
        // Launched before any fixture exists, so the character tab is empty, and rows = 0 avoids
        // waiting for a row that never appears.
        val empty = launch(rows = 0)
        assertEquals(View.VISIBLE, empty.binding.layoutNoItem.visibility)
        assertEquals(app.getString(R.string.no_item_is_here), empty.binding.tvNoItem.text.toString())
        val saved = characters("a", "b")
        val paths = designs(2)
        // A second activity, launched after the fixtures are written, because the first one
        // already loaded an empty list.
        val activity = launch()
        // The character rows show each record's pathInternalEdit PNG in record order, not the
        // avatar names.
        assertEquals(saved.map { it.pathInternalEdit }, activity.characterAdapter.items.map { it.path })
        assertEquals(app.getColor(R.color.pink_F41D85), activity.binding.btnCharacter.currentTextColor)
        tap(activity.binding.btnDesign)
        waitUntil { activity.designAdapter.items.size == 2 }
        assertEquals(View.VISIBLE, activity.binding.rcvDesign.visibility)
        assertEquals(View.GONE, activity.binding.rcvCharacter.visibility)
        // Newest first: with designs(2), 1.png at 2,000,000 ms comes before 0.png at 1,000,000 ms.
        assertEquals(paths.reversed(), activity.designAdapter.items.map { it.path })
        assertEquals(app.getColor(R.color.pink_F41D85), activity.binding.btnDesign.currentTextColor)
    }

    @Test
    fun aRowTapOpensViewOnItsPathAndTab() {
        val path = designs(1).single()
        val activity = launch(tab = 1)
        // A design row's tap passes TYPE_KEY 0 and STATUS_FROM_KEY 1, the status ViewActivityTest
        // uses for a design's detail, which has no edit button.
        tap(row(activity.binding.rcvDesign, 0))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ViewActivity::class.java.name, next.component!!.className)
        assertEquals(path, next.getStringExtra("INTENT_KEY"))
        assertEquals(0, next.getIntExtra("TYPE_KEY", -1))
        assertEquals(1, next.getIntExtra("STATUS_FROM_KEY", -1))
    }

    @Test
    fun longPressSelectsTapsToggleAndTheEmptyAreaLeaves() {
        characters("a", "b")
        val activity = launch(rows = 2)
        val list = activity.binding.rcvCharacter
        row(list, 0).performLongClick()
        // Every row turns on isShowSelection, but only the long-pressed row becomes selected.
        waitUntil { activity.characterAdapter.items.all { it.isShowSelection } }
        assertEquals(listOf(true, false), activity.characterAdapter.items.map { it.isSelected })
        assertEquals(View.VISIBLE, activity.binding.layoutBot.visibility)
        tap(toggle(list, 1))
        waitUntil { activity.characterAdapter.items[1].isSelected }
        // A down and an up at the same point, 50 ms apart, form a tap. The point is 2 px from the
        // left edge and 2 px above the bottom of the list, which the test takes as the empty area
        // below the two rows; a tap there must leave selection mode.
        val time = SystemClock.uptimeMillis()
        val y = list.height - 2f
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 2f, y, 0))
        // Leaving clears both flags on every row and hides layoutBot.
        waitUntil { activity.characterAdapter.items.none { it.isShowSelection || it.isSelected } }
        assertEquals(View.GONE, activity.binding.layoutBot.visibility)
    }

    @Test
    fun deletingOneCharacterKeepsTheOthersRecordsAndADesignLosesItsFile() {
        val saved = characters("a", "b", "c")
        val activity = launch(rows = 3)
        // A single row is deleted through its own delete button and a confirm dialog, without
        // selection mode.
        tap(row(activity.binding.rcvCharacter, 1).findViewById(R.id.btnDelete))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.do_you_want_to_delete), dialog.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        tap(dialog.findViewById(R.id.btnYes))
        waitUntil { activity.characterAdapter.items.size == 2 }
        // No loading dialog may still be showing once the list has shrunk.
        assertTrue(ShadowDialog.getShownDialogs().none { it is dialog.LoadingDialog && it.isShowing })
        // Parsing the record file back checks what is stored, not only the adapter: record b is
        // gone and a and c keep their order.
        val left = Gson().fromJson(records.readText(), Array<SuggestionModel>::class.java).map { it.pathInternalEdit }
        assertEquals(listOf(saved[0], saved[2]).map { it.pathInternalEdit }, left)

        // The designs are written after launch, so the design list must pick them up after the tab
        // switch.
        val files = designs(2)
        tap(activity.binding.btnDesign)
        waitUntil { activity.binding.rcvDesign.findViewHolderForAdapterPosition(1) != null }
        // Row 0 is the newest design, 1.png, which is files[1].
        tap(row(activity.binding.rcvDesign, 0).findViewById(R.id.btnDelete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        waitUntil { activity.designAdapter.items.size == 1 }
        assertTrue(!File(files[1]).exists())
        // Selecting the one remaining row and pressing the action bar's right button deletes 0.png
        // through the selection path.
        selectAll(activity, activity.binding.rcvDesign, 1)
        tap(activity.binding.actionBar.btnActionBarRight)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        waitUntil { activity.designAdapter.items.isEmpty() }
        assertTrue(!File(files[0]).exists())
    }

    @Test
    fun downloadSavesTheSelectionToTheGalleryAndReportsEachState() {
        val paths = designs(2)
        val activity = launch(tab = 1, rows = 2)
        // The flow is run on its own to pin the order of its states: an empty path list ends in
        // FAIL, not in a success with nothing saved.
        assertEquals(listOf(LoadState.LOADING, LoadState.SUCCESS), runBlocking { LoadImagesFlow(paths, activity).build().toList() })
        assertEquals(listOf(LoadState.LOADING, LoadState.FAIL), runBlocking { LoadImagesFlow(emptyList(), activity).build().toList() })
        selectAll(activity, activity.binding.rcvDesign, 2)
        tap(activity.binding.btnDownload)
        waitUntil { toast() == app.getString(R.string.download_success) }
        // Saving to the gallery leaves the source design in filesDir.
        assertTrue(File(paths[0]).exists())
    }

    @Test
    fun shareSendsTheSelectionThroughTheChooser() {
        designs(2)
        val activity = launch(tab = 1, rows = 2)
        selectAll(activity, activity.binding.rcvDesign, 2)
        tap(activity.binding.btnShare)
        // Share starts a chooser that wraps an ACTION_SEND_MULTIPLE intent. The content URIs and
        // the read-grant flag let the receiving app open files that live in this app's private
        // storage.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("content", "content"), uris.map { it.scheme })
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun telegramImportsTheSelectionWithAnEmojiEachOrSaysNoAppFound() {
        characters("a", "b")
        val activity = launch(rows = 2)
        selectAll(activity, activity.binding.rcvCharacter, 2)
        tap(activity.binding.btnTelegram)
        val import = shadowOf(activity).nextStartedActivity
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", import.action)
        assertEquals(2, import.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        // One emoji entry goes with each selected sticker.
        assertEquals(2, import.getStringArrayListExtra("STICKER_EMOJIS")!!.size)
        // From here Robolectric's startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, as on a device without the app, and the screen must answer with the
        // no-app toast.
        shadowOf(app).checkActivities(true)
        tap(activity.binding.btnTelegram)
        assertEquals(app.getString(R.string.no_app_found_to_handle_this_action), toast())
    }

    @Test
    fun whatsappTakesThreeToThirtyNamesThePackAndItsProviderAnswers() {
        // 31 designs, one more than the upper limit, so that selecting all of them can exceed
        // thirty; rows = 1 only waits for the first row.
        designs(31)
        val activity = launch(tab = 1, rows = 1)
        val list = activity.binding.rcvDesign
        selectAll(activity, list, 2)
        tap(activity.binding.btnWhatsapp)
        // Two selected is below the minimum of three.
        assertEquals(app.getString(R.string.limit_3_items), toast())
        // The selection is written straight into the view model's state instead of tapping
        // toggles. First all 31 are selected, which trips the thirty limit; then only the first
        // three, which meets the minimum.
        activity.myCreationViewModel.avatarItemsState.value = ArrayList(activity.myCreationViewModel.avatarItems.value.map { it.copy(isSelected = true) })
        tap(activity.binding.btnWhatsapp)
        assertEquals(app.getString(R.string.limit_30_items), toast())
        activity.myCreationViewModel.avatarItemsState.value = ArrayList(activity.myCreationViewModel.avatarItems.value.mapIndexed { i, it -> it.copy(isSelected = i < 3) })
        tap(activity.binding.btnWhatsapp)
        val dialog = ShadowDialog.getLatestDialog() as ChoiceDialog
        // Confirming with an empty name only toasts; the same dialog is then filled in and
        // confirmed again.
        tap(dialog.binding.btnYes)
        assertEquals(app.getString(R.string.please_enter_your_package_name), toast())
        dialog.binding.edtName.setText("My pack")
        tap(dialog.binding.btnYes)
        val enable = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.intent.action)
        assertEquals(200, enable.requestCode)
        // The pack id from the enable intent ends every provider URI below.
        val id = enable.intent.getStringExtra("sticker_pack_id")!!

        // The provider is set up under the authority the intent names, so the URIs built from that
        // authority reach it.
        val provider = Robolectric.setupContentProvider(StickerContentProvider::class.java, enable.intent.getStringExtra("sticker_pack_authority"))
        val base = "content://${enable.intent.getStringExtra("sticker_pack_authority")}"
        // The metadata row carries the name typed into the dialog and tray.png as the icon.
        provider.query(Uri.parse("$base/metadata/$id"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("My pack", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals("tray.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        val stickers = provider.query(Uri.parse("$base/stickers/$id"), null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("sticker_file_name")) else null }.toList()
        }
        assertEquals(3, stickers.size)
        // Each 40×40 design comes back as a 512-wide WebP sticker and the tray as a 96-high image,
        // so the export scales the pictures rather than passing the files on.
        val sticker = provider.openAssetFile(Uri.parse("$base/stickers_asset/$id/${stickers[0]}"), "r")!!.createInputStream().use(BitmapFactory::decodeStream)
        assertEquals(512, sticker.width)
        assertEquals("image/webp", provider.getType(Uri.parse("$base/stickers_asset/$id/${stickers[0]}")))
        val tray = provider.openAssetFile(Uri.parse("$base/stickers_asset/$id/tray.png"), "r")!!.createInputStream().use(BitmapFactory::decodeStream)
        assertEquals(96, tray.height)

        // A cancelled result that carries a validation_error extra must produce the invalid-action
        // toast.
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_CANCELED, Intent().putExtra("validation_error", "bad"))
        assertEquals(app.getString(R.string.invalid_action_msg), toast())
    }

    @Test
    fun editOpensCustomizeOnTheRecordAndAnOnlineOneNeedsTheNetwork() {
        // Taking real avatars from the loader lets record 0 match a bundled model, so its edit
        // resolves to position 1 in the loaded list.
        val avatars = runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }.map { it.avatar }
        characters(avatars[1], "https://127.0.0.1:8443/lvt/o1/avatar.png")
        val activity = launch(rows = 2)
        tap(row(activity.binding.rcvCharacter, 0).findViewById(R.id.btnEdit))
        // The edit starts its activity only after some work, so the test waits for it to appear.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(CustomizeActivity::class.java.name, edit.component!!.className)
        assertEquals(1, edit.getIntExtra("INTENT_KEY", -1))
        assertEquals(1, edit.getIntExtra("STATUS_FROM_KEY", 0))
        // The chosen record is also written to suggestion_model.json, the file the lucky-roll
        // hand-off writes as well.
        assertTrue(File(app.filesDir, "suggestion_model.json").readText().contains(avatars[1]))

        // With the network off, editing the record with the https avatar shows the check-internet
        // dialog and starts nothing.
        network(false)
        tap(row(activity.binding.rcvCharacter, 1).findViewById(R.id.btnEdit))
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.tvTitle)?.text == app.getString(R.string.please_check_your_internet) }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backLeavesAndAReturnReloadsTheList() {
        val paths = designs(2)
        // The controller is kept so the test can drive the lifecycle later.
        val controller = Robolectric.buildActivity(MyCreationActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.myCreationViewModel.tabIndexFlow.value == 0 }
        tap(activity.binding.btnDesign)
        waitUntil { activity.designAdapter.items.size == 2 }
        File(paths[0]).delete()
        // After 0.png is deleted on disk, a full pause, stop, restart and resume cycle must leave
        // one design, so the list is reloaded on return and not kept from the first load.
        controller.pause().stop().restart().start().resume()
        waitUntil { activity.designAdapter.items.size == 1 }
        tap(activity.binding.actionBar.btnActionBarLeft)
        assertTrue(activity.isFinishing)
    }
}
