package app.map

/**
 * A route with its station nodes and polylines
 */
class RouteData(
    val nodeList: List<RouteNode>,
    val polylineData: List<MapPolyline>
)
