/*
 * Enumerates the two authentication screen values used for pass tickets.
 */
package app.pass.ticket

enum class AuthScreen {
    AUTH_MISSING_CURRENT_SCREEN,
    AUTH_CURRENT_SCREEN,
}
