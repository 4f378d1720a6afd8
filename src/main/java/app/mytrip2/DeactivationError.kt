/*
 * Reasons a deactivation attempt fails, passed to DeactivateInOutPresenter's failure callback.
 */
package app.mytrip2

enum class DeactivationError {
    NO_CONNECTION,
    PAST_DATE,
    GENERIC_ERROR
}
