/*
 * Enumerates the seven values a stored pass's state field can take.
 */
package app.pass

enum class PassState {
    notActivated,
    redeemed,
    activated,
    expired,
    inactive,
    blocked,
    deleted
}
