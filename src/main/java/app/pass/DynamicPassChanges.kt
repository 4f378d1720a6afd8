/*
 * Three integer additions for one pass, identified by its passId string.
 */
package app.pass

data class DynamicPassChanges (
    val passId: String,
    val validityPeriodAddition: Int,
    val pelsaVioAddition: Int,
    val noInboundOutboundAddition: Int
)
