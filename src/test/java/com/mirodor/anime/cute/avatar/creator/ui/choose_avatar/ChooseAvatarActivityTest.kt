/*
 * Drives the character-picking screen under Robolectric: each test builds a fresh activity, taps
 * real views, then checks the intent it started, whether it is finishing, or the dialog it showed.
 * Every tap follows a reset of ClickState.lastClickTime, and a grid row is tapped only after
 * waitUntil sees its view holder bound. The last test passes loadAvatars a two-item list cut from
 * the loader's own output, which reaches the branch that asks the user to go online.
 */
package com.mirodor.anime.cute.avatar.creator.ui.choose_avatar

import app.customize.AvatarDataLoader
import clicks.ClickState
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.waitUntil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.dialog.ConfirmDialog

@RunWith(RobolectricTestRunner::class)
class ChooseAvatarActivityTest {
    /**
     * Gives every media source seen by Robolectric's shadow player a 1500 ms duration and no
     * preparation delay, so a screen that starts sound can prepare it.
     */
    init {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0) }
    }

    private fun launch() = Robolectric.buildActivity(ChooseAvatarActivity::class.java).setup().get()

    @Test
    fun aTappedCharacterOpensCustomizeOnItsPosition() {
        val choose = launch()
        val grid = choose.binding.rcvChooseAvatar
        waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        // The grid holds three characters, so position 1 is the middle one and the INTENT_KEY
        // extra checked below must also be 1.
        assertEquals(3, grid.adapter!!.itemCount)
        // Cleared before every tap, as throughout these tests, so a last-click time stored by an
        // earlier tap cannot affect this one.
        ClickState.lastClickTime = 0
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(choose).nextStartedActivity
        assertEquals(CustomizeActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("INTENT_KEY", -1))
    }

    @Test
    fun backLeaves() {
        val choose = launch()
        ClickState.lastClickTime = 0
        choose.binding.actionBar.btnActionBarLeft.performClick()
        assertTrue(choose.isFinishing)
    }

    @Test
    fun twoCharactersOrFewerAskToGoOnlineAndYesOnlyCloses() {
        val choose = launch()
        // take(2) trims the loaded models to two, a count on the dialog side of the limit named in
        // the test.
        val two = runBlocking { AvatarDataLoader().loadCustomizeModels(choose, DataViewModel()) }.take(2).toCollection(ArrayList())
        choose.lifecycleScope.launch { ChooseAvatarActivity.loadAvatars(choose, two) }
        waitUntil { ShadowDialog.getLatestDialog() is ConfirmDialog }
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        ClickState.lastClickTime = 0
        dialog.findViewById<android.view.View>(com.mirodor.anime.cute.avatar.creator.R.id.btnYes).performClick()
        // Yes only dismisses the dialog; the activity stays open.
        assertFalse(dialog.isShowing)
        assertFalse(choose.isFinishing)
    }
}
