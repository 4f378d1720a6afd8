/*
 * LinearLayout that builds equal step segments once, in init, from XML attributes, giving the
 * first activeCount segments the active drawable and the rest the inactive one.
 */
package nl.obrorex.eurail.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import eu.interrail.tortevia.R.styleable as AttrIds
import eu.interrail.tortevia.R

class StepperView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.StepperView, 0, 0)
        val activeCount = typedArray.getInteger(2, 0)
        val totalCount = typedArray.getInteger(0, 0)
        val margin = typedArray.getDimensionPixelSize(1, 0)
        typedArray.recycle()

        // weightSum equals totalCount and each segment has weight 1 with a zero width, so each
        // gets 1/totalCount of the space left after margins.
        weightSum = totalCount.toFloat()

        val activeBackground = ContextCompat.getDrawable(context, R.drawable.stepper_active)
        val inactiveBackground = ContextCompat.getDrawable(context, R.drawable.stepper_inactive)

        if (totalCount != 0) {
            for (i in 0 until totalCount) {
                val stepperItem = View(context)
                val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
                params.weight = 1f

                // The margin goes only between segments, not after the last one.
                if (i != totalCount - 1) {
                    params.marginEnd = margin
                }
                stepperItem.layoutParams = params

                // E.g. totalCount 4 and activeCount 2 make segments 0 and 1 active and 2 and 3
                // inactive; an activeCount above totalCount makes all of them active.
                val background = if (i < activeCount) activeBackground else inactiveBackground
                stepperItem.background = background

                addView(stepperItem)
            }
        }
    }
}
