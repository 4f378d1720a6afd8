package nl.obrorex.eurail.ui.mypass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The pass details screen's part for a continuous pass (activity_pass_details, continousPassView);
 * a flexi pass shows FlexiPassDayView there instead.
 */
class ContiniousPassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
