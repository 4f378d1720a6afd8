/*
 * Pairs a country name with the search text, exposing the name with its first match in bold.
 */
package app.countrypicker

import android.text.SpannableString
import app.ui.ext.boldFirstOccurrence

data class ReservationCountryItem(val searchField: String, val country: String) {

    val highlightedCountry: SpannableString
        get() = country.boldFirstOccurrence(searchField)

}
