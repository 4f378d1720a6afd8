/*
 * Gets one high-accuracy location fix from the fused location provider after checking the device's
 * location settings. start creates the clients on first use, replaces the callback and request,
 * and runs an asynchronous settings check; on success it registers for updates on the main looper.
 * The first result goes to the listener and updates are removed at once, so each start yields at
 * most one fix. A failed settings check goes to the listener either as a resolution request or as
 * an unavailable signal.
 */
package app.inject.data

import com.google.android.gms.common.api.ResolvableApiException
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.os.Looper
import app.ui2.Logger
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

class LocationTracker {

    /**
     * Null until the first start, so stop before any start skips the removal and never reads the
     * uninitialised callback.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    private lateinit var settingsClient: SettingsClient

    private lateinit var locationRequest: LocationRequest
    private lateinit var builder: LocationSettingsRequest.Builder
    private lateinit var locationCallback: LocationCallback
    private var started: Boolean = false

    /**
     * Asks for updates every 3 s and at most every 1 s, but only the first result is used because
     * the callback stops updates after it.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            setInterval(3000L)
            setFastestInterval(1000L)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private fun initClients(activity: Activity) {
        fusedClient = LocationServices.getFusedLocationProviderClient(activity)
        settingsClient = LocationServices.getSettingsClient(activity)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(activity: Activity,
                                     listener: LocationListener,
                                     showPopup: Boolean) {
        Logger.setSignature("startLocationUpdates: ")
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(activity) {
                    Logger.setSignature("All location settings are satisfied.")
                    fusedClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                }
                .addOnFailureListener(activity) { e ->
                    when (e) {
                        is ResolvableApiException -> {
                            // With showPopup the listener gets the resolvable exception; if
                            // sending its intent throws, the error is only logged and
                            // onLocationUnavailable is not called.
                            when (showPopup) {
                                true -> try {
                                    listener.onResolutionRequired(e)
                                } catch (sendEx: IntentSender.SendIntentException) {
                                    Logger.errorThrowable(sendEx)
                                }
                                false -> listener.onLocationUnavailable()
                            }
                        }
                        else -> {
                            listener.onLocationUnavailable()
                        }
                    }
                }
    }

    private fun stopUpdates() {
        fusedClient?.removeLocationUpdates(locationCallback)
    }

    fun start(activity: Activity,
              listener: LocationListener,
              showPopup: Boolean) {

        // On a repeat start the old callback must be removed before locationCallback is
        // reassigned, or it would stay registered; the first start creates the clients, which are
        // reused afterwards.
        when (started) {
            true -> stopUpdates()
            else -> initClients(activity)
        }

        locationCallback = LocationResultCallback(listener, this)
        locationRequest = createLocationRequest()
        builder = LocationSettingsRequest.Builder().also {
            it.addLocationRequest(locationRequest)
        }
        startLocationUpdates(activity, listener, showPopup)

        started = true
    }

    fun stop() {
        stopUpdates()
    }

    private class LocationResultCallback(
            private val listener: LocationListener,
            private val locationTracker: LocationTracker
    ) : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            listener.onLocation(LocationState.CurrentLocation(location))
            locationTracker.stopUpdates()
        }


    }

    companion object
}
