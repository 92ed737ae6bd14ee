/*
 * Shared test helpers that let the main looper and the app's threads run together, and make taps
 * pass the debounce. They also turn process exits into a yes/no answer, switch the shadow network,
 * and make HTTPS trust one given certificate. Several of them change global state: the security
 * manager, the network shadow and the default SSL socket factory. That state stays until it is set
 * again.
 */
package com.mirodor.anime.cute.avatar.creator

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper and the app's background threads run until the condition holds (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    // The deadline is checked before each round, so a condition that never holds fails with "timed
    // out" instead of hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each round sleeps 20 ms of real time for background threads and moves the looper 100 ms,
        // so looper time runs about five times faster than the clock.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** A tap as a person makes it: after the app's shared debounce interval has passed. */
fun tap(view: android.view.View) {
    // Zero puts the last click far in the past, so back-to-back taps in a test are never
    // swallowed.
    clicks.ClickState.lastClickTime = 0L
    view.performClick()
    // Runs everything the click posted to the main looper before the test checks its effects.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the block and tells whether the app ended its process (exitProcess) in it. */
fun exits(block: () -> Unit): Boolean {
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        // Only exits are blocked; every other check passes. The exception tells only that an exit
        // happened, not its status.
        override fun checkExit(status: Int) = throw SecurityException("exit")
    })
    return try {
        block()
        false
    } catch (exit: SecurityException) {
        true
    } finally {
        // Always removed, whether the block returned, exited, or threw something else, which still
        // propagates.
        System.setSecurityManager(null)
    }
}

/** The phone's network: on offers internet to the app, off leaves it with no active network. */
fun network(on: Boolean) {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
    if (on) {
        // The active network gets an internet capability and a connected Wi-Fi NetworkInfo. Checks
        // through either NetworkInfo or NetworkCapabilities therefore see a connection.
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.CONNECTED))
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    } else {
        // A null active network info is how the shadow models having no connection.
        shadowOf(manager).setActiveNetworkInfo(null)
    }
}

/** Trusts the stand-in API server's self-signed certificate (stubs/server/ApiServer.java). */
fun trustServer(certificate: java.io.File) {
    // The certificate goes into an empty in-memory key store, and a trust manager built from it
    // replaces the default for all HttpsURLConnections. From then on, only servers whose chain
    // leads to this certificate are trusted.
    val cert = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(certificate.inputStream())
    val store = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType()).apply {
        // load(null, null) creates the empty store, which is needed before any entry can be set.
        load(null, null)
        setCertificateEntry("api", cert)
    }
    val trust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
    val ssl = javax.net.ssl.SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
    javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
}
