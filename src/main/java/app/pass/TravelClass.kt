package app.pass

/**
 * Pass class - 1st or 2nd class
 */
enum class TravelClass {
    /**
     * Kotlin identifiers cannot start with a digit, hence the leading underscore.
     */
    `_1stclass`,
    `_2ndclass`
}
