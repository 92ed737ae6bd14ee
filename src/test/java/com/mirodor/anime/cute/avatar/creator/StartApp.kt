/*
 * Drives the app like a user from a test run. A stack of ActivityControllers stands for the task,
 * and each step acts on its top screen. After every step, pass runs the looper alongside real time
 * while follow opens every activity the app started and tears down every one it finished. report
 * draws the top window into a numbered PNG. Process exits become exceptions, so the run can print
 * them and still report.
 */
package com.mirodor.anime.cute.avatar.creator

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): plays the phone's part for the app on Robolectric. It starts the
 * launcher activity (or -Dstart.activity with -Dstart.extras "KEY=text,KEY=12i"), runs the steps of
 * -Dstart.steps and, for each screen reached, prints the activity and toasts and saves a PNG under
 * target/start/. Steps, separated by ';':
 *   wait:MS            let MS milliseconds pass (the app's background work runs meanwhile)
 *   tap:ID / tap:ID#N  tap the view with that id name, or row N of that RecyclerView
 *   type:ID=TEXT       type TEXT into that EditText
 *   back               press back
 *   grant:PERM / deny:PERM   answer the app's pending permission request, e.g. grant:POST_NOTIFICATIONS
 *   net:on / net:off   switch the phone's network (-Dstart.network=on starts with it on; Robolectric's is off)
 * With the network on, the app reaches the API stand-in (stubs/server, README) and trusts the
 * certificate it wrote (-Dstart.trust, default target/api-server/server.crt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    /**
     * The task's activities in start order. The last one is the visible screen, and an empty stack
     * means the app has no screen left.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val out = File("target/start").apply { mkdirs() }
    /**
     * Feeds the two-digit prefix of the saved PNG names, so the files sort in the order screens
     * were reached.
     */
    private var shots = 0
    /**
     * The last activity that report drew, so pass saves a screen only when the top activity has
     * changed.
     */
    private var reported: Activity? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        try {
            run()
        } finally {
            // Removes the exit-blocking security manager even when a step throws, so the JVM can
            // exit normally afterwards.
            System.setSecurityManager(null)
        }
    }

    private fun run() {
        // Every media source reports 1500 ms long with no preparation delay, so the app's sounds
        // can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1500, 0) }
        // The certificate is trusted only if its file exists; otherwise HTTPS keeps the default
        // trust.
        File(System.getProperty("start.trust", "target/api-server/server.crt")).takeIf { it.exists() }?.let(::trustServer)
        if (System.getProperty("start.network") == "on") network(true)
        val name = System.getProperty("start.activity", "")
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            // A leading dot is relative to the package, so ".ui.X" becomes the package name
            // followed by ".ui.X".
            Intent().setComponent(ComponentName(app.packageName, if (name.startsWith(".")) app.packageName + name else name))
        }
        // Entries without '=' are skipped, and each entry splits at its first '=' only. A value
        // made of digits ending in i, optionally negative, becomes an Int: "COUNT=12i" puts 12,
        // while "NAME=12" puts the string "12". Commas always split, so a value cannot contain
        // one.
        System.getProperty("start.extras", "").split(',').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            if (value.matches(Regex("-?\\d+i"))) intent.putExtra(key, value.dropLast(1).toInt()) else intent.putExtra(key, value)
        }
        // A phone ends the process on exitProcess(); here the JVM has to stay for the report.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        open(intent)
        pass(500)
        // Without start.steps the run only waits 4 s. Blank steps and spaces around ';' are
        // ignored, and once the app has no screen the remaining steps are skipped.
        System.getProperty("start.steps", "wait:4000").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            if (stack.isEmpty()) return@forEach
            println("> $step")
            // For a step without ':', such as back, substringAfter returns the whole step.
            val arg = step.substringAfter(':')
            val activity = stack.last().get()
            when {
                step.startsWith("wait:") -> pass(arg.toLong())
                step.startsWith("tap:") -> tap(activity, arg)
                // setText runs the field's text watchers just as typing would.
                step.startsWith("type:") -> find<EditText>(activity, arg.substringBefore('=')).setText(arg.substringAfter('='))
                // An app that calls exitProcess on back surfaces here as the SecurityException.
                // The stack is then cleared, so no later step or report runs.
                step == "back" -> try {
                    activity.onBackPressed()
                } catch (exit: SecurityException) {
                    println("== the app exited")
                    stack.clear()
                }
                step.startsWith("net:") -> network(arg == "on")
                step.startsWith("grant:") || step.startsWith("deny:") -> answer(activity, arg, step.startsWith("grant:"))
                else -> error("unknown step $step")
            }
            // Every step gets 600 ms of running time and then a report of the top screen, even if
            // that screen did not change.
            pass(600)
            if (stack.isNotEmpty()) report()
        }
        println("== stopped on ${stack.lastOrNull()?.get()?.javaClass?.name ?: "(no screen: the app finished)"}")
    }

    /**
     * tap:ID clicks the view. tap:ID#N scrolls the RecyclerView to row N, runs 100 ms so the row
     * is laid out and bound, then clicks that row's item view. A view that is not shown is only
     * reported.
     */
    private fun tap(activity: Activity, arg: String) {
        val view = find<View>(activity, arg.substringBefore('#'))
        if (!view.isShown) return println("   ${arg.substringBefore('#')} is not on the screen")
        if (arg.contains('#')) {
            val list = view as RecyclerView
            val position = arg.substringAfter('#').toInt()
            list.scrollToPosition(position)
            pass(100)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        } else {
            view.performClick()
        }
    }

    /**
     * Answers the last permission request as the system would. The named permission is granted or
     * denied app-wide, then every permission in that request is reported with its current state.
     * For example, deny:CAMERA on a request for CAMERA plus an already granted permission gives
     * DENIED and GRANTED.
     */
    private fun answer(activity: Activity, permission: String, granted: Boolean) {
        // A name without a dot is taken as a platform permission, so POST_NOTIFICATIONS becomes
        // android.permission.POST_NOTIFICATIONS.
        val full = if (permission.contains('.')) permission else "android.permission.$permission"
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission was asked")
        if (granted) shadowOf(app).grantPermissions(full) else shadowOf(app).denyPermissions(full)
        val results = request.requestedPermissions.map {
            if (app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        // as the system's answer does, this ends the pending request before the result arrives
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(activity: Activity, id: String): T {
        val resId = activity.resources.getIdentifier(id, "id", app.packageName)
        val dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
        return (dialogs.reversed().firstNotNullOfOrNull { it.findViewById<View>(resId) }
            ?: activity.findViewById(resId) ?: error("no view $id on ${activity.javaClass.simpleName}")) as T
    }

    /** Lets time pass on the main looper while the app's own threads run, following each screen change. */
    private fun pass(millis: Long) {
        // Time moves in 100 ms slices, each followed by follow(), so a screen started mid-wait is
        // opened before the next slice. For example, 250 runs three slices, 300 ms in all, as left
        // goes 250, 150, 50, then -50.
        var left = millis
        while (left > 0) {
            Thread.sleep(100) // the app's debounced clicks and threads go by the real clock
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            left -= 100
            follow()
        }
        // Runs whatever is due now without moving the clock, so work posted in the last slice is
        // done before the final follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO)
        follow()
        if (stack.isNotEmpty() && stack.last().get() != reported) report()
    }

    /**
     * Pauses and stops the current top first, as when a screen is covered. setup() then takes the
     * new activity through create, start and resume, and it becomes the top.
     */
    private fun open(intent: Intent) {
        stack.lastOrNull()?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /**
     * Every intent started since the last call is opened in order. Intents not aimed at this
     * package, such as a share chooser, are only printed. Finished activities are then torn down
     * and removed, and if the top went, the new top is restarted and resumed. The latest toast is
     * printed once and cleared.
     */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName != app.packageName) {
                println("   app asked the system for: $next")
                continue
            }
            open(next)
        }
        // Any finishing activity is removed, not only the top, since the app may finish screens
        // below it.
        while (stack.isNotEmpty() && stack.any { it.get().isFinishing }) {
            val finished = stack.first { it.get().isFinishing }
            val wasTop = finished == stack.last()
            finished.pause().stop().destroy()
            stack.remove(finished)
            // Only a removed top brings the next screen back. Removing a lower one leaves the
            // visible top alone.
            if (wasTop && stack.isNotEmpty()) {
                stack.last().restart().start().resume()
            }
        }
        // Only the newest toast is read, so two toasts between calls print just the second.
        ShadowToast.getLatestToast()?.let {
            println("   toast: ${ShadowToast.getTextOfLatestToast()}")
            ShadowToast.reset()
        }
    }

    private fun report() {
        val activity = stack.last().get()
        reported = activity
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap working for a window not laid out yet; such a window
        // saves as a 1x1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the third screen, a HomeActivity, is saved as 03-HomeActivity.png; past 99
        // the prefix grows to three digits.
        val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen: ${activity.javaClass.name} ($file)")
    }
}
