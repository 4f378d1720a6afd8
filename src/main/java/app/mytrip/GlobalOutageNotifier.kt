/*
 * Reports the earliest upcoming ticket dates from cached passes to analytics as the global outage
 * value. execute flattens all tickets, keeps distinct dates from today onward, sorts them, and
 * joins at most three. executeCompletable runs execute on the IO scheduler for Rx callers.
 */
package app.mytrip

import app.analytics.AnalyticsTracker
import app.ticket.GetPassesUseCase
import app.cache.CachePolicy
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.LocalDate

class GlobalOutageNotifier(
    private val getPassesUseCase: GetPassesUseCase,
    private val analyticsService: AnalyticsTracker
) {
    suspend fun execute() {
        val result = getPassesUseCase.execute(CachePolicy.CACHE_ONLY).await()

        val tickeTypes = result.map {
            it.tickets
        }.flatten()
        // Tickets without a date are dropped. Example: dates yesterday, today, today, today+5,
        // today+9, today+12 give three ISO dates: today, today+5, today+9.
        val dates = tickeTypes.mapNotNull {
            it.date
        }.distinct().filter {
            !it.isBefore(
                LocalDate.now()
            )
        }.sorted().take(3)
            .map {
                it.toString()
            }.joinToString(", ")
        analyticsService.setGlobalOutage(dates)
    }

    fun executeCompletable(): Completable =
        rxSingle(Schedulers.io().asCoroutineDispatcher()) {
            // ignoreElement drops the Unit result, while errors thrown by execute still reach the
            // subscriber.
            execute()
        }.ignoreElement()
}
