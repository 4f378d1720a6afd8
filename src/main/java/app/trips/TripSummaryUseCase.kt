/*
 * Builds map data for each trip read from the cache for a trip id. Trips without legs, or with a
 * tripType other than 0, are dropped, and each remaining trip becomes one RouteMapData. That data
 * holds two route nodes: departure at the first leg's first stop and arrival at the last leg's
 * last stop. It also holds one polyline per leg, and all of them share a single PolylineInfo.
 */
package app.trips

import app.data.remote.DelegatingItemRepository
import app.map.DetailedPolyline
import app.map.MapPolyline
import app.map.PolylineInfo
import app.map.RouteMapData
import app.map.RouteNode
import app.model.booking.Trip
import app.ui2.PassFormatter.formatTimeRange as getFormattedTime
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class TripSummaryUseCase(private val travelRepository: DelegatingItemRepository) {

    private fun toTripSummary(trip: Trip): RouteMapData {
        val today = LocalDateTime.now()
        val date = trip.startDate
        val legs = trip.legs
        val routeNodeList: MutableList<RouteNode> = mutableListOf()
        // first() and last() throw on an empty list, which the hasLegs filter in getTripSummary
        // keeps out.
        val firstJLeg = legs.first()
        val lastJLeg = legs.last()
        val firstLeg = firstJLeg.schedule
        val lastLeg = lastJLeg.schedule
        val departure = firstLeg.firstStop.name
        val arrival = lastLeg.lastStop.name
        // The pattern gives the abbreviated weekday name, then the two-digit day and month
        // separated by a hyphen.
        val legDate = date.format(DateTimeFormatter.ofPattern("EEE dd-MM"))
        val legTime = getFormattedTime(trip.firstLegSchedule, trip.finalSchedule)
        val firstCoordinate = firstLeg.firstStop.coordinates.toLatLng()
        val isPast = firstLeg.isPast
        val routeInfo = PolylineInfo(departure, arrival, legDate, legTime, firstCoordinate, isPast)
        routeNodeList.add(RouteNode.createDeparture(departure, firstLeg.startTime.toString(), firstLeg.firstStop.coordinates.toLatLng(), firstLeg.isPast, firstLeg.isToday))
        routeNodeList.add(RouteNode.createArrival(arrival, lastLeg.endTime?.toDisplayString(), lastLeg.lastStop.coordinates.toLatLng(), lastLeg.isPast, lastLeg.isToday))
        val polylineList = legs
                .map { leg ->
                    val dLeg = leg.schedule
                    // Each polyline runs through the coordinates of that leg's trainStopStations
                    // in list order, and carries the leg's special-type, past, active and today
                    // flags.
                    val roadLatLngs: MutableList<LatLng> = mutableListOf()
                    dLeg.trainStopStations.map { train ->
                        roadLatLngs += train.coordinates.toLatLng()
                    }
                    DetailedPolyline(
                            MapPolyline(roadLatLngs, dLeg.hasSpecialType(), dLeg.isPast, leg.isActive, dLeg.isToday),
                            routeInfo
                    )
                }
        return RouteMapData(routeNodeList, polylineList)

    }

    private fun hasLegs(trip: Trip) =
            trip.legs != null && trip.legs.size > 0 && trip.tripType == 0

    fun getTripSummary(tripId: String): Single<List<RouteMapData>> {
        return travelRepository.getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                .toObservable()
                .flatMapIterable { it }
                .filter { hasLegs(it) }
                .map { toTripSummary(it) }
                .toList()
    }

}
