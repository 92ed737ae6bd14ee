package com.mirodor.anime.cute.avatar.creator

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper and the app's background threads run until the condition holds (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** A tap as a person makes it: after the app's shared debounce interval has passed. */
fun tap(view: android.view.View) {
    clicks.ClickState.lastClickTime = 0L
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the block and tells whether the app ended its process (exitProcess) in it. */
fun exits(block: () -> Unit): Boolean {
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) = throw SecurityException("exit")
    })
    return try {
        block()
        false
    } catch (exit: SecurityException) {
        true
    } finally {
        System.setSecurityManager(null)
    }
}
