package app.ui2

/**
 * Status of a [Resource].
 */
enum class Status {
    /**
     * Each value matches exactly one Resource subclass of the same name.
     */
    EMPTY,
    SUCCESS,
    LOADING,
    ERROR
}
