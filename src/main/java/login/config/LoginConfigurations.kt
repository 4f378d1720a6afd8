/*
 * Holds login switches; isLoginOnly is true only when social login and account creation are both
 * off.
 */
package login.config

data class LoginConfigurations(
    val enabled: Boolean,
    private val hasSocialLogin: Boolean,
    private val canCreateAccount: Boolean
) {
    private val isLoginOnly = !hasSocialLogin && !canCreateAccount
}
