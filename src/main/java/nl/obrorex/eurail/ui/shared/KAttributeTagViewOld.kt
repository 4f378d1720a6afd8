/*
 * A variant of KAttributeTagViewNew that, when constructed, gives the tag an exclamation-mark
 * icon, an orange background and the text colour resource. Its attribute text is still set through
 * the inherited methods.
 */
package nl.obrorex.eurail.ui.shared

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import eu.interrail.tortevia.R

class KAttributeTagViewOld @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KAttributeTagViewNew(context, attrs, defStyleAttr) {

    init {
        setTagIcon(ContextCompat.getDrawable(context, R.drawable.exclaimation_mark_on_orange))
        setTagBackgroundColor(R.color.label_background_orange)
        setTagTextColor(R.color.text_color)
    }

}
