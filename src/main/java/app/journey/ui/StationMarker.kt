/*
 * Describes one station pin on the train map: its name, optional arrival and departure times,
 * position and a type. The type says whether the pin marks the train's own end stations, the leg's
 * boarding or leaving station, or a leg that starts or ends at the train's terminus. The factory
 * functions fix which time fields are filled for each type. The arrival and departure checks split
 * the types into two halves.
 */
package app.journey.ui

import com.google.android.gms.maps.model.LatLng

class StationMarker(private val stationName: String, private val departureTime: String?, private val arrivalTime: String?, private val location: LatLng, private val type: MarkerType) {

    /**
     * Terminal and train factories take one time and pass null for the other, while the journey
     * factories keep both, since an intermediate stop has both an arrival and a departure.
     */
    companion object Factory {

        fun arrivalTerminal(stationName: String, arrivalTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, null, arrivalTime, location, MarkerType.ARRIVAL_JOURNEY_TERMINAL)
        }

        fun departureTerminal(stationName: String, departureTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, departureTime, null, location, MarkerType.DEPARTURE_JOURNEY_TERMINAL)
        }

        fun arrivalJourney(stationName: String, departureTime: String?, arrivalTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, departureTime, arrivalTime, location, MarkerType.ARRIVAL_JOURNEY)
        }

        fun departureJourney(stationName: String, departureTime: String?, arrivalTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, departureTime, arrivalTime, location, MarkerType.DEPARTURE_JOURNEY)
        }

        fun arrivalTrain(stationName: String, arrivalTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, null, arrivalTime, location, MarkerType.ARRIVAL_TRAIN)
        }

        fun departureTrain(stationName: String, departureTime: String?, location: LatLng): StationMarker {
            return StationMarker(stationName, departureTime, null, location, MarkerType.DEPARTURE_TRAIN)
        }
    }

    fun getArrivalTime(): String? {
        return arrivalTime
    }

    fun getDepartureTime(): String? {
        return departureTime
    }

    fun getLocation(): LatLng {
        return location
    }

    fun getStationName(): String {
        return stationName
    }

    fun getType(): MarkerType {
        return type
    }

    /**
     * Together with isDeparture this splits the six types into two disjoint groups of three, so
     * every marker is exactly one of the two.
     */
    fun isArrival(): Boolean {
        return type == MarkerType.ARRIVAL_JOURNEY || type == MarkerType.ARRIVAL_TRAIN || type == MarkerType.ARRIVAL_JOURNEY_TERMINAL
    }

    fun isDeparture(): Boolean {
        return type == MarkerType.DEPARTURE_JOURNEY || type == MarkerType.DEPARTURE_TRAIN || type == MarkerType.DEPARTURE_JOURNEY_TERMINAL
    }

    enum class MarkerType {DEPARTURE_TRAIN, ARRIVAL_TRAIN, DEPARTURE_JOURNEY, DEPARTURE_JOURNEY_TERMINAL, ARRIVAL_JOURNEY, ARRIVAL_JOURNEY_TERMINAL}
}
