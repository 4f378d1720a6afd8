package app.map

/**
 * Route data with station nodes and the detailed polylines of the route.
 *
 * @param nodeList List of station nodes in the route
 * @param polylineData List of polyline items in the route
 */
class RouteMapData(
    val nodeList: List<RouteNode>,
    val polylineData: List<DetailedPolyline>,
)
