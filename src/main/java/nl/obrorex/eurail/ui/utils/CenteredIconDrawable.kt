/*
 * Wraps another drawable and draws it shifted vertically at draw time; bounds and everything else
 * are left to DrawableWrapper.
 */
package nl.obrorex.eurail.ui.utils

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class CenteredIconDrawable(drawable: Drawable?) : DrawableWrapper(drawable) {

    // Shift the drawable vertically by its height minus half of the canvas height
    @SuppressLint("CanvasSize")
    override fun draw(canvas: Canvas) {
        val canvasHeight = canvas.height / 2
        val iconHeight = drawable?.intrinsicHeight ?: 0
        // For a 24px icon on a 40px canvas this gives 24 - 20 = 4, so the icon moves 4px down; a
        // null drawable counts as 0 high.
        val verticalPadding = iconHeight - canvasHeight

        // save and restore keep the translation out of later drawing on the same canvas.
        canvas.save()
        canvas.translate(0f, verticalPadding.toFloat())
        drawable?.draw(canvas)
        canvas.restore()
    }
}
