/*
 * An abstract canvas item whose whole placement lives in one Matrix; subclasses give the unscaled
 * width, height and drawing. corners and center map local points forward through the matrix,
 * contains maps a touch point back through its inverse, and flip only toggles a flag that draw
 * implementations read.
 */
package com.mirodor.anime.cute.avatar.creator.model.draw

import android.graphics.Canvas
import android.graphics.Matrix

/** One item on the sticker canvas, placed by its matrix (move, scale, rotate, flip). */
abstract class Draw {
    /**
     * Being a val, the matrix can only be changed in place, so every holder of this reference sees
     * the same placement.
     */
    val matrix = Matrix()
    var isFlipped = false

    abstract val width: Int
    abstract val height: Int

    abstract fun draw(canvas: Canvas)

    /** Nothing to free: the bitmaps may belong to Glide's pool. */
    open fun release() {}

    /** Top-left, top-right, bottom-left, bottom-right corners on the canvas, as x, y pairs. */
    fun corners(): FloatArray {
        val w = width.toFloat()
        val h = height.toFloat()
        return FloatArray(8).also { matrix.mapPoints(it, floatArrayOf(0f, 0f, w, 0f, 0f, h, w, h)) }
    }

    fun center(): FloatArray = FloatArray(2).also { matrix.mapPoints(it, floatArrayOf(width / 2f, height / 2f)) }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        // If the matrix cannot be inverted, for example at a zero scale, invert returns false and
        // leaves inverse as the identity.
        matrix.invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        // Bounds are inclusive; for example, with width 100, height 50 and a translation of (10,
        // 20), a touch at (60, 40) maps to (50, 20) and counts as inside.
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }

    /** Mirrors the picture left to right in its frame (the frame and its icons stay put). */
    fun flip() {
        isFlipped = !isFlipped
    }
}
