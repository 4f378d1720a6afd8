/*
 * Gives every RecyclerView item equal left and right offsets, read once from a dimension resource
 * and cut to whole pixels. Top and bottom offsets stay unchanged.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Use to add horizontal margins to the elements in a RecyclerView
 */
internal class HorizontalMarginDecoration(
    context: Context,
    @DimenRes dimenRes: Int
) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimension(dimenRes).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            left = spacing
            right = spacing
        }
    }
}
