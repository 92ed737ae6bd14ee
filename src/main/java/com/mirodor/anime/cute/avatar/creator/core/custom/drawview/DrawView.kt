/*
 * Keeps stacked sticker items and turns touches into edits of the selected item's matrix. addDraw
 * fits and appends an item once the view has a size, and onDraw paints the items and then the
 * selection's border and handles. onTouchEvent chooses a handle or an item on ACTION_DOWN and
 * snapshots the matrix and finger geometry. On every ACTION_MOVE it rebuilds the matrix from that
 * snapshot. The three switches come from XML attributes read once in init.
 */
package com.mirodor.anime.cute.avatar.creator.core.custom.drawview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import app.actions.DispatchFunction
import app.actions.PredicateAdapter
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.draw.Draw
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The sticker canvas: the items of drawList, drawn in order. A touch selects the topmost item under
 * the finger and drags it; the selected item shows a border and three handles: delete (top left),
 * flip (top right) and scale/rotate (bottom right, dragged around the item's centre).
 */
class DrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Drawing order is list order, so the last item is on top and is found first by the hit test.
     */
    val drawList = ArrayList<Draw>()
    val redoList = ArrayList<Draw>()
    var currentDraw: Draw? = null

    private val showIcons: Boolean
    private val showBorder: Boolean
    private val bringToFront: Boolean
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.img_delete)!!
    private val flipIcon = ContextCompat.getDrawable(context, R.drawable.ic_flip_add)!!
    private val zoomIcon = ContextCompat.getDrawable(context, R.drawable.ic_rotation)!!
    /**
     * 12 dp in pixels: at density 3 that is 36 px, so each handle is drawn 72 px wide and near()
     * accepts touches within 54 px of its corner.
     */
    private val iconRadius = 12 * resources.displayMetrics.density

    private var mode = NONE
    /**
     * Snapshot taken on ACTION_DOWN; each move starts again from it, so moves do not compound.
     */
    private val downMatrix = Matrix()
    private var downX = 0f
    private var downY = 0f
    private var center = FloatArray(2)
    private var downDistance = 1f
    private var downAngle = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StickerView).apply {
            showIcons = getBoolean(R.styleable.StickerView_showIcons, false)
            showBorder = getBoolean(R.styleable.StickerView_showBorder, false)
            bringToFront = getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false)
            borderPaint.color = getColor(R.styleable.StickerView_borderColor, Color.BLACK)
            borderPaint.alpha = getInteger(R.styleable.StickerView_borderAlpha, 128)
            recycle()
        }
        borderPaint.strokeWidth = 2 * resources.displayMetrics.density
    }

    /** Adds the item centred, the character at 90% of the canvas and the others at half, and selects it. */
    fun addDraw(draw: Draw) {
        // width and height are zero before layout, so the fit waits for it. Example: a 400×400
        // sticker on a 1000×800 view gets min(2.5, 2) × 0.5 = 1 and is moved by (300, 200) to be
        // centred.
        doOnLayout {
            val fit = if ((draw as? DrawableDraw)?.isCharacter == true) 0.9f else 0.5f
            val scale = min(width / draw.width.toFloat(), height / draw.height.toFloat()) * fit
            draw.matrix.setScale(scale, scale)
            draw.matrix.postTranslate((width - draw.width * scale) / 2, (height - draw.height * scale) / 2)
            drawList.add(draw)
            currentDraw = draw
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawList.forEach { it.draw(canvas) }
        val c = currentDraw?.corners() ?: return
        if (showBorder) {
            // drawLines takes pairs of points, so the outline runs from corner pair 0 to 2 to 6 to
            // 4 and back to 0.
            canvas.drawLines(floatArrayOf(c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7], c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]), borderPaint)
        }
        if (showIcons) {
            drawIcon(canvas, deleteIcon, c[0], c[1])
            drawIcon(canvas, flipIcon, c[2], c[3])
            drawIcon(canvas, zoomIcon, c[6], c[7])
        }
    }

    private fun drawIcon(canvas: Canvas, icon: Drawable, x: Float, y: Float) {
        icon.setBounds((x - iconRadius).toInt(), (y - iconRadius).toInt(), (x + iconRadius).toInt(), (y + iconRadius).toInt())
        icon.draw(canvas)
    }

    private fun near(x: Float, y: Float, px: Float, py: Float) = hypot(x - px, y - py) <= iconRadius * 1.5f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Only the first pointer is read; extra fingers' pointer events match no branch.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                mode = NONE
                val current = currentDraw
                val c = current?.corners()
                // Handles are tried before the hit test, in the order delete, flip, zoom, so on a
                // tiny item where they overlap, delete wins.
                if (current != null && c != null && showIcons) {
                    if (near(x, y, c[0], c[1])) {
                        drawList.removeIf(PredicateAdapter(DispatchFunction(current, 0), 0))
                        currentDraw = null
                        invalidate()
                        return true
                    }
                    if (near(x, y, c[2], c[3])) {
                        // mode stays NONE, so the rest of this gesture moves nothing.
                        current.flip()
                        invalidate()
                        return true
                    }
                    if (near(x, y, c[6], c[7])) {
                        mode = ZOOM
                        center = current.center()
                        // Example: with the centre at (200, 200), a finger down at (300, 200)
                        // gives distance 100 and angle 0.
                        downDistance = hypot(x - center[0], y - center[1])
                        downAngle = atan2(y - center[1], x - center[0])
                        downMatrix.set(current.matrix)
                        return true
                    }
                }
                currentDraw = drawList.lastOrNull { it.contains(x, y) }
                currentDraw?.let {
                    if (bringToFront) {
                        // Moving the item to the end draws it on top and lets it win later hit
                        // tests.
                        drawList.remove(it)
                        drawList.add(it)
                    }
                    downMatrix.set(it.matrix)
                    mode = DRAG
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (mode != NONE) currentDraw?.matrix?.let { matrix ->
                matrix.set(downMatrix)
                // Applies the total offset since the down point: down at (100, 100) and now at
                // (130, 90) translates by (30, −10).
                if (mode == DRAG) matrix.postTranslate(x - downX, y - downY)
                if (mode == ZOOM) {
                    // Continuing the zoom example, a finger at (200, 400) gives distance 200, so
                    // scale 2, and angle 90°, turning the item 90° clockwise on screen about its
                    // centre.
                    val scale = hypot(x - center[0], y - center[1]) / downDistance
                    matrix.postScale(scale, scale, center[0], center[1])
                    matrix.postRotate(Math.toDegrees((atan2(y - center[1], x - center[0]) - downAngle).toDouble()).toFloat(), center[0], center[1])
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mode = NONE
        }
        // Returning true for ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true
    }

    private companion object {
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
    }
}
