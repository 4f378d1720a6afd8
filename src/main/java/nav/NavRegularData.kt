package nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import eu.interrail.tortevia.R

/**
 * Data for [NavRegularItem]
 */
class NavRegularData(
    @DrawableRes val iconRes: Int? = null,
    @StringRes val descriptionRes: Int? = null,
    val arrowVisible: Boolean = true,
    val description: String? = null,
    @DrawableRes val arrowRes: Int = R.drawable.ic_arrow_right_24,
    @StyleRes val styleRes: Int = R.style.TextAppearance_Typography_Heading6
)
