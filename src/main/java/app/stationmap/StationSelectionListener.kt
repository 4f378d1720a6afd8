/*
 * Reports a chosen station and the list it came from.
 */
package app.stationmap

import nl.obrorex.eurail.data.source.models.Station

interface StationSelectionListener {
    fun onStationSelected(station: Station, source: StationSource)
}
