/*
 * Wraps a RecentLocationStore: it adds to the store, reads from it, and passes clear on to it.
 */
package app.data.remote

import io.reactivex.Single
import app.data.Clearable
import app.stations.RecentLocationStore
import benefit.models.LocationData

class LocationRepository(private val locationDataSource: RecentLocationStore) : Clearable {
    /**
     * Despite its name, this adds the location through addRecentLocation and returns the Single
     * from that call.
     */
    fun findLocations(location: LocationData): Single<List<LocationData>> {
        return locationDataSource.addRecentLocation(location)
    }

    fun getAllLocations(): Single<List<LocationData>> {
        return locationDataSource.getRecentLocations()
    }

    override fun clear() {
        locationDataSource.clear()
    }
}
