/*
 * Builds the travel header strings, joining stations and times with " - " and dropping a missing
 * time together with its dash.
 */
package util

import app.travel.TimeOfDay

/** Texts for the travel header. */
object Formatter {
    fun formatStations(origin: String, destination: String): String = "$origin - $destination"

    fun formatDuration(duration: TimeOfDay): String = duration.toDisplayString()

    fun formatTimes(departure: TimeOfDay?, arrival: TimeOfDay?): String =
        listOfNotNull(departure?.toDisplayString(), arrival?.toDisplayString()).joinToString(" - ")
}
