/*
 * Builds a cold Flow of LoadState from image file paths for MyCreationActivity. On collection it
 * emits LOADING, decodes each file through the activity's ContentResolver and turns it upright
 * using its EXIF orientation. It then passes the bitmaps to AvatarWorkCoroutine, whose states are
 * either forwarded or reduced to one result. Nothing runs until the flow is collected, and each
 * collection repeats all decoding.
 */
package app.creation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import base.BitmapUtils
import app.actions.AvatarWorkCoroutine
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import state.LoadState
import java.io.File
import java.io.InputStream

class LoadImagesFlow(private val imagePaths:List<String>,private val activity: MyCreationActivity) {
    fun build():Flow<LoadState>{
        return flow {
            emit(LoadState.LOADING)
            // An empty path list fails right after LOADING without opening any file.
            if(imagePaths.isEmpty()){
                emit(LoadState.FAIL)
                return@flow
            }
            val bitmaps = ArrayList<Bitmap>()
            for(imagePath in imagePaths){
                val uri = Uri.fromFile(File(imagePath))
                // A file that cannot be opened or decoded yields null and is skipped rather than
                // failing the flow.
                val bitmap = try {
                    val inputStream: InputStream? = activity.contentResolver.openInputStream(uri)
                    BitmapFactory.decodeStream(inputStream)
                    .apply {
                        inputStream?.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("AppDebug","uriToBitmap: ${e.message}")
                    null
                }
                bitmap?.let {
                    // The tag is read from the path itself. A missing tag defaults to 1, which,
                    // like any code other than 6, 3 or 8, keeps the bitmap as decoded.
                    val exifInterface = ExifInterface(imagePath)
                    val orientation = exifInterface.getAttributeInt("Orientation", 1)

                    // EXIF orientation codes: 6 = 90°, 3 = 180°, 8 = 270°
                    val rotatedBitmap = when (orientation) {
                        6 -> {
                            BitmapUtils.rotate(it, 90f)
                        }
                        3 -> {
                            BitmapUtils.rotate(it, 180f)
                        }
                        8 -> {
                            BitmapUtils.rotate(it, 270f)
                        }
                        else -> it
                    }
                    bitmaps.add(rotatedBitmap)
                }
            }
            // One image forwards every state of its work. Several images, or none decoded, emit
            // only a final state: FAIL when none was decoded, or at the first FAIL.
            if(bitmaps.size == 1){
                val avatarWork = AvatarWorkCoroutine(activity, bitmaps.first())
                emitAll(avatarWork.build())
            }else{
                var isSuccess = bitmaps.isNotEmpty()
                for(bitmap in bitmaps){
                    val avatarWork = AvatarWorkCoroutine(activity, bitmap)
                    // Only the last state of each work counts, and each run finishes before the
                    // next starts. For example, with three bitmaps whose second run ends in FAIL,
                    // the third is never processed and FAIL is emitted.
                    val state = avatarWork.build().last()
                    if(state==LoadState.FAIL){
                        isSuccess = false
                        break
                    }
                }
                emit(if(isSuccess) LoadState.SUCCESS else LoadState.FAIL)
            }
        }
    }


}
