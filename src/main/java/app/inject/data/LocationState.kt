/*
 * Sealed result type for a location lookup; CurrentLocation may hold a null location.
 */
package app.inject.data

import android.location.Location

sealed class LocationState {

    data class CurrentLocation(val location: Location?) : LocationState()

}
