/*
 * Paints a tinted drawable behind each line of text before the normal text drawing. The
 * constructor reads the paddings, the drawable (falling back to bg_highlighted_text) and a tint; a
 * transparent tint turns the painting off through hasTint, and setHighlightTint changes the tint
 * at runtime.
 */
package nl.obrorex.eurail.utils.graphic

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import eu.interrail.tortevia.R
import app.misc.lineBottomOf
import app.misc.lineTopOf
import eu.interrail.tortevia.R.styleable as AttrIds

class HighlightedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val horizontalPadding: Int
    private val verticalPadding: Int
    private val highlightDrawable: Drawable

    /**
     * False whenever the tint equals transparent, which skips the highlight pass in onDraw.
     */
    private var hasTint: Boolean = false
    private var tintColor: Int = 0

    init {
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.HighlightedTextView, 0, 0)
        horizontalPadding = attributes.getDimensionPixelSize(1, 0)
        verticalPadding = attributes.getDimensionPixelSize(3, 0)

        highlightDrawable = attributes.getDrawable(0)
            ?: AppCompatResources.getDrawable(context, R.drawable.bg_highlighted_text)!!
        setTintColor(attributes.getColor(
            2,
            context.getColor(android.R.color.transparent)
        ))
        attributes.recycle()
    }

    private fun setTintColor(color: Int) {
        tintColor = color
        hasTint = tintColor != context.getColor(android.R.color.transparent)
    }

    // Draws the tinted highlight behind every line of text
    override fun onDraw(canvas: Canvas) {
        if (text != null && layout != null) {
            if (hasTint) {
                // Layout coordinates are relative to the text area, so the canvas is moved by the
                // total padding to line them up with the view.
                val x = totalPaddingLeft.toFloat()
                val y = totalPaddingTop.toFloat()

                val saved = canvas.save()
                canvas.translate(x, y)
                try {
                    for (i: Int in 0 until layout.lineCount) {
                        // Each line's rectangle grows by the paddings on every side; with line
                        // left 10, right 110 and horizontalPadding 8, the bounds run from 2 to
                        // 118.
                        val left = (layout.getLineLeft(i) - horizontalPadding).toInt()
                        val right = (layout.getLineRight(i) + horizontalPadding).toInt()
                        val top = (lineTopOf(layout, i) - verticalPadding)
                        val bottom = (lineBottomOf(layout, i) + verticalPadding)
                        highlightDrawable.setBounds(left, top, right, bottom)
                        highlightDrawable.setTint(tintColor)
                        highlightDrawable.draw(canvas)
                    }
                } finally {
                    // Restoring in finally keeps the translation from reaching super.onDraw even
                    // if drawing throws.
                    canvas.restoreToCount(saved)
                }
            }
        }
        // Called last so the text is drawn on top of the highlights.
        super.onDraw(canvas)
    }

    /**
     * Takes a color resource id, not a color value; null maps to transparent, which disables the
     * highlight.
     */
    fun setHighlightTint(tint: Int?) {
        setTintColor(context.getColor(tint ?: android.R.color.transparent))
        invalidate()
    }
}
