package app.model.booking

/**
 * Travel statistics of one trip, built by TravelStatistics.buildSummary and shown by the trip
 * statistics screen. The constructor takes the builder's names; the properties carry the screen's
 * names. Each figure comes twice: counted on the legs valid on their travel date (and, for an
 * activated pass, only active legs), and in total.
 */
class TravelSummary(
    visitedCountriesDate: List<String>,
    visitedCountries: List<String>,
    totalDistance: Int,
    totalDistanceWithoutDate: Int,
    legsDate: Int,
    totalLegs: Int,
    stationsWithDate: Int,
    totalStations: Int,
    legsSeatReservations: Int,
    totalItems: Int,
    private val hasOneWay: Boolean
) {
    val visitedCountries: List<String> = visitedCountriesDate
    val totalCountries: List<String> = visitedCountries
    /** Kilometres. */
    val distance: Int = totalDistance
    val distanceTotal: Int = totalDistanceWithoutDate
    val journeys: Int = legsDate
    val journeysTotal: Int = totalLegs
    val stations: Int = stationsWithDate
    val stationsTotal: Int = totalStations
    /** Minutes on non-transfer legs; one-way trips add nothing (totalItems, the undated sum, is not shown). */
    val travelTimeMinutes: Int = legsSeatReservations

    /** A one-way trip is left out of the travel time, so the screen shows a notice. */
    fun hasNotice(): Boolean = hasOneWay
}
