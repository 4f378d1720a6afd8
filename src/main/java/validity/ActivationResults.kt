package validity

import nl.obrorex.eurail.data.source.models.ActivationResult
import nl.obrorex.eurail.data.source.models.ActivationType
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * A date before the current validity moves the validity to start on that date, keeping its length;
 * any other date activates on the current validity.
 */
fun Pass.activationResultFor(date: LocalDate): ActivationResult? {
    val start = startDate
    val end = endDate
    if (start != null && end != null && date.isBefore(start)) {
        return ActivationResult.Success(
            ActivationType.ShiftStart(date, date.plusDays(ChronoUnit.DAYS.between(start, end)))
        )
    }
    return ActivationResult.Success(ActivationType.Regular)
}
