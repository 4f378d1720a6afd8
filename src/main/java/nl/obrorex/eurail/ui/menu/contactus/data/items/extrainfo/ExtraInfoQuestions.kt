/*
 * Defines the radio-button answers for the extra-information step of the contact form. Each enum
 * implements FormRadioItem through its string resource and builds keyValue by pairing one fixed
 * field id with the chosen answer's zendeskValue. Every constant in an enum therefore shares the
 * same key, so picking an answer sets exactly one value for that question.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import form.FormRadioItem

object ExtraInfoQuestions {

    /**
     * This is a separate value from ContactUsItems.defaultFormId.
     */
    val defaultFormId = "360011096857"

    enum class ReservationAnswer(
        val zendeskValue: String,
        @StringRes override val resourceId: Int
    ) : FormRadioItem {
        HAVE_RESERVATION("reservation_yes", R.string.zendesk_moreinformation_reservation_havereservation),
        DONT_HAVE_RESERVATION("reservation_no", R.string.zendesk_moreinformation_reservation_donthavereservation);

        /**
         * The key is the same for both answers, and only the value tells them apart.
         */
        val keyValue: Pair<String, String> = Pair("360014471798", zendeskValue)
    }

    enum class BookingLocationAnswer(
        val zendeskValue: String,
        @StringRes override val resourceId: Int
    ) : FormRadioItem {
        IN_THIS_APP("where_did_you_book_railplanner_app", R.string.zendesk_moreinformation_reservation_wherebooked_inthisapp),
        INTERRAILEURAIL("where_did_you_book_eurail.com", R.string.zendesk_moreinformation_reservation_wherebooked_interraileurail),
        SOMEWHEREELSE("where_did_you_book_other", R.string.zendesk_moreinformation_reservation_wherebooked_somewhereelse);

        val keyValue: Pair<String, String> = Pair("360014559397", zendeskValue)
    }

    enum class TravelDateAnswer(
        val zendeskValue: String,
        @StringRes override val resourceId: Int
    ) : FormRadioItem {
        WITHIN_5_DAYS("date_of_travel_within_5_days", R.string.zendesk_moreinformation_travelling_within5days),
        WITHIN_10_DAYS("date_of_travel_within_10_days", R.string.zendesk_moreinformation_travelling_within10days),
        TWO_WEEKS_OR_LONGER("date_of_travel_in_2_weeks_or_more", R.string.zendesk_moreinformation_travelling_2weeksormore),
        I_DONT_KNOW_YET("date_of_travel_i_do_not_know_yet", R.string.zendesk_moreinformation_travelling_dontknow);

        val keyValue: Pair<String, String> = Pair("360014559057", zendeskValue)
    }
}
