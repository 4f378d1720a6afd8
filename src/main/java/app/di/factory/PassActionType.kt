/*
 * Three kinds of pass action, carried by PassAction together with a pass id.
 */
package app.di.factory

enum class PassActionType {
    SHOW_PASS_DETAILS, ACTIVATE_PASS, CONNECT_TRIP
}
