/*
 * Robolectric tests of the lucky-roll screen. open builds the activity and waits until its roll
 * view model holds three character models. One test taps roll, checks the drawn bitmap and the
 * hand-off to customize through suggestion_model.json, then presses back. The other calls
 * composeRandomAvatar directly on a rewritten models list.
 */
package com.mirodor.anime.cute.avatar.creator.ui.lucky_roll

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.customize.CustomizeViewModel
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VeldeRenActivityTest {
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }

    private fun open(): VeldeRenActivity {
        val activity = Robolectric.buildActivity(VeldeRenActivity::class.java).setup().get()
        // The hand-off check indexes models by the intent's position, so rolling must wait until
        // all three models are loaded.
        waitUntil { activity.rollViewModel.value.models.size == 3 }
        return activity
    }

    @Test
    fun rollShowsAComposedCharacterAndNextOpensCustomizeOnIt() {
        val activity = open()
        val image = activity.findViewById<ImageView>(R.id.imvImage)
        val shown = { (image.drawable as BitmapDrawable?)?.bitmap }
        assertNull(shown())
        tap(activity.findViewById<View>(R.id.btnRoll))
        waitUntil { shown() != null }
        val bitmap = shown()!!
        assertEquals(512, bitmap.width)
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(256, 400)) // the body part
        tap(activity.findViewById<View>(R.id.btnActionBarRightText))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CustomizeActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("STATUS_FROM_KEY", 0))
        // INTENT_KEY carries the rolled model's index into models; a missing extra gives -1 and
        // fails this lookup.
        val rolled = activity.rollViewModel.value.models[next.getIntExtra("INTENT_KEY", -1)]
        assertTrue(File(activity.filesDir, "suggestion_model.json").readText().contains(rolled.avatar))
        tap(activity.findViewById<View>(R.id.btnActionBarLeft))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineRollsLeaveOutOnlineCharactersAndNoCharactersGiveNothing() {
        val activity = open()
        val viewModel = activity.rollViewModel.value
        val local = viewModel.models[0]
        // Leaves one local model and a copy of it with an https avatar, so each roll has only
        // these two to choose from.
        viewModel.models.apply { clear(); add(local); add(local.copy(avatar = "https://example.org/lvt/o1/avatar.png")) }
        // Five rolls that all land on the local avatar show the online copy is left out, not just
        // missed once by chance.
        repeat(5) {
            runBlocking { viewModel.composeRandomAvatar(activity, CustomizeViewModel()) }
            assertEquals(local.avatar, viewModel.suggestion.avatarPath)
        }
        viewModel.models.clear()
        // With no models at all the call returns null rather than composing anything.
        assertNull(runBlocking { viewModel.composeRandomAvatar(activity, CustomizeViewModel()) })
    }
}
