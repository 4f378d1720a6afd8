/*
 * Callback that receives the LocationData of whichever station row was tapped.
 */
package app.di.benefits

import benefit.models.LocationData

interface LocationClickListener {
    fun onLocationClick(locationModel: LocationData)
}
