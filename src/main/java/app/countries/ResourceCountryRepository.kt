/*
 * Serves the repository's country lists from Android string array resources. Each array is read on
 * first use and kept for the life of the instance, while every public call builds fresh Country or
 * CountryEntry objects, so their cached names do not carry over between calls. Residence lists are
 * tagged with the rail network they belong to.
 */
package app.countries

import android.content.res.Resources
import app.pass.RailNetwork
import app.ui.ext.CountryCodes
import eu.interrail.tortevia.R

class ResourceCountryRepository(private val resources: Resources) : CountryRepository {
    /**
     * Kotlin's default lazy mode synchronizes the first read, so concurrent callers load each
     * array only once.
     */
    private val networkLazy = lazy { resources.getStringArray(R.array.network_countries) }
    private val manualEntryLazy =
            lazy { resources.getStringArray(R.array.manual_entry_countries) }
    private val interrailResidenceLazy =
            lazy { resources.getStringArray(R.array.interrail_residence_countries) }
    private val eurailResidenceLazy =
            lazy { resources.getStringArray(R.array.eurail_residence_countries) }
    private val addressLazy = lazy { resources.getStringArray(R.array.countries_address) }
    private val reservationLazy =
            lazy { resources.getStringArray(R.array.reservation_country_codes) }

    /**
     * These getters only unwrap the lazies; calling one forces the resource read.
     */
    private fun getAddressCountries() = addressLazy.value
    private fun getEurailCountries() = eurailResidenceLazy.value
    private fun getInterrailResidenceCountries() = interrailResidenceLazy.value
    private fun getManualEntryCountries() = manualEntryLazy.value
    private fun getNetworkCountries() = networkLazy.value
    private fun getReservationCountryCodes() = reservationLazy.value

    /**
     * Every entry is tagged EURAIL here, while interrailCountries tags INTERRAIL, so merged lists
     * can still be told apart.
     */
    override fun eurailCountries(): List<CountryEntry> {
        return getEurailCountries().map { CountryEntry(Country(it), RailNetwork.EURAIL) }
    }

    override fun networkCountries(): List<Country> {
        return getNetworkCountries().map { Country(it) }
    }

    override fun addressCountries(): List<Country> {
        return getAddressCountries().map { Country(it) }
    }

    override fun interrailCountries(): List<CountryEntry> {
        return getInterrailResidenceCountries().map { CountryEntry(Country(it), RailNetwork.INTERRAIL) }
    }

    override fun reservationCountries(): List<Country> {
        return getReservationCountryCodes().map { Country(it) }
    }

    // Only a few countries have a list of states; all others return null.
    override fun statesOf(countryCode: String): Array<String>? = when (CountryCodes.normalize(countryCode)) {
        "us" -> R.array.us_states
        "ca" -> R.array.canada_states
        "au" -> R.array.australia_states

        else -> null

    }?.let { resources.getStringArray(it) }

    override fun manualEntryCountries(): List<Country> {
        return getManualEntryCountries().map { Country(it) }
    }

}
