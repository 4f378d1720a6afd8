/*
 * Finds the benefits that lie near one trip's stations. execute awaits the trip's stations from
 * the cache only and all overcast benefits, then combines them once. Each benefit keeps only the
 * locations within NEAR_BY_DISTANCE of a station, and benefits with none left are dropped.
 * hasNearbyStation and toLocation turn coordinates into Android Location objects so distanceTo can
 * measure between them.
 */
package app.mytrip

import android.location.Location
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import app.travel.GeoPoint
import com.apollographql.apollo.fetcher.ResponseFetcher
import app.data.remote.BenefitsRepository
import app.data.remote.DelegatingItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.await
import benefit.models.Benefit
import benefit.models.OvercastLocation as GeoLocation
import nl.obrorex.eurail.data.source.models.Station
import app.model.booking.Trip
import app.ui2.ProviderPreferences

class TripBenefitUsecase(
    private val benefitRepository: BenefitsRepository,
    private val passManager: ProviderPreferences,
    private val travelRepository: DelegatingItemRepository
) {

    /**
     * Parses the location's latitude and longitude strings. If either fails to parse, the lazy
     * value is null and the method returns false. A station counts when it is strictly closer than
     * the limit: 9,500 m passes, while 10,000 m does not.
     */
    private fun hasNearbyStation(
        location: GeoLocation,
        stations: List<Station>
    ): Boolean {
        // Resolves to null when the benefit location has no parsable coordinates.
        val currentLocation by lazy {
            Location("").apply {
                latitude = location.latitude.toDoubleOrNull() ?: return@lazy null
                longitude = location.longitude.toDoubleOrNull() ?: return@lazy null
            }
        }
        if (currentLocation == null) return false

        return stations.any {
            it.coordinates.toLocation().distanceTo(currentLocation) < NEAR_BY_DISTANCE
        }
    }

    private fun GeoPoint.toLocation(): Location = Location("").also {
        it.longitude = longitude
        it.latitude = latitude
    }

    /**
     * Both repository calls are awaited inside execute, because flowOf takes a ready value, so the
     * returned flow emits one combined result. passId is passed as the fetcher, and the benefits
     * call gets the inverse of passManager.isInterrail. An empty station list makes the emitted
     * value null.
     */
    suspend fun execute(tripId: String, passId: ResponseFetcher): Flow<List<Benefit>?> =
        flowOf(travelRepository.getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId).await())
            .combine(flowOf(benefitRepository.getAllOvercastBenefits(passId, !passManager.isInterrail)
                .await())) { travels, benefits ->
                travels.takeUnless { it.isEmpty() } ?: return@combine null
                // The stations compared are each item's lastLeg and firstLegTicket.
                val journeys = (travels.map { it.lastLeg } + travels.map { it.firstLegTicket })

                // Benefits with no city-bearing location are dropped first. The remaining benefits
                // have their location lists replaced in place by the nearby ones, so the returned
                // Benefit objects themselves are changed. selected is a new list from filter, so
                // clearing locations does not empty it.
                val eligibleBenefits = benefits
                    .filter { it.locations.any { location -> location.city != null } }
                    .onEach { benefit ->
                        benefit.locations
                            .filter { hasNearbyStation(it, journeys) }
                            .let { selected ->
                                benefit.locations.clear()
                                benefit.locations.addAll(selected)
                            }
                    }
                    .filter { it.locations.isNotEmpty() }
                    .sortedBy { it.ordering }

                eligibleBenefits
            }

    companion object {

        /**
         * Compared with Location.distanceTo, which measures metres, so the limit is 10 km.
         */
        private const val NEAR_BY_DISTANCE = 10_000

    }

}
