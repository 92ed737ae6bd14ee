/*
 * Rotates a whole bitmap with filtering on; at 90 degrees a 200×100 source comes out 100×200.
 */
package base

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /** The bitmap turned by degrees (clockwise). */
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
}
