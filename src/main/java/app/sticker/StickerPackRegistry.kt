/*
 * Keeps one process-wide list of packs mirrored in packs.json: load reads the file once and
 * remembers it, and from then on each add rewrites the whole file.
 */
package app.sticker

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * The packs made so far, kept in filesDir/stickers/packs.json: WhatsApp may ask the provider for a
 * pack after the app's process has ended.
 */
object StickerPackRegistry {
    private var file: File? = null

    val packs: MutableList<StickerPack> = object : ArrayList<StickerPack>() {
        // Only add(element) saves; load's addAll skips it, so reading the file does not rewrite
        // it, and removals are not saved.
        override fun add(element: StickerPack) = super.add(element).also { file?.writeText(Gson().toJson(this)) }
    }

    /** Reads the saved packs once; every pack added afterwards is saved. */
    fun load(context: Context): MutableList<StickerPack> {
        if (file == null) {
            file = File(context.filesDir, "stickers/packs.json").also { saved ->
                if (saved.exists()) packs.addAll(Gson().fromJson<List<StickerPack>>(saved.readText(), object : TypeToken<List<StickerPack>>() {}.type))
                // Creates the folder so that the first writeText can succeed.
                saved.parentFile?.mkdirs()
            }
        }
        return packs
    }
}
