/*
 * Translates DeactivationError into two other error enums, one case to one case. Both functions
 * are exhaustive when expressions, so a new DeactivationError value must be added to each of them
 * or compilation fails.
 */
package app.mytrip2

import app.di.trip.TravelErrorType

fun DeactivationError.toDeactivationError(): TravelErrorType {
    return when (this) {
        DeactivationError.NO_CONNECTION -> TravelErrorType.NO_CONNECTION
        DeactivationError.PAST_DATE -> TravelErrorType.DEACTIVATE_IN_OUT_PAST
        DeactivationError.GENERIC_ERROR -> TravelErrorType.GENERIC_ERROR
    }
}

fun DeactivationError.toTripError(): TripErrorCode {
    return when (this) {
        DeactivationError.NO_CONNECTION -> TripErrorCode.NO_CONNECTION
        DeactivationError.PAST_DATE -> TripErrorCode.DEACTIVATE_IN_OUT_PAST
        DeactivationError.GENERIC_ERROR -> TripErrorCode.GENERIC_ERROR
    }
}
