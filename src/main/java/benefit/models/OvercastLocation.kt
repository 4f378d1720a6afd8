/*
 * Coordinates are kept as strings; BenefitMapMarker parses them to doubles.
 */
package benefit.models

data class OvercastLocation(
        val country: String,
        val city: String?,
        val latitude: String,
        val longitude: String,
        private val countryCode: String?
)
