package guide

import app.graphql.GetAllDeuGreenRoutesQuery
import com.google.android.gms.maps.model.LatLng

/** A green route with its cities in route order. */
class GuideRoute(
    id: String,
    name: String,
    description: String?,
    thumbnailFileName: String?,
    thumbnailSourceUri: String?,
    val cities: List<GuideCity>?
) : GuideItem(id, name, description, null, thumbnailFileName, thumbnailSourceUri) {

    constructor(route: GetAllDeuGreenRoutesQuery.GreenRoute) : this(
        route.id, route.name, route.description, route.thumbnailFileName, route.thumbnailSourceUri,
        route.cities?.sortedBy { it.order }?.map { GuideCity(it) }
    )

    /** The cities' positions, in route order; null when the route has no city list. */
    val latLngs: List<LatLng>?
        get() = cities?.map { LatLng(it.latitude, it.longitude) }

    fun areAllCitiesAvailable(): Boolean = cities.orEmpty().all { it.availableForEurail }
}
