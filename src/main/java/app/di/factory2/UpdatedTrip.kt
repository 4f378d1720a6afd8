/*
 * Reports whether a trip was updated, and defaults to true.
 */
package app.di.factory2

data class UpdatedTrip(val updated: Boolean = true)
