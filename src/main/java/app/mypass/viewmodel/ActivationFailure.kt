/*
 * Failure reasons for pass activation and deactivation, covering connection, date, availability
 * and traveller category cases, plus GENERIC.
 */
package app.mypass.viewmodel

enum class ActivationFailure {
    NO_CONNECTION,
    DAY_OUT_OF_RANGE,
    DAY_ALREADY_ACTIVATED,
    TRAVEL_DATE_PAST,
    DEACTIVATE_DAY_PAST,
    DEACTIVATE_PASS,
    GENERIC,
    PASS_NOT_AVAILABLE,
    INVALID_TRAVELLER_CATEGORY_CHILD,
    INVALID_TRAVELLER_CATEGORY_YOUTH,
    INVALID_TRAVELLER_CATEGORY_SENIOR
}
