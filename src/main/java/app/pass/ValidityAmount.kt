package app.pass

import java.io.Serializable

/**
 * Info about a pass validity amount
 */
data class ValidityAmount(
    val amount: Int,
    val unit: ValidityUnit
): Serializable
