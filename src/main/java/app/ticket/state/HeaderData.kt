package app.ticket.state

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import eu.interrail.tortevia.R

/**
 * The colour of a pass's details header and list avatar. DEFAULT is the header of passes that are
 * not active; the others are offered in the colour picker, in this order.
 */
enum class HeaderData(
    @ColorRes val bgColor: Int,
    @ColorRes val textColor: Int,
    @ColorRes val highlightedColor: Int?,
    @DrawableRes val image: Int?
) {
    DEFAULT(R.color.brand_blue, R.color.white, R.color.brand_blue70, null),
    BLUE(R.color.blue, R.color.white, R.color.light_blue, null),
    ORANGE(R.color.orange, R.color.white, R.color.support_orange80, null),
    SKY(R.color.my_trip_color, R.color.white, R.color.light_blue, null),
    GREEN(R.color.pass_segment_active, R.color.white, R.color.switch_color_active, null),
    RED(R.color.red, R.color.white, R.color.orange_warning, null)
}
