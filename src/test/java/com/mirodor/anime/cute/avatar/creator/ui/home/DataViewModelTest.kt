/*
 * Checks how characters fetched from a local server are merged after the bundled ones, and that a
 * failed fetch changes nothing. The first test starts a separate Java process serving the API over
 * HTTPS, waits for its start line, trusts the certificate it writes and turns the network on
 * before loading.
 */
package com.mirodor.anime.cute.avatar.creator.ui.home

import app.customize.AvatarDataLoader
import com.mirodor.anime.cute.avatar.creator.network
import com.mirodor.anime.cute.avatar.creator.trustServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun load() = runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }

    @Test
    fun onlineCharactersAreFetchedSavedAndMergedAfterTheLocalOnes() {
        val out = File("target/api-server-test")
        val server = ProcessBuilder("java", "stubs/server/ApiServer.java", "8443", out.path).redirectErrorStream(true).start()
        try {
            // Blocks until the server prints its ready line, so the fetch below cannot race its
            // startup.
            server.inputStream.bufferedReader().lineSequence().first { it.startsWith("API server on") }
            trustServer(File(out, "server.crt"))
            network(true)
            val models = load()
            // Online characters follow c1 to c3 in server order; the first has four layers whose
            // first entries hold 2, 0, 3 and 0 colours.
            assertEquals(listOf("c1", "c2", "c3", "o1", "o2"), models.map { it.dataName })
            val online = models[3]
            assertTrue(online.avatar.startsWith("https://127.0.0.1:8443/lvt/o1/"))
            assertEquals(listOf(2, 0, 3, 0), online.layerList.map { it.layer.first().listColor.size })
            assertTrue(File(app.filesDir, "data_api.json").readText().contains("lvt/o2/avatar.png"))
        } finally {
            // Runs in finally so the server process stops even when an assertion fails.
            server.destroy()
        }
    }

    @Test
    fun aFailedFetchLeavesTheLocalCharacters() {
        network(true)
        // With the network on but no server running, getDataApi returns an empty list, no
        // data_api.json is written, and only the three local characters load.
        assertEquals(emptyList<Any>(), runBlocking { DataViewModel().getDataApi(app) })
        assertEquals(listOf("c1", "c2", "c3"), load().map { it.dataName })
        assertFalse(File(app.filesDir, "data_api.json").exists())
    }
}
