package pass.validity

import app.date.DateProvider
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus

class ActivePassChecker(
    private val dateProvider: DateProvider,
) {
    // An activated pass counts only when both dates are set and each passes its check against today.
    fun isCurrentlyValid(pass: Pass): Boolean {
        // A missing start or end date yields false instead of throwing.
        return pass.state == PassStatus.ACTIVATED &&
            (pass.startDate?.isBefore(dateProvider.today()) ?: false) &&
            (pass.endDate?.isAfter(dateProvider.today()) ?: false)
    }
}
