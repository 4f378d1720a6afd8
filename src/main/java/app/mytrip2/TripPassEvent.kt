/*
 * Events for a pass being updated or trip options being opened.
 */
package app.mytrip2

enum class TripPassEvent {
    PASS_UPDATED,
    TRIP_OPTIONS_OPEN,
}
