/*
 * Holds the station markers and polylines built for one train leg, handed together to the map
 * fragment.
 */
package app.journey.ui

class RouteMapData(private val nodeList: List<StationMarker>, private val polylineData: List<PolylineData>) {

    fun getNodes(): List<StationMarker> {
        return nodeList
    }

    fun getPolylines(): List<PolylineData> {
        return polylineData
    }
}
