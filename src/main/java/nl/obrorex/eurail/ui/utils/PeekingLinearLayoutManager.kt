/*
 * LinearLayoutManager that sizes every child along the scroll axis to a fraction of the list's
 * inner size, so a fraction below 1 leaves part of the next item visible. All three layout-params
 * factories pass their result through applyPeek, so the size applies whichever path creates a
 * child's params.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
    private val peekFraction: Float
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private fun applyPeek(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {

        // Example: width 1000 with 20px padding on each side and peekFraction 0.8 gives (960 *
        // 0.8).toInt() = 768px per item; the cross axis keeps whatever was generated.
        when (orientation) {
            HORIZONTAL -> lp.width = (getAvailableWidth() * peekFraction).toInt()
            VERTICAL -> lp.height = (getAvailableHeight() * peekFraction).toInt()
        }
        return lp
    }

    private fun getAvailableWidth(): Int {
        return width - paddingLeft - paddingRight
    }

    private fun getAvailableHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        return applyPeek(lp)
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(context, attrs)
        return applyPeek(lp)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPeek(super.generateLayoutParams(lp))
    }
}
