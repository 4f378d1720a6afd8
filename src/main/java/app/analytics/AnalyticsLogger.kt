/*
 * Writes analytics events to the debug log only, adding the parameter map when one is given;
 * logEvent is the form without parameters.
 */
@file:JvmName("AnalyticsLogger")

package app.analytics

import app.ui2.Logger

fun logWithParams(eventName: String, map: Map<String, String>? = null) {
    map?.let {
        Logger.debug("Sending analytics event $eventName with params $map")  }
        ?: run {
            Logger.debug("Sending analytics event $eventName")
        }
}

fun logEvent(eventName: String) = logWithParams(eventName)
