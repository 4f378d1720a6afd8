/*
 * Wraps one ValidationError so it can be passed around as a model.
 */
package app.mytrip2

import app.mytrip.ValidationError

data class InvalidLegModel(
    val validationError: ValidationError
)
