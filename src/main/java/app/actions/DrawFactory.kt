/*
 * Fits a bitmap inside the canvas area before the view model turns it into a drawable canvas item.
 */
package app.actions

import android.graphics.Bitmap
import android.util.Size
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import kotlin.math.min

object DrawFactory {
    /** A canvas item for the bitmap, shrunk to fit the canvas area when it is larger (and the area is known). */
    fun createDraw(area: Size, activity: AddCharacterActivity, bitmap: Bitmap, isCharacter: Boolean): DrawableDraw {
        // Example: an area of 500x800 and a bitmap of 1000x1000 give min(0.5, 0.8) = 0.5, so the
        // bitmap becomes 500x500. A zero area gives a scale of 0 and a scale of 1 or more keeps
        // the bitmap, so it is never enlarged.
        val scale = min(area.width.toFloat() / bitmap.width, area.height.toFloat() / bitmap.height)
        val fitted = if (scale > 0 && scale < 1) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        return activity.viewModel.createDrawableDraw(activity, fitted, isCharacter = isCharacter)
    }
}
