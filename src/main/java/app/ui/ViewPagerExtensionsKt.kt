/*
 * Sets up a ViewPager2 so that neighbouring pages peek in. Each page moves toward the centre,
 * shrinks vertically and gets horizontal margins.
 */
package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import eu.interrail.tortevia.R
import kotlin.math.abs

internal fun ViewPager2.setupViewPager() {
  offscreenPageLimit = 1

  val nextItemVisibleOffset = resources.getDimension(R.dimen.viewpager_next_item_visible)
  val currentItemHorizontalMarginOffset =
      resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

  setPageTransformer { page, position ->
    applyPageTransform(
        nextItemVisibleOffset + currentItemHorizontalMarginOffset,
        page,
        position
    )
  }

  // Keep margins
  addItemDecoration(HorizontalMarginDecoration(context, R.dimen.viewpager_current_item_horizontal_margin))

}

@Suppress("MagicNumber")
private fun applyPageTransform(
    nextItemTotalOffset: Float,
    page: View,
    position: Float
) {
  // At position 1 the page moves left by the full summed offset, at -1 it moves right, and at 0 it
  // stays put.
  page.translationX = -nextItemTotalOffset * position
  // The height factor is 1.0 at the centre and 0.75 one page away.
  page.scaleY = 1 - 0.25f * abs(position)
}
