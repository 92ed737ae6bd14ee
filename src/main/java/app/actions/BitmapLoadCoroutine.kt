/*
 * Turns either a given Bitmap or the image file at path into a Bitmap. It wraps that Bitmap
 * through DrawFactory.createDraw with the activity's draw area and the isCharacter flag. The
 * result goes to AvatarTaskCoroutine task 0 on the main thread, which adds it to the draw view.
 * Loading blocks on a Glide future, so run must be called off the main thread.
 */
package app.actions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoadCoroutine(val bitmap: Bitmap?, val activity: AddCharacterActivity, val path: String, val isCharacter: Boolean) {

    suspend fun run() {
        var image = bitmap
        if (image == null) {
            // The Glide request uses the file's lastModified time as its signature, so a file
            // rewritten in place gets a new cache entry instead of the stale image.
            val requestManager = Glide.get(activity).requestManagerRetriever.get(activity)
            val request = requestManager.load(path)
            val file = File(path)
            val lastModified = java.lang.Long(file.lastModified())
            val id = ObjectKey(lastModified)

            val builder = request.signature(id)
            // submit().get() blocks the calling thread until Glide finishes loading and throws on
            // failure; Glide rejects this call on the main thread.
            val future = builder.submit()
            val drawable = future.get()

            val intrinsicWidth: Int = drawable!!.intrinsicWidth
            val intrinsicHeight: Int = drawable!!.intrinsicHeight
            if (drawable is BitmapDrawable) {
                var bitmap = drawable.bitmap
                if (bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                // The bitmap is reused when it already has the drawable's intrinsic size;
                // otherwise it is rescaled with filtering. For example, a 100x150 bitmap behind a
                // 200x300 drawable becomes a new 200x300 bitmap.
                image = if (intrinsicWidth == bitmap.width && intrinsicHeight == bitmap.height) {
                    bitmap
                } else {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        intrinsicWidth,
                        intrinsicHeight,
                        true
                    )
                }
            } else {
                // Other drawables are rendered into a fresh ARGB_8888 bitmap at their intrinsic
                // size. Their bounds are saved first and restored after drawing, because setBounds
                // changes the drawable object itself.
                val drawableBounds: Rect = drawable.bounds
                val drawableBoundsLeft: Int = drawableBounds.left
                val drawableBoundsTop: Int = drawableBounds.top
                val drawableBoundsRight: Int = drawableBounds.right
                val drawableBoundsBottom: Int = drawableBounds.bottom
                val bitmap: Bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(
                    drawableBoundsLeft,
                    drawableBoundsTop, drawableBoundsRight, drawableBoundsBottom
                )
                image = bitmap
            }
        }
        // image is non-null here on both paths: it was either passed in as the argument or built
        // above.
        val draw = DrawFactory.createDraw(activity.drawArea(), activity, image!!, isCharacter)
        // The draw view is only touched on the main thread, so task 0 runs inside
        // withContext(Main). Its scope is passed as the receiver, which task 0 does not use.
        withContext(Dispatchers.Main) {
            AvatarTaskCoroutine(0, activity, draw).run(this)
        }
    }
}
