package app.pass

/**
 * Info about a pass validity
 */
data class ValidityInfo(
    val validityAmount: ValidityAmount,
    val validityPeriod: ValidityPeriod
) {
    // Compares amount and period field by field
    override fun equals(other: Any?): Boolean {
        // Null or any other type compares unequal; matching fields also give equal data-class
        // hashCodes.
        val info = other as? ValidityInfo ?: return false
        return info.validityAmount.amount == validityAmount.amount &&
            info.validityAmount.unit == validityAmount.unit &&
            info.validityPeriod.amount == validityPeriod.amount &&
            info.validityPeriod.unit == validityPeriod.unit
    }
}
