/*
 * Callback invoked when a station row is tapped in a list.
 */
package app.stationmap

interface StationClickListener {
    fun onStationClick(station: StationModel)
}
