/*
 * Computes figures for a travel summary from a list of trips: countries reached, distance in
 * kilometres, leg counts, distinct end stations, summed leg durations and whether any trip is
 * one-way. Most figures come in two forms. One is an unfiltered total, and the other keeps only
 * legs valid on the trip's start date, plus, when asked, only active legs. Both forms go through
 * shared helpers that take the two filter flags. `buildSummary` calls every pair and packs the
 * results into a `TravelSummary`; the object holds no state between calls.
 */
package travel.summary

import android.content.res.Resources
import app.countries.Country
import app.bravito.GeoDistance
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.model.booking.TravelSummary
import app.trip.rules.LegUtils
import nl.obrorex.eurail.data.source.models.Station
import org.threeten.bp.LocalDate
import kotlin.math.roundToLong

object TravelStatistics {

    /**
     * Looks only at the first stop of each trip's earliest leg and the last stop of its latest
     * leg, not at intermediate stops.
     */
    fun getVisitedCountries(travels: List<Trip>, validCountries: List<Country>, resources: Resources): List<String> {
        return collectCountryNames(travels = travels, validCountries = validCountries, dateCheck = false, activeCheck = false, res = resources)
    }

    /**
     * `activeCheck` affects only the date-filtered figures, and the totals ignore it, as does
     * `hasOneWay`.
     */
    fun buildSummary(travels: List<Trip>, validCountries: List<Country>, activeCheck: Boolean, resources: Resources): TravelSummary {

        val visitedDate = getVisitedCountriesFiltered(travels = travels, validCountries = validCountries, activeFiltering = activeCheck, resources = resources)
        val allCountries = getVisitedCountries(travels = travels, validCountries = validCountries, resources = resources)

        val distanceWithDate = getTotalDistanceForTrip(travels = travels, activeCheck = activeCheck).toInt()
        val totalDistance = getTotalDistance(travels = travels).toInt()

        val legsDate = countLegsOnDate(travels = travels, activeCheck = activeCheck)
        val totalLegs = countLegs(travels)
        val stationsWithDateCheck = countStationsOnDate(travels = travels, activeFiltering = activeCheck)
        val totalStations = countStations(travels = travels)
        val atLegs = countLegReservations(travels = travels, activeCheck = activeCheck)
        val totalReservations = countItems(travels = travels)

        val oneWay = containsFlaggedTravel(travels = travels)

        return TravelSummary(
            visitedCountriesDate = visitedDate, visitedCountries = allCountries, totalDistance = distanceWithDate,
            totalDistanceWithoutDate = totalDistance, legsDate = legsDate, totalLegs = totalLegs,
            stationsWithDate = stationsWithDateCheck, totalStations = totalStations, legsSeatReservations = atLegs,
            totalItems = totalReservations, hasOneWay = oneWay)
    }

    fun countLegsOnDate(travels: List<Trip>, activeCheck: Boolean): Int {
        return countLegsFiltered(travels = travels, dateFiltering = true, activeFiltering = activeCheck)
    }

    fun getVisitedCountriesFiltered(travels: List<Trip>, validCountries: List<Country>, activeFiltering: Boolean, resources: Resources): List<String> {
        return collectCountryNames(travels, validCountries, dateCheck = true, activeCheck = activeFiltering, res = resources)
    }

    private fun collectCountryNames(travels: List<Trip>, validCountries: List<Country>, dateCheck: Boolean, activeCheck: Boolean, res: Resources): List<String> {
        // Trips are sorted by ascending `startDateTime`, so names appear in order of first visit,
        // taking the departure before the arrival of each trip.
        val sortedTrips = travels.toMutableList().sortedWith(TravelSortComparator())
        val countryList = mutableListOf<String>()

        sortedTrips.forEach { trip ->
            val earliest = trip.earliestLeg
            val latest = trip.latestLeg

            val departure = earliest.schedule.firstStop
            val arrival = latest.schedule.lastStop

            if (dateCheck || activeCheck) {
                // An endpoint passes when the date check is off or the leg is valid on the trip's
                // start date, and also when the active check is off or the leg is active. For
                // example, if `dateCheck` is on and the earliest leg is not valid that day, the
                // departure country is skipped, but the arrival can still be added.
                if (!(dateCheck && !isLegValidOn(earliest, trip.startDate)) && (!activeCheck || earliest.isActive)) {
                    // A name is kept only if some `Country` matches it under `res`, and the `!in`
                    // check on the list prevents duplicates; the station's own spelling is stored.
                    if (matchesAnyCountry(departure.country, validCountries, res) && departure.country !in countryList) {
                        countryList.add(departure.country)
                    }
                }
                if (!(dateCheck && !isLegValidOn(latest, trip.startDate)) && (!activeCheck || latest.isActive)) {
                    if (matchesAnyCountry(arrival.country, validCountries, res) && arrival.country !in countryList) {
                        countryList.add(arrival.country)
                    }
                }
            } else {

                // With both flags off, every trip contributes its departure and arrival countries,
                // subject to the same matching and duplicate rules.
                if (matchesAnyCountry(departure.country, validCountries, res) && departure.country !in countryList) countryList.add(departure.country)
                if (matchesAnyCountry(arrival.country, validCountries, res) && arrival.country !in countryList) countryList.add(arrival.country)
            }
        }

        return countryList
    }

    private fun countLegReservations(travels: List<Trip>, activeCheck: Boolean): Int {
        return countReservations(travels = travels, dateFiltering = true, activeCheck = activeCheck)
    }

    /**
     * Sums the distances between consecutive stops in metres, so three stops give d(0,1) + d(1,2);
     * fewer than two stops give 0.
     */
    private fun calculateLegDistance(leg: JourneyLeg): Double {
        val path = leg.schedule.trainStopStations
        if (path.size < 2) return 0.0

        var dist = 0.0
        for (i in 1 until path.size) {
            dist += GeoDistance.distanceBetweenPoints(
                path[i - 1].coordinates, path[i].coordinates, GeoDistance.DistanceUnit.METER
            ).toDouble()
        }
        return dist
    }

    /**
     * Only the trip endpoints count, and the set removes repeats by `Station` equality across all
     * trips.
     */
    private fun countDistinctStationsFiltered(travels: List<Trip>, dateFiltering: Boolean, activeFiltering: Boolean): Int {
        val stationSet = mutableSetOf<Station>()
        travels.forEach { trip ->
            val earliest = trip.earliestLeg
            val latest = trip.latestLeg

            if (!(dateFiltering && !isLegValidOn(earliest, trip.startDate)) && (!activeFiltering || earliest.isActive)) {
                stationSet.add(earliest.schedule.firstStop)
            }
            if (!(dateFiltering && !isLegValidOn(latest, trip.startDate)) && (!activeFiltering || latest.isActive)) {
                stationSet.add(latest.schedule.lastStop)
            }
        }
        return stationSet.size
    }

    private fun getTotalDistance(travels: List<Trip>): Long {
        return getTotalDistanceFiltered(travels, dateFiltering = false, activeFiltering = false)
    }

    private fun countStations(travels: List<Trip>): Int {
        return countDistinctStationsFiltered(travels, dateFiltering = false, activeFiltering =  false)
    }

    private fun countLegs(travels: List<Trip>): Int {
        return countLegsFiltered(travels, dateFiltering = false, activeFiltering = false)
    }

    private fun countItems(travels: List<Trip>): Int {
        return countReservations(travels, dateFiltering = false, activeCheck = false)
    }

    /**
     * Keeps legs whose schedule has no special type; `isActive` is not consulted here, only in
     * `filterLegs`.
     */
    private fun filterActiveLegs(legs: List<JourneyLeg>): List<JourneyLeg> {
        return legs.filter { !it.schedule.hasSpecialType() }
    }

    /**
     * Both conditions must hold, and a flag set to false switches its condition off.
     */
    private fun filterLegs(trip: Trip, dateFiltering: Boolean, activeFiltering: Boolean): List<JourneyLeg> {
        return trip.legs.filter { leg ->
            (!activeFiltering || leg.isActive) && (!dateFiltering || LegUtils.isLegValidOn(trip.startDate, leg.schedule))
        }
    }

    private fun countLegsFiltered(travels: List<Trip>, dateFiltering: Boolean, activeFiltering: Boolean): Int {
        var count = 0
        travels.forEach { trip ->
            val legs = if (!dateFiltering && !activeFiltering) trip.legs else filterLegs(trip, dateFiltering, activeFiltering)
            // Special-type legs are left out of the count in both the filtered and unfiltered
            // forms.
            count += filterActiveLegs(legs).size
        }
        return count
    }

    /**
     * Each trip is first rounded to whole metres, and the sum is then converted: 12,345 m + 600 m
     * = 12,945 m → 12.945 → 13 km.
     */
    private fun getTotalDistanceFiltered(travels: List<Trip>, dateFiltering: Boolean, activeFiltering: Boolean): Long {
        var distSum = 0L
        travels.forEach { distSum += getTravelDistance(it, dateFiltering, activeFiltering) }
        // metres to kilometres
        return (distSum / 1000f).roundToLong()
    }

    private fun getTravelDistance(trip: Trip, dateFiltering: Boolean, activeFiltering: Boolean): Long {
        var sum = 0.0
        // Distance does not exclude special-type legs, unlike the leg counts.
        val legs = if (!dateFiltering && !activeFiltering) trip.legs else filterLegs(trip, dateFiltering, activeFiltering)
        legs.forEach { sum += calculateLegDistance(it) }
        return sum.roundToLong()
    }

    private fun getTotalDistanceForTrip(travels: List<Trip>, activeCheck: Boolean): Long {
        return getTotalDistanceFiltered(travels, dateFiltering = true, activeFiltering = activeCheck)
    }

    /**
     * Adds up leg durations in minutes, skipping one-way trips entirely and special-type legs; a
     * null duration adds 0.
     */
    private fun countReservations(travels: List<Trip>, dateFiltering: Boolean, activeCheck: Boolean): Int {
        var sum = 0
        travels.forEach { trip ->
            if (trip.isOneWay) return@forEach
            // With both flags off, every leg is used, which is the same result `filterLegs` would
            // give.
            val legs = if (!dateFiltering && !activeCheck) trip.legs else filterLegs(trip, dateFiltering, activeCheck)
            legs.forEach { leg ->
                if (!leg.schedule.hasSpecialType()) {
                    sum += leg.schedule.duration?.toMinutes() ?: 0
                }
            }
        }
        return sum
    }

    private fun countStationsOnDate(travels: List<Trip>, activeFiltering: Boolean): Int {
        return countDistinctStationsFiltered(travels, dateFiltering = true, activeFiltering)
    }

    private fun containsFlaggedTravel(travels: List<Trip>): Boolean {
        // Returns false for an empty list.
        return travels.any { trip -> trip.isOneWay}
    }

    private fun isLegValidOn(leg: JourneyLeg, date: LocalDate): Boolean {
        // `LegUtils.isLegValidOn` takes the date first and the schedule second.
        return LegUtils.isLegValidOn(date, leg.schedule)
    }

    private fun matchesAnyCountry(name: String, countries: List<Country>, resources: Resources): Boolean {
        return countries.any { it.matchesCountryName(name, resources) }
    }


    /**
     * Orders trips by ascending `startDateTime`; if that value can be null, `compareValues` places
     * such trips first.
     */
    class TravelSortComparator : Comparator<Trip> {
        override fun compare(o1: Trip, o2: Trip): Int {
            return compareValues(o1.startDateTime, o2.startDateTime)
        }
    }
}
