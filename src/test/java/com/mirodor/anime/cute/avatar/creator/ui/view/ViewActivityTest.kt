/*
 * Robolectric tests of the picture viewer, started with a picture path in INTENT_KEY plus TYPE_KEY
 * and STATUS_FROM_KEY. TYPE_KEY 0 is the detail of a saved item, with share on the left bottom
 * button. TYPE_KEY 1 is the success page, with go-to-my-creation there. STATUS_FROM_KEY 1 marks a
 * design, which has no edit and whose delete removes the file instead of a record. start only
 * builds the activity, launch also waits for the image, and next waits for an asynchronously
 * started activity before taking it.
 */
package com.mirodor.anime.cute.avatar.creator.ui.view

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.google.gson.Gson
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewActivityTest {
    /**
     * Runs for each test instance. The media info lets the shadow MediaPlayer accept sound
     * sources, and clearing FileProvider's private static cache by reflection drops roots built on
     * an earlier test's filesDir.
     */
    init {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0) }
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val records get() = File(app.filesDir, "data_edit.json")

    /**
     * Unlike the png helper in MyCreationActivityTest, the bitmap is never filled, so its pixels
     * stay transparent; only the file's existence matters here.
     */
    private fun png(folder: String, name: String) = File(File(app.filesDir, folder).apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    private fun start(path: String, type: Int, status: Int = 0): ViewActivity {
        val intent = Intent(app, ViewActivity::class.java).putExtra("INTENT_KEY", path).putExtra("TYPE_KEY", type).putExtra("STATUS_FROM_KEY", status)
        return Robolectric.buildActivity(ViewActivity::class.java, intent).setup().get()
    }

    /**
     * Tests act only once the image view has a drawable; the missing-file test uses start instead,
     * because its image never appears.
     */
    private fun launch(path: String, type: Int, status: Int = 0): ViewActivity {
        val activity = start(path, type, status)
        waitUntil { activity.binding.imvImage.drawable != null }
        return activity
    }

    private fun next(activity: ViewActivity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Download sits on the right bottom button on both pages; the check passes once the success
     * toast appears.
     */
    private fun assertDownloads(activity: ViewActivity) {
        tap(activity.binding.btnBottomRight)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_success) }
    }

    @Test
    fun detailEditsSharesDownloadsAndDeletesTheRecordThenReturns() {
        // Two records whose PNGs are a's and b's edited pictures; the viewer finds a record by
        // that path.
        val saved = listOf("a", "b").mapIndexed { i, avatar -> SuggestionModel(avatar, pathInternalEdit = png("Image Background", "IMG_$i.png")) }
        records.writeText(Gson().toJson(saved))
        val activity = launch(saved[0].pathInternalEdit, 0)
        assertEquals(View.GONE, activity.binding.tvSuccess.visibility)
        assertEquals(app.getString(R.string.share), activity.binding.btnBottomLeft.text.toString())
        // The button next to the action bar's right one opens customize for the record, with
        // STATUS_FROM_KEY 1.
        tap(activity.binding.actionBar.btnActionBarNextToRight)
        val edit = next(activity)
        assertEquals(CustomizeActivity::class.java.name, edit.component!!.className)
        assertEquals(1, edit.getIntExtra("STATUS_FROM_KEY", 0))
        tap(activity.binding.btnBottomLeft)
        assertEquals(Intent.ACTION_CHOOSER, next(activity).action)
        assertDownloads(activity)
        tap(activity.binding.actionBar.btnActionBarLeft)
        assertTrue(activity.isFinishing)

        // A fresh detail activity is used for delete because the first one is already finishing.
        val detail = launch(saved[0].pathInternalEdit, 0)
        tap(detail.binding.actionBar.btnActionBarRight)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        waitUntil { detail.isFinishing }
        // Only b remains, compared as whole models, so delete removes exactly the record whose
        // pathInternalEdit matched and leaves the others unchanged.
        assertEquals(listOf(saved[1]), Gson().fromJson(records.readText(), Array<SuggestionModel>::class.java).toList())
    }

    @Test
    fun aDesignsDetailDeletesItsFileAndHasNoEdit() {
        val path = png("Anime Character", "1.png")
        // Status 1 marks a design: no edit button, and delete works on the file itself.
        val activity = launch(path, 0, status = 1)
        assertEquals(View.GONE, activity.binding.actionBar.btnActionBarNextToRight.visibility)
        tap(activity.binding.actionBar.btnActionBarRight)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        waitUntil { activity.isFinishing }
        assertFalse(File(path).exists())
    }

    @Test
    fun successGoesHomeSharesOpensMyCreationAndDownloads() {
        val activity = launch(png("Anime Character", "1.png"), 1)
        assertEquals(View.VISIBLE, activity.binding.tvSuccess.visibility)
        assertEquals(app.getString(R.string.go_to_my_creation), activity.binding.btnBottomLeft.text.toString())
        // On the success page the action bar's right button shares instead of deleting.
        tap(activity.binding.actionBar.btnActionBarRight)
        assertEquals(Intent.ACTION_CHOOSER, next(activity).action)
        tap(activity.binding.btnBottomLeft)
        assertEquals(MyCreationActivity::class.java.name, next(activity).component!!.className)
        assertDownloads(activity)
        tap(activity.binding.actionBar.btnActionBarLeft)
        val home = next(activity)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Back from the success page starts home with FLAG_ACTIVITY_CLEAR_TOP, so the screens
        // stacked above an existing home are dropped instead of the app only finishing this page.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun downloadingAMissingPictureSaysItFailedAndClosesTheLoadingDialog() {
        // The path does not exist, so start is used and the download must fail.
        val activity = start("no/such/picture.png", 0, status = 1)
        tap(activity.binding.btnBottomRight)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_failed_please_try_again_later) }
        // The latest dialog is the loading dialog and is no longer showing, so the failure path
        // also closes it.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is dialog.LoadingDialog)
        assertFalse(loading.isShowing)
    }
}
