/*
 * Starts the splash screen from its launcher intent and reads where it goes. A first run goes to
 * LanguageActivity, and a run with language_first_access false in data_share goes to
 * IntroActivity. When it is not the task root, it goes nowhere. The stored CURRENT_VERSION_KEY
 * decides which cached files it deletes.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the app itself reads, so values set here reach the screen; mode 0 is
     * private.
     */
    private val prefs get() = app.getSharedPreferences("data_share", 0)

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunOpensLanguageAfterTheLoad() {
        val splash = launch()
        // The splash leaves only after its load on other threads, so the test waits for it to
        // finish before reading the started activity.
        waitUntil { splash.isFinishing }
        assertEquals(LanguageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterRunsOpenIntro() {
        prefs.edit().putBoolean("language_first_access", false).apply()
        val splash = launch()
        waitUntil { splash.isFinishing }
        assertEquals(IntroActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSecondLauncherStartFinishesAtOnce() {
        val api = File(app.filesDir, "data_api.json").apply { writeText("[]") }
        val controller = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Set before setup, so the splash sees a non-root task from its first lifecycle call.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        assertTrue(splash.isFinishing)
        // A duplicate start leaves the API cache in place and starts nothing.
        assertTrue(api.exists())
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun cachedFilesGoWhenTheVersionChanges() {
        val local = File(app.filesDir, "data_local.json" + " ".repeat(30))
        val edit = File(app.filesDir, "data_edit.json")
        val api = File(app.filesDir, "data_api.json")
        listOf(local, edit, api).forEach { it.writeText("[]") }
        // With stored version 1.0, a start keeps data_edit.json but still deletes data_api.json.
        prefs.edit().putString("CURRENT_VERSION_KEY", "1.0").apply()
        launch()
        assertTrue(edit.exists())
        assertFalse(api.exists())

        // With an older stored version, data_edit.json is deleted too, and the stored version
        // becomes 1.0.
        prefs.edit().putString("CURRENT_VERSION_KEY", "0.9").apply()
        launch()
        assertFalse(edit.exists())
        assertEquals("1.0", prefs.getString("CURRENT_VERSION_KEY", ""))
    }
}
