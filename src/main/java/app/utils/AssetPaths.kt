package app.utils

import android.content.Context

/** The files of an assets folder as paths Glide loads ("file:///android_asset/<folder>/<name>"). */
fun listAssetPaths(context: Context, folder: String): List<String> =
    context.assets.list(folder).orEmpty().map { "file:///android_asset/$folder/$it" }
