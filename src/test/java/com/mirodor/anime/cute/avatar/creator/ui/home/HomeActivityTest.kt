/*
 * Drives the home screen's action-bar buttons, back handling, rating dialog and language refresh,
 * using the data_share preferences for state. home() sets the shadow media player's info before
 * each build so sound can prepare. Back depends on the back_count and rate keys, and the shared
 * exits helper reports whether a call makes the activity leave. The rating test feeds stars
 * straight into RatingChangeListener rather than touching the bar.
 */
package com.mirodor.anime.cute.avatar.creator.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.RateViewHolder
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.exits
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import rating.RatingChangeListener
import ui.dialog.RateDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("data_share", 0)

    private fun home(): HomeActivity {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun settingsIconOpensSettingsAndMusicIconToggles() {
        val activity = home()
        tap(activity.findViewById<View>(R.id.btnActionBarRight))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Each tap on the music icon flips the static BaseActivity.soundEnabled, and the icon
        // shows ic_music_off while sound is off.
        val music = activity.findViewById<ImageView>(R.id.btnActionBarNextToRight)
        tap(music)
        assertFalse(BaseActivity.soundEnabled)
        assertEquals(R.drawable.ic_music_off, shadowOf(music.drawable).createdFromResId)
        tap(music)
        assertTrue(BaseActivity.soundEnabled)
    }

    @Test
    fun backOffersTheRateDialogOnEvenCountsOnlyWhileUnrated() {
        // With no stored count, the first back makes it 1, an odd count, so the app exits. A
        // stored 1 makes the next back 2, which shows RateDialog unless rate is already true.
        assertTrue(exits { home().onBackPressed() }) // a fresh count becomes 1
        prefs.edit().putInt("back_count", 1).apply()
        val activity = home()
        assertFalse(exits { activity.onBackPressed() })
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        prefs.edit().putInt("back_count", 1).putBoolean("rate", true).apply()
        assertTrue(exits { home().onBackPressed() })
    }

    @Test
    fun eachVoteStoresRateThenExits() {
        for (stars in listOf(2f, 5f)) {
            // Preferences are cleared each round so the rate flag set by the 2-star pass cannot
            // skip the dialog in the 5-star pass.
            prefs.edit().clear().putInt("back_count", 1).apply()
            val activity = home()
            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as RateDialog
            val binding = dialog.getBinding() as RateViewHolder
            RatingChangeListener(dialog).onRatingChange(binding.ratingBar, stars, true)
            // Ratings above 3 use five_star_title, so 5 gets it and 2 gets two_star_title. In both
            // cases the first option stores rate, toasts have_rated and exits.
            assertEquals(activity.getString(if (stars > 3) R.string.five_star_title else R.string.two_star_title), binding.tvTitle.text)
            assertTrue(exits { tap(binding.btnFirstOption) })
            assertTrue(prefs.getBoolean("rate", false))
            assertEquals(activity.getString(R.string.have_rated), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun restartSetsTheLabelsInTheSavedLanguage() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The language is saved after setup, so only the restart path can apply it; in French,
        // tv33 reads "Créations".
        prefs.edit().putString("language_key", "fr").apply()
        controller.pause().stop().restart().start().resume()
        assertEquals("Créations", controller.get().findViewById<TextView>(R.id.tv33).text.toString())
    }
}
