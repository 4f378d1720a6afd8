/*
 * Each value pairs the pass timing relative to today with whether an item is completed.
 */
package app.trip.status

enum class TripStatus {
    PAST_COMPLETE,
    TODAY_INCOMPLETE,
    TODAY_COMPLETE,
    FUTURE_INCOMPLETE,
    FUTURE_COMPLETE,
    PAST_INCOMPLETE;
}
