/*
 * Six possible pass states; UNKNOWN is a value of its own, not a null.
 */
package nl.obrorex.eurail.data.source.models

enum class PassStatus {
    REDEEMED,
    ACTIVATED,
    EXPIRED,
    BLOCKED,
    UNKNOWN,
    INACTIVE
}
