/*
 * Mutable id, date and activation time; both dates default to null, and id defaults to zero.
 */
package app.pass

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class InboundOutbound(
    var id: Int = 0,

    var date: LocalDate? = null,

    var activatedOn: OffsetDateTime? = null
)
