/*
 * View contract that receives station lists, nearby stations and a GPS status integer, and exposes
 * its host Activity.
 */
package app.di.benefits

import android.app.Activity
import app.resources.BaseView
import benefit.models.LocationData

interface StationsView : BaseView {
    fun showStations(stations: List<LocationData>)
    fun showNearbyStations(stations: List<LocationData>)
    fun showGpsStatus(status: Int)
    fun getHostActivity(): Activity
}
