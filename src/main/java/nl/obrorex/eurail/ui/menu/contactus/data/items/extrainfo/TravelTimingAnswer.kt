/*
 * Defines the radio answers to when the user travels, each paired in keyValue with one shared
 * field id. Several labels reuse strings from TravelDateAnswer but send different values under a
 * different field.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import form.FormRadioItem

enum class TravelTimingAnswer(
    val zendeskValue: String,
    @StringRes override val resourceId: Int
): FormRadioItem {
    CURRENTLY_TRAVELING("i_am_currently_travelling", R.string.zendesk_moreinformation_travelling_now),
    WITHIN_TWO_WEEKS("within_2_weeks", R.string.zendesk_moreinformation_travelling_within2weeks),
    TWO_WEEKS_OR_LONGER("2_weeks_or_longer", R.string.zendesk_moreinformation_travelling_2weeksormore),
    I_DONT_KNOW_YET("i_do_not_know_yet", R.string.zendesk_moreinformation_travelling_dontknow),
    /**
     * FINISHED_TRIP is the only answer here that describes a past trip.
     */
    FINISHED_TRIP("i_finished_my_trip", R.string.zendesk_moreinformation_travelling_completed);

    val keyValue: Pair<String, String> = Pair("360014557417", zendeskValue)
}
