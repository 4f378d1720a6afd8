/*
 * Holds the paper pass, its pass reference and its traveller record, built together for one trip.
 */
package app.usecase

import app.model.booking.PassDetails
import app.model.booking.TripPassInfo
import nl.obrorex.eurail.data.source.models.PassRef

data class InnerPaperPassModel(
        val paperPass: PassDetails,
        val passRef: PassRef,
        val paperPassTraveller: TripPassInfo)
