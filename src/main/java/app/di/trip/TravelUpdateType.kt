/*
 * Enum of travel update kinds, holding the one constant TRIP_UPDATE.
 */
package app.di.trip

enum class TravelUpdateType {
    TRIP_UPDATE
}
