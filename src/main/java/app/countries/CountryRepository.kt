/*
 * Declares the country lists each app flow needs, plus the optional list of states for one
 * country.
 */
package app.countries

interface CountryRepository {
    fun eurailCountries(): List<CountryEntry>

    fun networkCountries(): List<Country>

    fun addressCountries(): List<Country>

    fun interrailCountries(): List<CountryEntry>

    fun reservationCountries(): List<Country>

    fun statesOf(countryCode: String): Array<String>?

    fun manualEntryCountries(): List<Country>
}
