/*
 * Updates a traveller on a pass by handing the arguments straight to the repository, subscribing
 * on the IO scheduler and suspending until the updated pass arrives or the call fails.
 */
package app.booking

import app.factory2.PassRepository
import app.scheduler.SchedulerProvider
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass

class EditTravellerUseCase(
    private val passRepository: PassRepository,
    private val schedulerProvider: SchedulerProvider
) {
    suspend operator fun invoke(
        passId: String,
        travellerId: Int,
        firstName: String,
        lastName: Int
    ): Pass {
        return passRepository.editPass(
            passId,
            travellerId,
            firstName,
            lastName
        ).subscribeOn(schedulerProvider.ioScheduler()).await()
    }
}
