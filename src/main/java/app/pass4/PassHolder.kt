/*
 * Models which pass, if any, a trip uses: none, a Pass, or paper pass details.
 */
package app.pass4

import app.model.booking.PassDetails
import nl.obrorex.eurail.data.source.models.Pass

sealed class PassHolder {
    object NoPass : PassHolder()
    data class MPass(val pass: Pass) : PassHolder()
    /**
     * This wraps app.model.booking.PassDetails, not the same-named class in this package.
     */
    data class PPass(val paperPass: PassDetails) : PassHolder()
}
