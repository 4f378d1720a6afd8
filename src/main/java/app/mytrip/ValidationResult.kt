/*
 * Outcome of validation: either one valid singleton or a single wrapped ValidationError.
 */
package app.mytrip

sealed class ValidationResult {
    object ValidResult : ValidationResult()
    data class Error(val validationError: ValidationError) : ValidationResult()
}
