package app.ticket.state

import androidx.annotation.ColorRes
import eu.interrail.tortevia.R

/**
 * The colour of a pass header. DEFAULT is used until the traveller picks one of the others.
 */
enum class HeaderData(@ColorRes val bgColor: Int) {
    DEFAULT(R.color.pass_header_default),
    BLUE(R.color.pass_header_blue),
    GREEN(R.color.pass_header_green),
    ORANGE(R.color.pass_header_orange),
    PURPLE(R.color.pass_header_purple),
    RED(R.color.pass_header_red)
}
