/*
 * Shows a one-line legend for a train attribute: the type name in bold, a colon, then its
 * description. setKAttributes chooses the type and description strings for four attribute values
 * and hides the view for any other value. The layout is inflated into this frame once, at
 * construction, and showLegend writes into its legendText view.
 */
package nl.obrorex.eurail.ui.shared

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.bravito.AttributeType
import eu.interrail.tortevia.R.id as ViewIds
import eu.interrail.tortevia.R

class KAttributeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.kattribute_info_view, this)
    }

    private fun showLegend(type:String,description:String) {
        val legendText: CharSequence = SpannableStringBuilder().apply {
            // Arguments run left to right, so the start is the length before the type is appended,
            // 0 on the empty builder. The end is the length after it, so only the type text is
            // bold. Example: a five-character type gives a span from 0 to 5, and ": " and the
            // description are added after it.
            setSpan(
                StyleSpan(Typeface.BOLD),
                this.length,
                append(type).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(": ").append(description)
        }
        findViewById<TextView>(ViewIds.legendText).text = legendText
    }

    fun setKAttributes(attributes:AttributeType) {
        // Made visible first so that a view hidden by an earlier unknown attribute comes back;
        // only the else branch hides it.
        visibility = VISIBLE
        when(attributes) {
            AttributeType.FIRST_CLASS_ONLY -> showLegend(
                context.getString(R.string.details_result_legend_1stclassonly_type),
                context.getString(R.string.details_result_legend_1stclassonly_description)
            )
            AttributeType.GLOBAL_PASS_ONLY -> showLegend(
                context.getString(R.string.details_result_legend_globalpassonly_type),
                context.getString(R.string.details_result_legend_globalpassonly_description)
            )
            AttributeType.CONDITION_APPLY -> showLegend(
                context.getString(R.string.details_result_legend_conditionsapply_type),
                context.getString(R.string.details_result_legend_conditionsapply_description)
            )
            AttributeType.SUPPLEMENT_REQUIRED -> showLegend(
                context.getString(R.string.details_result_legend_supplementrequired_type),
                context.getString(R.string.details_result_legend_supplementrequired_description)
            )
            else -> visibility = GONE
        }
    }
}
