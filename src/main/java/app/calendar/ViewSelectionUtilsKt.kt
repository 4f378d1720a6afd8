package app.calendar

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.karumi.dexter.R

/**
 * Sets the theme's selectableItemBackground as this view's foreground.
 */
fun View.setSelectableForeground() {
    val selectedDrawable = TypedValue().apply {
        // Passing true follows attribute references, so resourceId names the drawable itself.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, this, true)
    }

    foreground = ContextCompat.getDrawable(context, selectedDrawable.resourceId)
}

/**
 * Removes the foreground of this view.
 */
fun View.clearForeground() {
    foreground = null
}
