/*
 * Wraps an OvercastLocation and benefit id as a map clustering item, parsing the string
 * coordinates to doubles and titling it by city, else country.
 */
package benefit.models

import com.google.android.gms.maps.model.LatLng

class BenefitMapMarker(val location: OvercastLocation, val benefitId: String) : com.google.maps.android.clustering.ClusterItem {

    override fun getSnippet(): String = benefitId

    override fun getPosition(): LatLng {
        return LatLng(location.latitude.toDouble(), location.longitude.toDouble())
    }

    override fun getTitle(): String? {
        return location.city ?: location.country
    }
}
