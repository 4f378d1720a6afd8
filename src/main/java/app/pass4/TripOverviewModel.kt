/*
 * Pairs a trip's id and name with the pass, if any, that it uses.
 */
package app.pass4

data class TripOverviewModel(
    val tripId: String,
    val tripName: String,
    val passHolder: PassHolder
)
