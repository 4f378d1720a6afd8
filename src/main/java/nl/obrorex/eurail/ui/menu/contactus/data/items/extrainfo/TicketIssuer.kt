/*
 * Defines the ticket-issuer choices sent under one shared field id, and all three leave resourceId
 * at its default of -1.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo

import androidx.annotation.StringRes
import form.FormRadioItem

enum class TicketIssuer(val zendeskValue: String, @StringRes override val resourceId: Int = -1) : FormRadioItem {
    EURAIL_INTERRAIL("eurail.com/interrail.eu"),
    DISCOVER_EU("discover_eu"),
    OTHER_ISSUER("other_issuer");

    val keyValue: Pair<String, String> = Pair("360017943757", zendeskValue)
}
