/*
 * Draws its text twice each frame: first as normal filled text, then as an outline whose colour,
 * width, join and miter are read once from the StrokeTextView styleable attributes. onDraw briefly
 * switches the shared text paint to stroke mode, then restores FILL style and the saved text
 * colour.
 */
package com.mirodor.anime.cute.avatar.creator.core.custom.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mirodor.anime.cute.avatar.creator.R

class StrokeTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {
    /**
     * Outline settings used by onDraw; they keep these initial values unless the layout sets
     * strokeColor.
     */
    private var strokeWidth: Float = 0f
    private var strokeColor: Int = -1
    private var strokeJoin: Paint.Join = Paint.Join.MITER
    private var strokeMiter: Float = 0f

    init {
        readStyleAttributes(attrs)
        readStyleAttributes(attrs)
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StrokeTextView)
            // Width, miter and join are applied only when strokeColor is present. The defaults
            // here are 1 px width, black, and miter 10.
            if (typedArray.hasValue(R.styleable.StrokeTextView_strokeColor)) {
                val strokeWidth =
                    typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_strokeWidth, 1)
                        .toFloat()
                val strokeColor =
                    typedArray.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK)
                val strokeMiter =
                    typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_strokeMiter, 10)
                        .toFloat()
                // Join indices 0, 1 and 2 map to MITER, BEVEL and ROUND.
                val strokeJoin = when (
                    typedArray.getInt(
                        R.styleable.StrokeTextView_strokeJoinStyle,
                        0
                    )
                ) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.BEVEL
                    2 -> Paint.Join.ROUND
                    else -> null
                }
                this.strokeWidth = strokeWidth
                this.strokeColor = strokeColor
                this.strokeJoin = strokeJoin!!
                this.strokeMiter = strokeMiter
            }
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The colour is saved because the stroke pass replaces it with strokeColor. Resetting the
        // style to FILL afterwards lets the next frame's first pass draw filled text again.
        val textColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = strokeJoin
        paint.strokeMiter = strokeMiter
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        setTextColor(textColor)
    }
}
