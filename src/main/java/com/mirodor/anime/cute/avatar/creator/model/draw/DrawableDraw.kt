/*
 * Draws a Drawable at its intrinsic size through the inherited matrix and mirrors it about its own
 * centre when flipped; isCharacter and isText are flags this class only stores.
 */
package com.mirodor.anime.cute.avatar.creator.model.draw

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** A picture on the sticker canvas: the character, a sticker, a rendered text or a speech bubble. */
class DrawableDraw(val drawable: Drawable, val name: String) : Draw() {
    var isCharacter = false
    var isText = false

    override val width get() = drawable.intrinsicWidth
    override val height get() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        // Scaling by -1 about the centre keeps the mirrored picture inside 0..width, so corners
        // and contains still match what is drawn.
        if (isFlipped) canvas.scale(-1f, 1f, width / 2f, height / 2f)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }
}
