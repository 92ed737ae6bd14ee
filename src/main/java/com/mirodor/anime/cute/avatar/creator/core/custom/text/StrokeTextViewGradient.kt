/*
 * Draws outlined text with a vertical gradient fill. Colours, stroke width, miter and join come
 * from the StrokeTextView styleable at construction, and onSizeChanged rebuilds the gradient for
 * the current height. onDraw makes three passes on the shared paint (gradient fill, stroke in
 * strokeColor, gradient fill again) and then restores the text colour.
 */
package com.mirodor.anime.cute.avatar.creator.core.custom.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mirodor.anime.cute.avatar.creator.R

class StrokeTextViewGradient(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    private var strokeWidth: Float = 0f
    private var strokeColor: Int = Color.WHITE
    private var strokeMiter: Float = 0f
    private var strokeJoin: Paint.Join = Paint.Join.ROUND
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE
    /**
     * Stays null until a size change reports a positive height, so any earlier draw fills with the
     * plain text colour.
     */
    private var gradient: LinearGradient? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
            strokeWidth =
                a.getDimension(R.styleable.StrokeTextView_strokeWidth, 1.5f)
            strokeColor =
                a.getColor(R.styleable.StrokeTextView_strokeColor, Color.WHITE)
            strokeMiter = a.getDimension(R.styleable.StrokeTextView_strokeMiter, 5f)
            // Any unrecognised join value falls back to ROUND, the same as the default index 2.
            strokeJoin = when (a.getInt(R.styleable.StrokeTextView_strokeJoinStyle, 2)) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.BEVEL
                2 -> Paint.Join.ROUND
                else -> Paint.Join.ROUND
            }
            startColor = a.getColor(R.styleable.StrokeTextView_startColor, Color.WHITE)
            endColor = a.getColor(R.styleable.StrokeTextView_endColor, Color.WHITE)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = this.paint
        val textColor = currentTextColor

        paint.style = Paint.Style.FILL
        paint.shader = gradient
        super.onDraw(canvas)
        paint.shader = null

        paint.style = Paint.Style.STROKE
        paint.strokeJoin = strokeJoin
        paint.strokeMiter = strokeMiter
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isSubpixelText = true
        setTextColor(strokeColor)
        super.onDraw(canvas)

        // Painting the fill over the stroke hides the inner half of the outline, so the stroke
        // shows only outside the glyphs.
        paint.style = Paint.Style.FILL
        paint.shader = gradient
        setTextColor(Color.WHITE)
        super.onDraw(canvas)

        setTextColor(textColor)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0) {
            // The gradient spans y=0 to y=h. For h=100, startColor sits at the top edge and
            // endColor at the bottom, and CLAMP extends the edge colours past that range. A zero
            // height keeps the previous gradient.
            gradient = LinearGradient(
                0f,
                0f,
                0f,
                h.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
    }
}
