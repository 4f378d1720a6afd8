/*
 * Reasons a leg is rejected; LegValidator returns the first one that applies.
 */
package app.mytrip

enum class ValidationError {
    NO_DAYS_LEFT,
    DATE_BEFORE_FIRST_POSSIBLE_DAY,
    DATE_IN_THE_PAST,
    INVALID_COUNTRY,
    INVALID_ARRIVAL_DATE,
    NOT_INCLUDED_IN_PASS,
    CLASS_NOT_ALLOWED,
    OVERLAPPING_LEG,
    GLOBAL_PASS_ONLY,
}
