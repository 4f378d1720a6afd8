/*
 * Callbacks through which LocationTracker reports a location, an unavailable state, or a
 * resolvable settings failure.
 */
package app.inject.data

import com.google.android.gms.common.api.ResolvableApiException
import android.content.IntentSender

interface LocationListener {

    @Throws(IntentSender.SendIntentException::class)
    fun onResolutionRequired(exception: ResolvableApiException)

    fun onLocationUnavailable()

    fun onLocation(result: LocationState)
}
