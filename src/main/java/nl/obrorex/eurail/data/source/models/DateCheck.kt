package nl.obrorex.eurail.data.source.models

/** The outcome of checking a date for (de)activation on a pass: refused with a reason, or allowed. */
sealed class DateCheck {
    data class Failure(val error: Throwable) : DateCheck()
    data class Success(val requirement: ConfirmationRequirement) : DateCheck()
}
