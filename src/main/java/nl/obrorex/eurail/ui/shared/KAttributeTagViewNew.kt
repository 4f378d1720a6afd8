/*
 * Shows a travel-attribute label on a TagView by mapping an AttributeType to one localized string
 * resource and using it as the tag text. setKAttributes takes the resources from the view's own
 * context. setAttributeText lets the caller supply them instead.
 */
package nl.obrorex.eurail.ui.shared

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import app.bravito.AttributeType
import eu.interrail.tortevia.R
import nl.obrorex.eurail.utils.graphic.TagView

open class KAttributeTagViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagView(context, attrs, defStyleAttr) {


    /**
     * Every case except NONE looks up its own string and passes it to setTagText. NONE returns
     * without touching the tag, so any text set earlier stays visible.
     */
    fun setAttributeText(attributes: AttributeType, resources: Resources) {
        when (attributes) {
            AttributeType.FIRST_CLASS_ONLY -> {
                val tag = resources.getString(R.string.details_result_legend_1stclassonly_type)
                setTagText(tag)
            }
            AttributeType.GLOBAL_PASS_ONLY -> {
                val tag = resources.getString(R.string.details_result_legend_globalpassonly_type)
                setTagText(tag)
            }
            AttributeType.CONDITION_APPLY -> {
                val tag = resources.getString(R.string.details_result_legend_conditionsapply_type)
                setTagText(tag)
            }
            AttributeType.SUPPLEMENT_REQUIRED -> {
                val tag =
                    resources.getString(R.string.details_result_legend_supplementrequired_type)
                setTagText(tag)
            }
            AttributeType.MULTIPLE_ATTRIBUTES -> {
                val tag = resources.getString(R.string.details_result_legend_multiple_type)
                setTagText(tag)
            }
            AttributeType.NONE -> Unit
        }
    }

    /**
     * Same as calling setAttributeText with context.resources.
     */
    fun setKAttributes(attributes: AttributeType) {
        setAttributeText(attributes, context.resources)
    }

}
