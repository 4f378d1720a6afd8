package app.map

/**
 * A polyline with additional info so it can be shown as marker
 *
 */
class DetailedPolyline(simpleDataPolyline: MapPolyline, private val info: PolylineInfo?) :
    MapPolyline(
        simpleDataPolyline.getPoints(),
        simpleDataPolyline.isCombined(),
        simpleDataPolyline.isPast,
        simpleDataPolyline.isSolid(),
        simpleDataPolyline.isToday
    ) {

    /**
     * Returns the info given at construction, which may be null.
     */
    override fun getMarkerData(): PolylineInfo? = info
}
