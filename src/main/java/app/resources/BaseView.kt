package app.resources

/**
 * The view side of a presenter: each screen's view interface extends it.
 */
interface BaseView {
    /** Whether the view can still show results; views that can go away answer for themselves. */
    fun isActive(): Boolean = true
}
