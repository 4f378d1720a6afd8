/*
 * Shows a day's badge by making the image view visible and giving it an oval background in the
 * given color with a 1.5 dp brand-blue stroke. It then sets the icon and tints it the same blue;
 * showBadge only forwards to drawBadge.
 */
package app.calendar

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.ext.dpToPxFloat
import eu.interrail.tortevia.R

fun showBadge(
    view: ImageView,
    colorRes: Int,
    @DrawableRes imageRes: Int,
) {
    drawBadge(view, colorRes, imageRes)
}

private fun drawBadge(
    view: ImageView,
    colorRes: Int,
    @DrawableRes imageRes: Int,
) {
    // The view is set to VISIBLE first because applyStyles hides the same view with GONE when a
    // day has no badge.
    view.visibility = View.VISIBLE

    val borderColor = ContextCompat.getColor(view.context, R.color.brand_blue)

    // Build circle drawable
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(view.context, colorRes))
        setStroke(1.5f.dpToPxFloat().toInt(), borderColor)
    }

    // Apply background
    view.background = drawable

    view.setImageResource(imageRes)

    // Tint icon
    view.setColorFilter(borderColor)
}
