/*
 * Flags a pass as a recently expired RPA pass when it has EXPIRED status, has assigned tickets and
 * ended within a recent window counted back from the provider's today.
 */
package pass.validity

import app.date.DateProvider
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import nl.obrorex.eurail.data.source.models.hasAssignedTickets
import org.threeten.bp.temporal.ChronoUnit

class RecentlyExpiredPassChecker(
    private val dateProvider: DateProvider,
) {
    /** True if the pass expired between 1 and 89 days ago */
    private fun Pass.isWithinRecentExpiry(): Boolean {
        // Counts whole days from endDate to today: a pass that ended yesterday gives 1 and passes
        // the check, while one ending today gives 0 and fails.
        val daysSince = ChronoUnit.DAYS.between(endDate, dateProvider.today())
        return daysSince in 1..<90
    }

    fun isRecentlyExpiredRpa(pass: Pass): Boolean =
        pass.state == PassStatus.EXPIRED && pass.hasAssignedTickets() && pass.isWithinRecentExpiry()
}
