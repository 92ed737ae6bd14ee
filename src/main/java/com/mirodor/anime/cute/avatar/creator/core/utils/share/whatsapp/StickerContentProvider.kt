/*
 * Serves the packs in StickerPackRegistry through WhatsApp's sticker content-provider contract.
 * query answers with MatrixCursors of pack metadata or a pack's file names. openAssetFile opens a
 * sticker or tray file from the pack's folder, and getType names the MIME type of each URI shape.
 * Writes are refused.
 */
package com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.sticker.StickerPack
import app.sticker.StickerPackRegistry
import java.io.File

/**
 * Answers WhatsApp's sticker contract for the packs of StickerPackRegistry: metadata (all packs or
 * one), a pack's sticker list, and each sticker or tray file (stickers_asset/<id>/<file>).
 */
class StickerContentProvider : ContentProvider() {
    /**
     * UriMatcher compares the authority too, so URIs under any other authority get NO_MATCH.
     */
    private val authority = "com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp.StickerContentProvider"
    /**
     * Each * matches exactly one path segment, as the id and the file name in
     * stickers_asset/<id>/2.webp.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(authority, "metadata", METADATA)
        addURI(authority, "metadata/*", METADATA_SINGLE)
        addURI(authority, "stickers/*", STICKERS)
        addURI(authority, "stickers_asset/*/*", STICKER_FILE)
    }

    override fun onCreate(): Boolean {
        // Reading packs.json here means a process started only for this provider still knows the
        // saved packs.
        StickerPackRegistry.load(context!!)
        return true
    }

    /**
     * An unknown id gives an empty list and so a cursor with no rows; packs that share an
     * identifier all match.
     */
    private fun pack(id: String?) = StickerPackRegistry.load(context!!).filter { it.identifier == id }

    /**
     * Projection, selection and sort order are ignored, so every row comes with all columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        when (matcher.match(uri)) {
            METADATA -> metadata(StickerPackRegistry.load(context!!))
            METADATA_SINGLE -> metadata(pack(uri.lastPathSegment))
            STICKERS -> MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji", "sticker_accessibility_text")).apply {
                // One row per file name, each with the same emoji and the pack's name as
                // accessibility text; a pack holding 1.webp and 2.webp gives two rows.
                pack(uri.lastPathSegment).forEach { pack -> pack.images.forEach { addRow(arrayOf(it, "😀", pack.name)) } }
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }

    /**
     * Each row's values must follow this column order. Links and contact fields are sent empty,
     * image_data_version is "1", and both trailing flags are 0.
     */
    private fun metadata(packs: List<StickerPack>) = MatrixCursor(
        arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"
        )
    ).apply {
        val publisher = context!!.applicationInfo.loadLabel(context!!.packageManager).toString()
        packs.forEach { addRow(arrayOf(it.identifier, it.name, publisher, StickerPack.TRAY, "", "", "", "", "", "", "1", 0, 0)) }
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        // Only stickers_asset URIs open a file; the others return null.
        if (matcher.match(uri) != STICKER_FILE) return null
        val segments = uri.pathSegments
        // pathSegments are [stickers_asset, id, file], so stickers_asset/p1/1.webp opens
        // filesDir/stickers/p1/1.webp; a missing file makes ParcelFileDescriptor.open throw
        // FileNotFoundException.
        val file = File(StickerPack.folder(context!!, segments[1]), segments[2])
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length())
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        METADATA -> "vnd.android.cursor.dir/vnd.$authority.metadata"
        METADATA_SINGLE -> "vnd.android.cursor.item/vnd.$authority.metadata"
        STICKERS -> "vnd.android.cursor.dir/vnd.$authority.stickers"
        // Matches what StickerPack writes: the tray is PNG and every other file name is treated as
        // WEBP.
        STICKER_FILE -> if (uri.lastPathSegment == StickerPack.TRAY) "image/png" else "image/webp"
        else -> null
    }

    /**
     * The provider is read-only: each write call throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    companion object {
        private const val METADATA = 1
        private const val METADATA_SINGLE = 2
        private const val STICKERS = 3
        private const val STICKER_FILE = 4
    }
}
