package app.pass

/**
 * Unit that defines validity amount limit
 */
enum class ValidityUnit {
    day,
    month,
    /**
     * Counts uses rather than time; PeriodUnit has no such value.
     */
    trip
}
