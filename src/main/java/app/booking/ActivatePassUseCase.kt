/*
 * Activates a pass through the repository, then runs the global outage notifier before handing the
 * pass back. The suspend invoke subscribes the Rx chain on the IO scheduler and awaits its single
 * result, while activateAndCheckOutage exposes the same chain to Rx callers.
 */
package app.booking

import app.factory2.PassRepository
import app.mytrip.GlobalOutageNotifier
import app.scheduler.SchedulerProvider
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate

class ActivatePassUseCase(
    private val passRepository: PassRepository,
    private val schedulerProvider: SchedulerProvider,
    private val globalOutageNotificationUsecase: GlobalOutageNotifier
) {
    suspend operator fun invoke(passId: String, passDate: LocalDate, tripId: Int): Pass {
        return activateAndCheckOutage(passId, passDate, tripId)
            .subscribeOn(schedulerProvider.ioScheduler())
            .await()
    }

    fun activateAndCheckOutage(passId: String, date: LocalDate, tripId: Int): Single<Pass> {
        return passRepository.activatePass(passId, date, tripId)
            .flatMap(::checkOutageForPass)
    }

    /**
     * andThen emits the pass only after the notifier's Completable completes, so a notifier error
     * fails the whole activation result.
     */
    private fun checkOutageForPass(pass: Pass): Single<Pass> {
        return globalOutageNotificationUsecase.executeCompletable()
            .andThen(Single.just(pass))
    }
}
