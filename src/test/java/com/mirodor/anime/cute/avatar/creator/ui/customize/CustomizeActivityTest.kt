/*
 * Exercises the avatar editor: each test launches CustomizeActivity with a character index and a
 * status extra, waits until the view model is loaded and layer 0 has a drawable, then taps the
 * navigation, layer and colour lists or the action buttons. It then checks pathList, the layer
 * views, dialogs or the saved record. Saving goes through the Next button, which writes
 * data_edit.json into filesDir. Edit mode (status 1) reads suggestion_model.json instead, so the
 * last test writes a saved record there before it relaunches. Online characters come from
 * data_api.json and need network(true).
 */
package com.mirodor.anime.cute.avatar.creator.ui.customize

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import clicks.ClickState
import com.google.gson.Gson
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.waitUntil
import com.mirodor.anime.cute.avatar.creator.network
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import app.customize.AvatarDataLoader
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeActivityTest {
    /**
     * Same shadow media info as the other screen tests, so sound the editor plays can prepare.
     */
    init {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0) }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The record file that Next writes; saveWithNext parses it as an array of SuggestionModel.
     */
    private val records get() = File(app.filesDir, "data_edit.json")

    /**
     * index becomes INTENT_KEY, the character position, and statusFrom becomes STATUS_FROM_KEY,
     * where 1 selects edit mode as the last test uses it. visible() attaches the window so views
     * are laid out. Loading is asynchronous, so the wait ends only once isLoaded is true and layer
     * 0 shows an image.
     */
    private fun launch(index: Int = 0, statusFrom: Int = 0): CustomizeActivity {
        val intent = Intent(app, CustomizeActivity::class.java).putExtra("INTENT_KEY", index).putExtra("STATUS_FROM_KEY", statusFrom)
        val activity = Robolectric.buildActivity(CustomizeActivity::class.java, intent).setup().visible().get()
        waitUntil { activity.viewModel.isLoaded.value && activity.viewModel.imageViews[0].drawable != null }
        return activity
    }

    private fun tap(view: View) {
        ClickState.lastClickTime = 0
        view.performClick()
    }

    private fun tapRow(activity: CustomizeActivity, list: androidx.recyclerview.widget.RecyclerView, row: Int) {
        waitUntil { list.findViewHolderForAdapterPosition(row) != null }
        tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    /**
     * before is null while no record exists, so on a first save the wait ends when the file
     * appears; on a later save it waits until the text differs from the old content.
     */
    private fun saveWithNext(activity: CustomizeActivity): List<SuggestionModel> {
        val before = records.takeIf { it.exists() }?.readText()
        tap(activity.binding.actionBar.btnActionBarRightText)
        waitUntil { records.exists() && records.readText() != before }
        return Gson().fromJson(records.readText(), Array<SuggestionModel>::class.java).toList()
    }

    @Test
    fun opensOnTheCharacterWithItsDefaultPartStacked() {
        val activity = launch(1)
        assertEquals("c2", activity.viewModel.customizeModel.value!!.dataName)
        assertEquals(4, activity.binding.layoutCustomLayer.childCount)
        // Only slot 0 has a default part; each empty string marks an unfilled slot, one per child
        // of layoutCustomLayer.
        assertEquals(listOf("file:///android_asset/data/c2/1-1/C8E6C9/1.png", "", "", ""), activity.viewModel.pathList)
    }

    @Test
    fun aTappedPartGoesIntoItsSlot() {
        val activity = launch()
        tapRow(activity, activity.binding.rcvNavigation, 1)
        // Navigation row 1 selects layer 1, which hides the colour panel, so both conditions are
        // awaited before a part is tapped.
        waitUntil { activity.viewModel.selectedLayer == 1 && activity.binding.flColor.visibility == View.GONE }
        // Layer rows start with none (row 0) and random (row 1), so row 3 is the second part,
        // giving 2.png in folder 2-2.
        tapRow(activity, activity.binding.rcvLayer, 3)
        waitUntil { activity.viewModel.imageViews[1].drawable != null }
        assertEquals("file:///android_asset/data/c1/2-2/2.png", activity.viewModel.pathList[1])
    }

    @Test
    fun randomLayerPicksAPartAndNoneEmptiesTheSlot() {
        val activity = launch()
        tapRow(activity, activity.binding.rcvNavigation, 1)
        waitUntil { activity.viewModel.selectedLayer == 1 && activity.binding.flColor.visibility == View.GONE }
        tapRow(activity, activity.binding.rcvLayer, 1)
        // Random only guarantees some part of c1's second layer, so only the path prefix is
        // checked.
        waitUntil { activity.viewModel.pathList[1].startsWith("file:///android_asset/data/c1/2-") }
        tapRow(activity, activity.binding.rcvLayer, 0)
        waitUntil { activity.viewModel.pathList[1] == "" }
    }

    @Test
    fun aTappedColourRecoloursTheSelectedPart() {
        val activity = launch()
        // Colour row 1 swaps the colour folder in slot 0's path and marks colorLists[0][1] as
        // selected.
        tapRow(activity, activity.binding.rcvColor, 1)
        waitUntil { activity.viewModel.pathList[0] == "file:///android_asset/data/c1/1-1/FFE0C0/1.png" }
        assertTrue(activity.viewModel.colorLists[0][1].isSelected)
    }

    @Test
    fun anOnlineCharactersPartsNeedTheNetwork() {
        // Writes an online copy of the first local character, with a remote avatar and position
        // 1000, as data_api.json. Launching at local.size opens that copy, the first entry after
        // the local ones.
        val local = runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }
        File(app.filesDir, "data_api.json").writeText(Gson().toJson(listOf(local[0].copy(avatar = "https://127.0.0.1:8443/lvt/o1/avatar.png", position = 1000))))
        val activity = launch(local.size)
        tapRow(activity, activity.binding.rcvColor, 1)
        // With the network off, the colour tap only shows the internet toast; after network(true)
        // the same tap recolours as it would for a local character.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.please_check_your_internet) }
        network(true)
        tapRow(activity, activity.binding.rcvColor, 1)
        waitUntil { activity.viewModel.pathList[0] == "file:///android_asset/data/c1/1-1/FFE0C0/1.png" }
    }

    @Test
    fun flipHideAndRandomChangeTheAvatar() {
        val activity = launch()
        tap(activity.binding.btnFlip)
        // Flip mirrors every layer to rotationY -180, hide makes layer 0 invisible, and random
        // fills every slot so no path stays empty.
        waitUntil { activity.viewModel.imageViews.all { it.rotationY == -180f } }
        tap(activity.binding.btnHide)
        waitUntil { activity.viewModel.imageViews[0].visibility == View.INVISIBLE }
        tap(activity.binding.btnRandom)
        waitUntil { activity.viewModel.pathList.all { it != "" } }
    }

    @Test
    fun resetAsksThenRestartsOnTheSameCharacter() {
        val activity = launch(2)
        tap(activity.binding.btnReset)
        // Confirming the reset dialog starts a new CustomizeActivity with the same index 2 and
        // finishes this one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CustomizeActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("INTENT_KEY", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = launch()
        tap(activity.binding.actionBar.btnActionBarLeft)
        // No keeps the screen. System back then shows the same confirm dialog, where Yes finishes
        // the activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo))
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextSavesThePngAndItsRecord() {
        val activity = launch()
        val record = saveWithNext(activity).single()
        // The PNG is named IMG_ plus twelve digits inside an Image Background folder and is 512 by
        // 512. The record keeps the character's avatar asset and a copy of the current pathList.
        assertTrue(record.pathInternalEdit.matches(Regex(".*/Image Background/IMG_\\d{12}\\.png")))
        val png = File(record.pathInternalEdit).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(512, png.width)
        assertEquals(512, png.height)
        assertEquals("file:///android_asset/data/c1/avatar.png", record.avatarPath)
        assertEquals(activity.viewModel.pathList, record.pathSelectedList)
    }

    @Test
    fun aFailedLoadIsLoggedAndTheScreenStays() {
        // Edit mode without its record (suggestion_model.json): the layer data cannot load.
        val intent = Intent(app, CustomizeActivity::class.java).putExtra("STATUS_FROM_KEY", 1)
        // There is no INTENT_KEY and no visible(). The wait is for an AvatarDebug log line
        // starting with "initData: ", after which the activity stays open with isLoaded still
        // false.
        val activity = Robolectric.buildActivity(CustomizeActivity::class.java, intent).setup().get()
        waitUntil { ShadowLog.getLogsForTag("AvatarDebug").any { it.msg.startsWith("initData: ") } }
        assertTrue(!activity.isFinishing && !activity.viewModel.isLoaded.value)
    }

    @Test
    fun editModeReloadsTheRecordAndUpdatesIt() {
        val first = launch()
        tapRow(first, first.binding.rcvColor, 1)
        waitUntil { first.viewModel.pathList[0].contains("FFE0C0") }
        val saved = saveWithNext(first).single()
        // The saved record, recoloured to the FFE0C0 folder, becomes the input that edit mode
        // reads.
        File(app.filesDir, "suggestion_model.json").writeText(Gson().toJson(saved))

        val edit = launch(0, 1)
        assertEquals(saved.pathSelectedList, edit.viewModel.pathList)
        // Layer row 3 switches slot 0 to part 2 and keeps the recolour. The second save reuses the
        // same PNG path but records the new selection.
        tapRow(edit, edit.binding.rcvLayer, 3)
        waitUntil { edit.viewModel.pathList[0].endsWith("FFE0C0/2.png") }
        val updated = saveWithNext(edit).single()
        assertEquals(saved.pathInternalEdit, updated.pathInternalEdit)
        assertNotEquals(saved.pathSelectedList, updated.pathSelectedList)
    }
}
