package app.pass

import java.io.Serializable

/**
 * Info about a pass validity period
 */
data class ValidityPeriod(
    val amount: Int,
    val unit: PeriodUnit
) : Serializable
