/*
 * Lists the one-shot outcomes that the edit-trip screen can signal to its host.
 */
package ui.edittrip

enum class EditTripEvent {
    DISMISS,
    TRIP_UPDATED
}
