/*
 * Holds station search results together with the term that produced them.
 */
package app.stationmap

data class FoundStationModel(
    val stations: List<StationModel>,
    val searchTerm: String
)
