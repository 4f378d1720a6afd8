package app.ui2

open class OneTimeValue<T>(private val value: T) {
    private var consumed = false
    /**
     * The first call returns the value and every later call returns null.
     */
    fun takeOnce(): T? =
        if (consumed) null else {
            consumed = true
            value
        }

    /** The name some callers use for takeOnce. */
    fun consume(): T? = takeOnce()

    fun peek(): T = value
}
