/*
 * Holds the settings for an extended navigation header: an optional action text resource and a
 * title style, where each HeaderTextStyle carries the text appearance it applies.
 */
package nav

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import eu.interrail.tortevia.R

class NavHeaderConfig(
    @StringRes val actionTextRes: Int? = null,
    val style: HeaderTextStyle = HeaderTextStyle.NORMAL
) {
    enum class HeaderTextStyle(
        @StyleRes val style: Int
    ) {
        NORMAL(R.style.TextAppearance_Typography_Heading6),
        LARGE(R.style.TextAppearance_Typography_Heading5)
    }
}
