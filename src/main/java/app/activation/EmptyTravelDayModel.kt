/*
 * Wraps the single flag wasInOutDeactivated in a data class with value equality.
 */
package app.activation

data class EmptyTravelDayModel(val wasInOutDeactivated: Boolean)
