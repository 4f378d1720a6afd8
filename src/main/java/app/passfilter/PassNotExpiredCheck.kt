/*
 * Accepts every pass whose state is anything other than EXPIRED.
 */
package app.passfilter

import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus

class PassNotExpiredCheck {
    fun isNotExpired(pass: Pass): Boolean {
        return pass.state != PassStatus.EXPIRED
    }
}
