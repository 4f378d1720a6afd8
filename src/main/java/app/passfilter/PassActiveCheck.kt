/*
 * Treats a pass as usable when it is ACTIVATED, or when it is EXPIRED but hasAssignedTickets still
 * holds.
 */
package app.passfilter

import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import nl.obrorex.eurail.data.source.models.hasAssignedTickets

class PassActiveCheck {
    fun isActiveOrRecoverable(pass: Pass): Boolean {
        return pass.state == PassStatus.ACTIVATED
                || (pass.state == PassStatus.EXPIRED && pass.hasAssignedTickets())
    }
}
