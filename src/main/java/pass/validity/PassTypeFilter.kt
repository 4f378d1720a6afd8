/*
 * Classifies a pass as standard or RPA from whether it has assigned tickets and its TorteVia flag.
 */
package pass.validity

import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.hasAssignedTickets

class PassTypeFilter {
    fun isStandardPass(pass: Pass): Boolean =
        !pass.hasAssignedTickets() && !pass.isTorteVia

    fun isRpaPass(pass: Pass): Boolean = pass.hasAssignedTickets()
}
