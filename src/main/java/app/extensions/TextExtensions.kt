/*
 * Loads fontId through ResourcesCompat with the view's own context and applies it.
 */
package app.extensions

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Sets the typeface from a font resource. */
fun TextView.setFontId(fontId: Int) {
    typeface = ResourcesCompat.getFont(context, fontId)
}
