/*
 * Defines the radio answers to whether a pass was bought, each pairing one shared field id with
 * its own zendeskValue in keyValue.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import form.FormRadioItem

enum class PassPurchasedAnswer(
    val zendeskValue: String,
    @StringRes override val resourceId: Int
): FormRadioItem {

    PASS_AVAILABLE("pass_purchased_yes", R.string.zendesk_moreinformation_pass_havepass),
    NO_PASS("pass_purchased_no", R.string.zendesk_moreinformation_pass_donthavepass);

    val keyValue: Pair<String, String> = Pair("360014557397", zendeskValue)
}
