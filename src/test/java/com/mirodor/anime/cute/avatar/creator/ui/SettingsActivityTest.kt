/*
 * Taps the settings screen's rows in turn and reads each intent the screen starts from its shadow.
 * Language opens LanguageActivity with an INTENT_KEY extra, and share wraps an ACTION_SEND whose
 * text ends with the package's store id. Rate opens the market link and hides its own row, policy
 * starts a VIEW intent, and the action bar's left button finishes the screen.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import android.content.Intent
import android.view.View
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun rowsOpenLanguageShareStoreAndPolicyAndBackReturns() {
        // The screen's music needs media info under Robolectric, so every source gets a 1500 ms
        // length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Each call takes the next started intent off the queue, so the taps' intents are read in
        // the order they were made.
        val started = { shadowOf(activity).nextStartedActivity }
        tap(activity.findViewById<View>(R.id.btnLang))
        started().let {
            assertEquals(LanguageActivity::class.java.name, it.component!!.className)
            assertEquals("INTENT_KEY", it.getStringExtra("INTENT_KEY"))
        }
        tap(activity.findViewById<View>(R.id.btnShare))
        // The share row starts a chooser, and the ACTION_SEND intent rides in its EXTRA_INTENT.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${activity.packageName}"))
        val rate = activity.findViewById<View>(R.id.btnRate)
        tap(rate)
        assertEquals("market://details?id=${activity.packageName}", started().data.toString())
        assertFalse(rate.isShown)
        tap(activity.findViewById<View>(R.id.btnPolicy))
        assertEquals(Intent.ACTION_VIEW, started().action)
        tap(activity.findViewById<View>(R.id.btnActionBarLeft))
        assertTrue(activity.isFinishing)
    }
}
