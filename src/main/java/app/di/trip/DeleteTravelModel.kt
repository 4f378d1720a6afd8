/*
 * Immutable value carrying a travel id string and two separate Boolean flags.
 */
package app.di.trip

data class DeleteTravelModel(
    val travelId: String,
    val needInOutCheck: Boolean,
    val wasInOutDeactivated: Boolean
)
