/*
 * Holds registration input in nullable, mutable fields. isValid requires a brand, a valid email,
 * name and password strength, and equal passwords, where == treats two nulls as equal.
 */
package app.checkout

import app.account.InputValidator
import app.pass.RailNetwork

data class RegistrationModel(
    var brand: RailNetwork? = null,
    var firstName: String? = null,
    var email: String? = null,
    var password: String? = null,
    var passwordRepeat: String? = null
) {
    fun isValid(): Boolean {
        return brand != null &&
            InputValidator.validateEmail(email).isValid &&
            InputValidator.validateShortText(firstName).isValid &&
            InputValidator.validatePasswordStrength(password).isValid &&
            password == passwordRepeat
    }
}
