/*
 * Builds map route data for one cached trip: an ordered list of route nodes and one polyline per
 * leg. getTravelItems reads the trip from the cache only and passes it through checkCoordinates.
 * It then hands the trip to createItemsFromTravel, which asks findViaIndex where the trip's pass
 * station goes as a via node.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingItemRepository
import app.map.MapPolyline
import app.map.RouteData
import app.map.RouteNode
import app.map.TravelException
import app.model.booking.Trip
import app.ui2.PassFormatter
import util.TimeUtils
import app.trip.rules.LegUtils
import app.travel.TrainJourney
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.google.android.gms.maps.model.LatLng
import nl.obrorex.eurail.data.source.models.Station
import org.threeten.bp.LocalDateTime

class TravelItemLoader(
    private val travelRepository: DelegatingItemRepository
) {
    
    /**
     * Returns the index of the first journey whose stop list contains the station. It returns -1
     * when no journey does, or when the station is the first or last stop of a journey checked
     * before a match. For journeys A-B-C and C-D-E, station D gives 1, while C gives -1 at the
     * first journey.
     */
    private fun findViaIndex(trainJourneys: List<TrainJourney>?, station: Station): Int {
        trainJourneys?.forEachIndexed { i, t ->
            if (t.firstStop == station || t.lastStop == station) {
                return -1
            }
            t.trainStopStations.forEach {
                if (it == station) {
                    return i
                }
            }
        }
        return -1
    }
    
    private fun createItemsFromTravel(travel: Trip): RouteData {
        val current = LocalDateTime.now()
        val date = travel.startDate
        val legs = travel.legs
        
        // Without a pass, -1 keeps both via checks below from matching.
        val viaIdx = if (travel.hasPass()) {
            val journeys = LegUtils.toLegList(travel.legs)
            findViaIndex(journeys, travel.pass)
        } else {
            -1
        }
        
        // Create list of Travel Items off list of Legs and Vias
        var lastIdx = 0
        // legs must be non-empty, because indexing an empty list throws here.
        val firstLeg = legs[0]
        val lastLeg = legs[legs.size - 1]
        val firstTrain = firstLeg.schedule
        val lastTrain = lastLeg.schedule
        
        val routeNodes = mutableListOf<RouteNode>()
        // A special-type first schedule opens the route with a walk transfer instead of a
        // departure.
        val startRouteNode = if (firstTrain.hasSpecialType()) {
            RouteNode.FACTORY.createStartWalkTransfer(
                firstTrain.firstStop.name, firstTrain.startTime.toString(),
                firstTrain.firstStop.coordinates.toLatLng(), false, false
            )
        } else {
            RouteNode.FACTORY.createDeparture(
                firstTrain.firstStop.name, firstTrain.startTime.toString(),
                firstTrain.firstStop.coordinates.toLatLng(), firstTrain.isPast, firstTrain.isToday
            )
        }
        routeNodes.add(startRouteNode)
        // Via index 0 puts the pass station right after the start node; higher indexes are placed
        // inside the loop.
        if (viaIdx == 0) {
            routeNodes.add(
                RouteNode.FACTORY.createVia(
                    travel.pass.name, "",
                    "", "", travel.pass.coordinates.toLatLng(),
                    firstTrain.isPast, firstTrain.isToday
                )
            )
        }
        
        if (legs.size > 1) {
            // Each pair of adjacent legs adds one node at the earlier leg's last stop, so three
            // legs give departure, two middle nodes and arrival.
            for (i in 0 until (legs.size - 1)) {
                lastIdx = i + 1
                val leg = legs[i]
                val nextLeg = legs[i + 1]
                
                val train = leg.schedule
                val trainNext = nextLeg.schedule
                
                // A special current schedule gives an end-walk transfer timed at the next start. A
                // special next schedule gives a start-walk transfer timed at this end. Otherwise a
                // default node carries both times and the layover between them.
                val routeNode = if (train.hasSpecialType()) {
                    RouteNode.FACTORY.createEndWalkTransfer(
                        train.lastStop.name, trainNext.startTime.toString(),
                        train.lastStop.coordinates.toLatLng(), train.isPast, train.isToday
                    )
                } else if (trainNext.hasSpecialType()) {
                    RouteNode.FACTORY.createStartWalkTransfer(
                        train.lastStop.name, train.endTime.toString(),
                        train.lastStop.coordinates.toLatLng(), train.isPast, train.isToday
                    )
                } else {
                    RouteNode.FACTORY.createDefault(
                        train.lastStop.name, trainNext.startTime.toString(),
                        train.endTime.toString(),
                        PassFormatter.formatTime(TimeUtils.durationBetween(train.endTime, trainNext.startTime), "%dh:%02dm"),
                        train.lastStop.coordinates.toLatLng(), train.isPast, train.isToday
                    )
                }
                routeNodes.add(routeNode)
                
                // lastIdx is i + 1, so via index k lands after the node that joins legs k-1 and k.
                // With three legs and via index 1, the order is departure, node, via, node,
                // arrival.
                if (travel.hasPass() && lastIdx == viaIdx) {
                    routeNodes.add(
                        RouteNode.FACTORY.createVia(
                            travel.pass.name, "",
                            "", "", travel.pass.coordinates.toLatLng(),
                            trainNext.isPast, trainNext.isToday
                        )
                    )
                }
            }
        }
        routeNodes.add(
            RouteNode.FACTORY.createArrival(
                lastTrain.lastStop.name, lastTrain.endTime?.toDisplayString(),
                lastTrain.lastStop.coordinates.toLatLng(), lastTrain.isPast, lastTrain.isToday
            )
        )
        
        val polylines = mutableListOf<MapPolyline>()
        // Each leg, in order, gets one polyline built from the coordinates of its stop list.
        legs.forEach { leg ->
            val schedule = leg.schedule
            val coordinates = mutableListOf<LatLng>()
            schedule.trainStopStations.forEach {
                coordinates.add(it.coordinates.toLatLng())
            }
            polylines.add(MapPolyline(coordinates, schedule.hasSpecialType(), schedule.isPast, leg.isActive, schedule.isToday))
        }
        
        return RouteData(routeNodes, polylines)
    }
    
    /**
     * A trip whose tripType is not 0 is rejected with a TravelException; a type 0 trip is returned
     * unchanged.
     */
    private fun checkCoordinates(travel: Trip): Trip {
        if (travel.tripType != 0) {
            throw TravelException("Travel cannot be tracked. Missing coordinates")
        }
        return travel
    }
    
    /**
     * An exception thrown inside map, such as that TravelException, reaches the caller as an error
     * of the returned Single.
     */
    fun getTravelItems(tripId: String, travelId: String): Single<RouteData> {
        return travelRepository.getStation(AppSyncResponseFetchers.CACHE_ONLY, tripId, travelId)
            .toSingle()
            .map { checkCoordinates(it) }
            .map { createItemsFromTravel(it) }
    }
}
