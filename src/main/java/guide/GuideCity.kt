package guide

import app.graphql.GetAllDeuGreenRoutesQuery
import app.ui.ext.normalize
import java.util.Locale

/** A city on a green route; country is the country code the route data gives. */
class GuideCity(
    id: String,
    name: String,
    description: String?,
    body: String?,
    thumbnailFileName: String?,
    thumbnailSourceUri: String?,
    val availableForEurail: Boolean,
    private val country: String,
    val latitude: Double,
    val longitude: Double
) : GuideItem(id, name, description, body, thumbnailFileName, thumbnailSourceUri) {

    constructor(city: GetAllDeuGreenRoutesQuery.City) : this(
        city.id, city.name, city.description, city.body, city.thumbnailFileName,
        city.thumbnailSourceUri, city.isAvailableForEurail, city.country, city.latitude, city.longitude
    )

    /** Lowercase, as drawable names are. */
    val countryCode: String
        get() = country.normalize()

    val countryName: String
        get() = Locale("", country).displayCountry
}
