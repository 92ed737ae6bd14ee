/*
 * Checks AvatarDataLoader against the assets packaged with the tests under Robolectric. The first
 * load builds character models from the asset folders and writes a cache file in filesDir, and a
 * later load returns equal models. An empty or cut-off cache is rebuilt from the assets, and an
 * asset manager without the app's folders gives no characters.
 */
package app.customize

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AvatarDataLoaderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun loadsTheShippedCharactersAndCachesThem() {
        val models = runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }
        // Characters come back as c1, c2, c3, in that order.
        assertEquals(listOf("c1", "c2", "c3"), models.map { it.dataName })
        val c1 = models[0]
        assertEquals("file:///android_asset/data/c1/avatar.png", c1.avatar)
        // Layers carry r values 0 to 3 in order, and each layer's navigation picture is its
        // folder's nav.png, for example 1-1/nav.png for the first.
        assertEquals(listOf(0, 1, 2, 3), c1.layerList.map { it.r })
        assertEquals("file:///android_asset/data/c1/1-1/nav.png", c1.layerList[0].imageNavigation)
        // 1-1 and 3-3 hold colour folders (2 and 3 colours), 2-2 and 4-4 plain layer files
        assertEquals(listOf(2, 0, 3, 0), c1.layerList.map { it.layer.first().listColor.size })
        assertEquals(listOf(2, 2, 2, 2), c1.layerList.map { it.layer.size })
        val body = c1.layerList[0].layer[1]
        assertTrue(body.isMoreColors)
        assertEquals(body.image, body.listColor[0].path)
        // Each colour's file sits in a folder named after its colour code minus the first
        // character. For example, a colour "#FF0000" gives a path ending /FF0000/2.png.
        assertTrue(body.listColor[1].path.endsWith("/${body.listColor[1].color.drop(1)}/2.png"))
        // The cache file's name is data_local.json followed by 30 spaces, and the first load must
        // leave it behind.
        assertTrue(File(app.filesDir, "data_local.json" + " ".repeat(30)).exists())

        // a later start reads the cache instead of the assets
        assertEquals(models, runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) })
    }

    @Test
    fun anEmptyOrBrokenCacheIsBuiltAgainFromTheAssets() {
        val cache = File(app.filesDir, "data_local.json" + " ".repeat(30))
        // An empty file counts as no cache, so the load still returns all three characters.
        cache.writeText("")
        assertEquals(3, runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }.size)
        // A cache cut off mid-object makes this load rebuild from the assets, and the next call
        // must then read the rebuilt file.
        cache.writeText("[{\"dataName\":\"c1\",\"lay")
        runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }
        assertEquals(3, runBlocking { AvatarDataLoader().loadCustomizeModels(app, DataViewModel()) }.size)
    }

    @Test
    fun anEmptyAssetFolderGivesNoCharacters() {
        // A bare AssetManager made by reflection, without the app's packaged assets.
        val frameworkOnly = AssetManager::class.java.getDeclaredConstructor().newInstance()
        val noData = object : ContextWrapper(app) {
            override fun getAssets(): AssetManager = frameworkOnly
            // Returning itself keeps the loader from reaching the real assets through the
            // application context.
            override fun getApplicationContext(): Context = this
        }
        assertEquals(0, runBlocking { AvatarDataLoader().loadCustomizeModels(noData, DataViewModel()) }.size)
    }
}
