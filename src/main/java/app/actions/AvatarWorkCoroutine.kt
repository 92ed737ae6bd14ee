package app.actions

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import state.LoadState
import java.io.File

/** Saves bitmap to the gallery as Pictures/Anime Character/image_<millis>.png: LOADING, then SUCCESS or FAIL. */
class AvatarWorkCoroutine(private val activity: Activity, private val bitmap: Bitmap) {
    fun build(): Flow<LoadState> = flow {
        emit(LoadState.LOADING)
        emit(save())
    }.flowOn(Dispatchers.IO)

    /** From Q on, MediaStore places the row by RELATIVE_PATH; before, by an absolute DATA path in a folder made first. */
    @Suppress("DEPRECATION")
    private fun save(): LoadState = try {
        val name = "image_${System.currentTimeMillis()}.png"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Anime Character")
            } else {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Anime Character")
                dir.mkdirs()
                put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
            }
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val out = uri?.let { resolver.openOutputStream(it) }
        if (out == null) LoadState.FAIL
        else out.use { if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) LoadState.SUCCESS else LoadState.FAIL }
    } catch (e: Exception) {
        e.printStackTrace()
        LoadState.FAIL
    }
}
