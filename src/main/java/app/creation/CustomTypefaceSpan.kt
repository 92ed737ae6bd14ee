/*
 * Applies the given Typeface both when spanned text is drawn and when it is measured, so widths
 * match what is drawn; a null Typeface falls back to Typeface.DEFAULT.
 */
package app.creation

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan (val newType: Typeface?) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        newType?.let {
            ds.typeface = it
        } ?: kotlin.run {
            ds.typeface = Typeface.DEFAULT
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        newType?.let {
            paint.typeface = it
        } ?: kotlin.run {
            paint.typeface = Typeface.DEFAULT
        }
    }
}
