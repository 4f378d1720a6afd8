/*
 * Mutable holder for the email a password reset request is made with.
 */
package app.di.pass

data class ResetPasswordModel(var email: String? = null)
