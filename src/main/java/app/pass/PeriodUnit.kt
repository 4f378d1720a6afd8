package app.pass

/**
 * Unit of a validity period
 */
enum class PeriodUnit {
    /**
     * Calendar units only; trip counts are expressed through ValidityUnit.
     */
    day,
    month
}
