/*
 * Lists the navigation targets the passes screen can be sent to.
 */
package app.di.factory

enum class PassScreenAction {
    ADD_PASS_FROM_EMPTYSTATE,
    ADD_MOBILE_PASS,
    SHOW_KEYGUARD,
    START_LOGIN
}
