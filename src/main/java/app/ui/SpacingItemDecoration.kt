package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.dpToPx

/**
 * A RecyclerView.ItemDecoration that adds margins depending on
 * spacing parameters: horizontal, vertical, and edge space
 *
 * Use the [SpacingDecorationBuilder] class to create custom configurations easily
 */
class SpacingItemDecoration private constructor(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

  /**
   * Override that is called to fill the space where the margins should be added
   * The first item only gets left and top spacing if includeEdge is false
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // The adapter position decides whether this is the first item.
    val position = parent.getChildAdapterPosition(view)
    if (!includeEdge) {
      if (position == 0) {
        outRect.left = horizontalSpacing
      }
    }
    // Right and bottom spacing are always applied, so items are separated by one spacing each.
    outRect.right = horizontalSpacing
    if (!includeEdge) {
      if (position == 0) {
        outRect.top = verticalSpacing
      }
    }
    outRect.bottom = verticalSpacing
  }

  /**
   * Class to hold and configure the horizontal, vertical and edge
   * spacing parameters for the ItemDecoration
   *
   * @param context Context to get de dimensions
   */
  class SpacingDecorationBuilder(private val context: Context) {

    /**
     * Anything not configured stays at 0, which adds no offset.
     */
    private var horizontalSpacing: Int = 0
    private var verticalSpacing: Int = 0
    /**
     * False by default, so the first item gets left and top spacing unless includeEdge(true) is
     * called.
     */
    private var includeEdge: Boolean = false

    /**
     * Function to build an instance of the [SpacingItemDecoration]
     */
    fun build() = SpacingItemDecoration(horizontalSpacing, verticalSpacing, includeEdge)

    /**
     * Function to set the edge flag
     *
     * @param includeEdge when false the first item also gets left and top spacing
     */
    fun includeEdge(includeEdge: Boolean) = apply { this.includeEdge = includeEdge }

    /**
     * Function to add horizontal space using dimension resource value
     */
    fun setHorizontalSpacingRes(@DimenRes resId: Int) =
        apply { horizontalSpacing = dimenToPx(resId) }

    /**
     * Function to add horizontal space using DensityPixels value
     */
    fun setHorizontalSpacingDp(dp: Int) =
        apply { horizontalSpacing = dp.dpToPx() }

    /**
     * Function to add vertical space using dimension resource value
     */
    fun setVerticalSpacingRes(@DimenRes resId: Int) =
        apply { verticalSpacing = dimenToPx(resId) }

    /**
     * Function to add vertical space using DensityPixels value
     */
    fun setVerticalSpacingDp(dp: Int) =
        apply { verticalSpacing = dp.dpToPx() }

    /**
     * Returns the Dimension resource in pixels
     */
    private fun dimenToPx(@DimenRes resId: Int) =
        context.resources.getDimension(resId).toInt()
  }
}
