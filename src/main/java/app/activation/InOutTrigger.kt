/*
 * Closed set of two triggers, ON_CHECK_OUT and ON_DELETE, for exhaustive when checks.
 */
package app.activation

enum class InOutTrigger {
    ON_CHECK_OUT,
    ON_DELETE
}
