/*
 * Reads reservations from a bundled JSON resource and filters them by country and ticket type. It
 * matches user-entered country names against the reservation countries from CountryRepository,
 * using localized or English resources. Country names resolve only on a single match, and codes
 * come from an exact name match.
 */
package reservation

import android.content.res.Resources
import app.countries.Country
import app.countries.CountryRepository
import app.locale.ResourceProvider
import app.ui.orFalse
import com.google.gson.Gson
import eu.interrail.tortevia.R
import java.io.InputStreamReader

class ReservationRepository(
    private val countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider
) {
    /**
     * Computed once at construction, so later changes in CountryRepository are not seen.
     */
    private val countries: List<Country> = countryProvider.reservationCountries()

    /**
     * Parses the whole raw file with a new Gson on every call; use closes the reader afterwards.
     */
    private fun loadReservations() = languageProvider.resources.openRawResource(R.raw.reservations_json_file).let {
        InputStreamReader(it)
    }.use {
        Gson().fromJson(it, ReservationResponse::class.java).reservations
    }

    /**
     * @param country  navigation country e.g. Albania, Czech Republic or France
     */
    fun filterReservations(country: String, mobileExclusive: Boolean?) =
        filterReservations(country, mobileExclusive, languageProvider.engResources)

    /**
     * getCountryCode runs for every listed country of every reservation, so a name matching no
     * country or several countries throws here. The code comparison ignores case.
     */
    private fun filterByCountry(enteredCountryName: String, resources: Resources): List<Reservation> {
        // Compare each listed country with the code of the entered country
        return loadReservations().filter {
            it.countries.any { listedCountry ->
                listedCountry.equals(getCountryCode(enteredCountryName, resources), true)
            }
        }
    }

    /**
     * mobileExclusive passes through orFalse before filtering, and the country name is looked up
     * in the given resources.
     */
    fun filterReservations(
        country: String,
        mobileExclusive: Boolean?,
        resources: Resources = languageProvider.resources
    ): List<Reservation> =
        mobileExclusive.orFalse().let { mobileExclusivePass ->
            filterByCountry(country, resources)
                .filter {
                    // With pass true, a reservation is kept if it has mobile or lacks paper. With
                    // pass false, it is kept if it has paper or lacks mobile. For example, paper =
                    // true and mobile = false is dropped when pass is true. paper = false and
                    // mobile = true is dropped when pass is false.
                    it.paper == !mobileExclusivePass || it.mobile == mobileExclusivePass
                }
        }

    /**
     * Returns the first eurail reservation in file order, or null if there is none.
     */
    fun findEurailReservation() = loadReservations().firstOrNull { it.eurail }

    /**
     * @param enteredCountryName  navigation country e.g. Albania, Czech Republic or France
     */
    fun findCountriesMatching(enteredCountryName: String, resources: Resources = languageProvider.resources): List<String> {
        // Matches case-insensitive substrings of localized names, so a short input can match
        // several countries.
        return countries.map { country: Country ->
            country.localizedName(resources)
        }.filter { countryNameLocale: String ->
            countryNameLocale.contains(enteredCountryName, true)
        }
    }

    /**
     * @param countryName localized country name
     */
    fun resolveCountryName(countryName: String, resources: Resources = languageProvider.resources): String? {
        // "United Kingdom" is looked up as "Britain" instead.
        return if (countryName == "United Kingdom") {
            val resolved = resolveCountryName("Britain", resources)
            resolved
        } else {
            findCountriesMatching(countryName, resources).let {
                // Zero matches or several matches both give null.
                if (it.size == 1)
                    it.single()
                else
                    null
            }
        }
    }

    /**
     * @param countryName in navigation locale
     * Finds comparable name in English.
     */
    fun resolveCountryName(countryName: String): String? {
        // Always looks up names in the English resources.
        return resolveCountryName(countryName, languageProvider.engResources)
    }

    fun getCountryCode(country: String, resources: Resources = languageProvider.resources): String {
        // Throws unless exactly one country matches
        return countries.single {
            country == it.localizedName(resources)
        }.code
    }
}
