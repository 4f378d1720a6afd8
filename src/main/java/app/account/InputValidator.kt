/*
 * Checks account form input and returns an InputValidation holding a pass flag and, for some
 * checks, a message resource or a list of formatted messages. The functions are stateless and
 * independent, so callers may run them in any order.
 */
package app.account

import app.ui.FormattedString
import app.ui.InputValidation
import app.ui.ext.isEmailValid
import eu.interrail.tortevia.R

object InputValidator {

    fun validateEmail(email: String?) =
        if (email == null) InputValidation(false) else InputValidation(email.isEmailValid(), R.string.textvalidation_email_invalid)
    /**
     * Unlike validateEmail, an empty string fails with no message attached, while a non-empty
     * malformed address carries the invalid-email resource.
     */
    fun validateEmailNotEmpty(email: String): InputValidation {
        return when {
            email.isEmpty() -> InputValidation(false)
            email.isEmailValid() -> InputValidation(true, emptyList())
            else -> InputValidation(false, R.string.textvalidation_email_invalid)
        }
    }

    /**
     * Elvis binds tighter than the comparison, so this reads (length or 0) > 1: null and
     * one-character input fail, "ab" passes.
     */
    fun validateShortText(input: String?) = InputValidation(input?.length ?: 0 > 1)
    /**
     * Whitespace-only text fails, but the length test counts the untrimmed text, so " a " (length
     * 3) passes.
     */
    fun validateTrimmedLength(text: String?) = InputValidation(!text?.trim().isNullOrEmpty() && (text?.length ?: 0) >= 3)
    fun validateCurrentPassword(password: String) = InputValidation(password.length > 1)
    fun validatePasswordMatch(password: String?, confirmPassword: String?) =
        InputValidation(password == confirmPassword, R.string.textvalidation_password_match)

    /**
     * Here we validate the customer's password. We give them feedback on which of the aspects of
     * the password is missing.
     */
    fun validatePasswordStrength(password: String?): InputValidation {
        if (password == null) return InputValidation(false)
        var dynamicMessages = mutableListOf<FormattedString>()
        if (password.length < 8) dynamicMessages.add(
            FormattedString(R.string.textvalidation_required_characterscount, 8)
        )
        if (!(password.any { it.isUpperCase() }) || !(password.any { it.isLowerCase() }))
            dynamicMessages.add(FormattedString(R.string.textvalidation_required_uppercaselowercase))
        if (!(password.any { it.isDigit() })) dynamicMessages.add(FormattedString(R.string.textvalidation_required_number))
        if (password.all { it.isLetterOrDigit() }) dynamicMessages.add(FormattedString(R.string.textvalidation_required_symbol))

        // Strength is decided before the weak header is inserted at index 0, or the list would
        // never be empty. For "abc", four requirement messages plus the header give five entries
        // and false, while "Abcdef1!" meets every requirement and gets only the strong message.
        val isPasswordStrong = dynamicMessages.isEmpty()
        if (dynamicMessages.isNotEmpty()) dynamicMessages.add(0, FormattedString(R.string.textvalidation_password_weak))
        if (dynamicMessages.isEmpty()) dynamicMessages = mutableListOf(FormattedString(R.string.textvalidation_password_strong))
        return InputValidation(isPasswordStrong, dynamicMessages)
    }


}
