/*
 * Turns picked pictures into a pack's files: the Uri constructor writes them into folder() and
 * passes their file names to the primary constructor, and StickerContentProvider later serves them
 * from that folder by those names.
 */
package app.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * A WhatsApp sticker pack built from the pictures at uris: filesDir/stickers/<identifier>/ holds
 * each as a 512×512 WEBP (1.webp, 2.webp, ...) and the first as the 96×96 PNG tray icon.
 */
class StickerPack(val identifier: String, val name: String, val images: List<String>) {

    constructor(identifier: String, name: String, uris: List<Uri>, context: Context) :
        this(identifier, name, build(context, identifier, uris))

    companion object {
        const val TRAY = "tray.png"

        fun folder(context: Context, identifier: String) = File(context.filesDir, "stickers/$identifier")

        @Suppress("DEPRECATION")
        private fun build(context: Context, identifier: String, uris: List<Uri>): List<String> {
            // Loading the registry first sets its file, so adding this pack to its list afterwards
            // is written to disk.
            StickerPackRegistry.load(context)
            val folder = folder(context, identifier).apply { mkdirs() }
            // Uris whose stream is null or whose picture does not decode drop out here, so
            // numbering follows the decoded pictures: inputs a, bad, c give 1.webp and 2.webp, and
            // no picture at all gives no tray and an empty list.
            val bitmaps = uris.mapNotNull { uri -> context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }
            bitmaps.firstOrNull()?.let { first ->
                File(folder, TRAY).outputStream().use { Bitmap.createScaledBitmap(first, 96, 96, true).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // Each picture is stretched to exactly 512×512 without keeping its aspect ratio; files
            // with the same names are overwritten.
            return bitmaps.mapIndexed { index, bitmap ->
                "${index + 1}.webp".also { name ->
                    File(folder, name).outputStream().use { Bitmap.createScaledBitmap(bitmap, 512, 512, true).compress(Bitmap.CompressFormat.WEBP, 80, it) }
                }
            }
        }
    }
}
