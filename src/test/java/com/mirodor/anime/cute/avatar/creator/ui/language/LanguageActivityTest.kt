/*
 * Covers the language list in its first-run and settings modes. A fixed 360 by 800 dp screen lets
 * all seven rows lay out at once, so rows() can read them as RecyclerView children. A row counts
 * as picked when its radio image was created from ic_tick_lang. Done stores language_key, clears
 * language_first_access and opens the tutorial. Opened with INTENT_KEY, the list puts the saved
 * language first and back just finishes.
 */
package com.mirodor.anime.cute.avatar.creator.ui.language

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LanguageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("data_share", 0)

    private fun open(intent: Intent = Intent(app, LanguageActivity::class.java)) =
        Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()

    private fun rows(activity: LanguageActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rcv)
        // Rows are re-read after each change because rebinding can replace the child views.
        waitUntil { list.childCount == 7 }
        return (0 until 7).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tvLang).text.toString()

    private fun ticked(row: View) =
        shadowOf(row.findViewById<android.widget.ImageView>(R.id.btnRadio).drawable).createdFromResId == R.drawable.ic_tick_lang

    @Test
    fun firstRunPickAndDoneSavesAppliesAndOpensIntro() {
        val activity = open()
        val rows = rows(activity)
        assertEquals(listOf("Hindi", "Spanish", "French", "English", "Portuguese", "Indonesian", "German"), rows.map(::name))
        val done = activity.findViewById<View>(R.id.btnActionBarRight)
        assertFalse(done.isShown)

        // Picking French (row 2) ticks only that row and reveals Done, which stays hidden until a
        // pick is made.
        rows[2].performClick()
        waitUntil { ticked(rows(activity)[2]) }
        assertEquals(listOf(2), rows(activity).indices.filter { ticked(rows(activity)[it]) })
        assertTrue(done.isShown)

        tap(done)
        assertEquals("fr", prefs.getString("language_key", ""))
        assertFalse(prefs.getBoolean("language_first_access", true))
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The app's strings switch at once, so the language label already reads "Langue".
        assertEquals("Langue", app.getString(R.string.language))
    }

    @Test
    fun reopenedFromSettingsShowsTheSavedLanguageFirstAndTickedThenReturns() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        prefs.edit().putString("language_key", "de").putBoolean("language_first_access", false).apply()
        // With de saved, German moves to the top and is the only ticked row; back finishes without
        // starting another screen.
        val activity = open(Intent(app, LanguageActivity::class.java).putExtra("INTENT_KEY", "INTENT_KEY"))
        val rows = rows(activity)
        assertEquals("German", name(rows[0]))
        assertEquals(listOf(0), rows.indices.filter { ticked(rows[it]) })

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun doneWithoutAPickAsksForOne() {
        val activity = open()
        // Done without a pick shows the not_select_lang toast and keeps the screen open.
        tap(activity.findViewById<View>(R.id.btnActionBarRight))
        assertEquals(app.getString(R.string.not_select_lang), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
