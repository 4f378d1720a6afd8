/*
 * Decides whether a journey needs something tied to the traveller's country of residence,
 * answering NEEDED, MAYBE_NEEDED or NOT_NEEDED. evaluateLegs scores each leg and combines the
 * scores so that the strongest level wins. For one leg, each stop's country name is matched
 * against the network countries. A match with the residence code means NEEDED, and no match means
 * MAYBE_NEEDED. A NEEDED stop is ignored when matchesTravelCountry finds the leg's far end in
 * another country.
 */
package app.mytrip

import app.countries.CountryRepository
import app.locale.CountryNames
import app.locale.ResourceProvider
import app.model.booking.JourneyLeg
import app.trips.NeighbourPassRefs
import app.ui.ext.normalize

class CountryNeedResolver(
    private val countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider
) {

    /**
     * The strongest level wins. For example, [NOT_NEEDED, MAYBE_NEEDED, NOT_NEEDED] gives
     * MAYBE_NEEDED, and an empty list gives NOT_NEEDED.
     */
    private fun combineStatuses(statuses: List<NeedLevel>): NeedLevel {
        return when {
            statuses.contains(NeedLevel.NEEDED) -> NeedLevel.NEEDED
            statuses.contains(NeedLevel.MAYBE_NEEDED) -> NeedLevel.MAYBE_NEEDED
            else -> NeedLevel.NOT_NEEDED
        }
    }

    /**
     * Looks for a reference whose passId equals the first or last stop's stationId, then takes the
     * stop at the opposite end. It returns true once that stop's country differs, ignoring case,
     * from the English name of countryCode.
     */
    private fun matchesTravelCountry(leg: JourneyLeg, countryCode: String): Boolean {
        NeighbourPassRefs.getNeighbourPassRefs().forEach {
            val neighbouringCountryStation = when (it.passId) {
                leg.schedule?.firstStop?.stationId -> leg.schedule?.lastStop
                leg.schedule?.lastStop?.stationId -> leg.schedule?.firstStop
                else -> null
            }

            if (neighbouringCountryStation != null) {

                val departureCountryName =
                    CountryNames.localizedCountryName(countryCode, languageProvider.engResources)
                val destinationCountry = neighbouringCountryStation.country
                // return@forEach only skips to the next reference. The return true below leaves
                // the whole function.
                if (destinationCountry.isNullOrEmpty()) return@forEach
                if (!destinationCountry.equals(departureCountryName, true)) return true
            }
        }


        return false
    }

    fun evaluateLegs(
        legs: List<JourneyLeg>,
        countryOfResidenceCode: String
    ): NeedLevel {
        // An empty legs list yields NOT_NEEDED through combineStatuses.
        return legs.map { leg ->
            evaluateLeg(leg, countryOfResidenceCode.normalize())
        }.let { combineStatuses(it) }
    }

    fun evaluateLeg(
        leg: JourneyLeg,
        countryOfResidenceCode: String
    ): NeedLevel {
        // Early return: if no stations, no need
        if (leg.schedule?.trainStopStations.isNullOrEmpty()) return NeedLevel.NOT_NEEDED

        // A station that needs it returns NEEDED at once;
        // a possible need is remembered while the remaining stations are checked
        var hasMaybeNeededYet = false
        // Example: with stops [unmatched country, residence country] and no neighbour match, the
        // second stop returns NEEDED. If the neighbour check is true, the loop carries on and the
        // result is MAYBE_NEEDED because of the first stop.
        leg.schedule?.trainStopStations?.forEach { station ->
            when (lookupCountryStatus(
                countryOfResidenceCode.normalize(),
                station.country
            )) {
                NeedLevel.NEEDED -> {
                    // Ignored when a listed station's opposite end lies in another country
                    if (!matchesTravelCountry(leg, countryOfResidenceCode.normalize())) {
                        return NeedLevel.NEEDED
                    }
                }

                NeedLevel.MAYBE_NEEDED -> {
                    hasMaybeNeededYet = true
                }

                else -> {}
            }

        }

        return if (hasMaybeNeededYet) {
            NeedLevel.MAYBE_NEEDED
        } else {
            NeedLevel.NOT_NEEDED
        }
    }

    /**
     * Returns the need level of a station's country relative to the country of residence;
     * an unknown country counts as maybe needed.
     */
    private fun lookupCountryStatus(countryOfResidence: String, stationCountry: String): NeedLevel {
        // Countries are matched by the station's country name against English resources, not by
        // code. The first match found is used.
        val countryByName =
            countryProvider.networkCountries().find { it.matchesCountryName(stationCountry, languageProvider.engResources) }

        if(countryByName == null)
            return NeedLevel.MAYBE_NEEDED

        // The country code is compared as-is with the normalized residence code.
        return if(countryByName.code == countryOfResidence)
            NeedLevel.NEEDED
        else
            NeedLevel.NOT_NEEDED
    }
}
