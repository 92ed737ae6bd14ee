/*
 * Draws text with an outline by painting it twice in each onDraw: first filled in the normal
 * color, then as a stroke in the outline color over it. After the second pass the fill style and
 * the real text color are restored. Width, color, miter and join are read from XML attributes when
 * the view is constructed.
 */
package com.mirodor.anime.cute.avatar.creator.custom.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mirodor.anime.cute.avatar.creator.R

class StrokeTextView : AppCompatTextView {

    /**
     * These defaults stay in use when the XML gives no strokeColor attribute.
     */
    private var strokeWidth = 0f
    private var strokeColor = Color.WHITE
    private var strokeJoin: Paint.Join = Paint.Join.MITER
    private var strokeMiter = 0f

    constructor(context: Context, attrs: AttributeSet? ) : this(context, attrs, 0) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

     /**
      * All stroke attributes are read only when strokeColor is present, so a width or join set
      * without a color is ignored. If only the color is set, the width falls back to 1 px and the
      * miter to 10 px. Join values 0, 1 and 2 map to MITER, BEVEL and ROUND; any other value
      * reaches the !! as null and throws.
      */
     fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StrokeTextView)
            if (typedArray.hasValue(R.styleable.StrokeTextView_strokeColor)) {
                strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_strokeWidth, 1).toFloat()
                strokeColor = typedArray.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK)
                strokeMiter = typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_strokeMiter, 10).toFloat()
                val join = typedArray.getInt(R.styleable.StrokeTextView_strokeJoinStyle, 0)
                strokeJoin = when (join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.BEVEL
                    2 -> Paint.Join.ROUND
                    else -> null
                }!!
            }
            // Recycled whether or not any values were read.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // First pass draws the filled text in the view's own color.
        super.onDraw(canvas)
        // Saved because the setTextColor call below changes currentTextColor.
        val textColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = strokeJoin
        paint.strokeMiter = strokeMiter
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth
        // Second pass draws the outline on top of the filled text.
        super.onDraw(canvas)

        // Restores fill style and the real color, so the next draw and the first pass start from
        // the normal state.
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
    }
}
