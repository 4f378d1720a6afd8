/*
 * Three fixed states of a date check: pending, valid or invalid.
 */
package app.mypass.viewmodel

sealed class DateCheckResult {
    object Pending : DateCheckResult()
    object Valid : DateCheckResult()
    object Invalid : DateCheckResult()
}
