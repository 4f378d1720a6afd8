/*
 * Lists the two action kinds a PassAction can carry.
 */
package app.mypass.viewmodel

enum class PassActionType {
    ACTIVATE_PASS,
    CONNECT_TRIP
}
