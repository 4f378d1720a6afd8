/*
 * Deactivates a pass as one sequential Completable: the repository deactivation, deletion of the
 * pass's security and barcode images, checking out all travels of the trip, then the outage
 * notifier. Each step starts only after the previous one completes, and an error in any step
 * except image deletion stops the rest.
 */
package app.booking

import app.di.factories.BarcodeImageStore
import app.di.factories.SecurityImageStore
import app.factory2.PassRepository
import app.mytrip.GlobalOutageNotifier
import app.trips.CheckOutAllTravelsUseCase
import io.reactivex.Completable

class DeactivatePassUseCase(
    private val passRepository: PassRepository,
    private val checkOutAllTravelsUseCase: CheckOutAllTravelsUseCase,
    private val securityImageStorage: SecurityImageStore,
    private val barcodeImageStorage: BarcodeImageStore,
    private val globalOutageNotificationUsecase: GlobalOutageNotifier
) {

    fun deactivatePass(passId: String, tripId: String, travelId: Int): Completable {
        return passRepository.deactivatePassById(passId, travelId)
            .ignoreElement()
            .andThen(clearPassImages(passId))
            .andThen(checkOutAllTravelsUseCase.checkOutAllTravels(tripId))
            .andThen(globalOutageNotificationUsecase.executeCompletable())
    }


    /**
     * onErrorComplete makes a failed deletion count as done, so the checkout and the notifier
     * still run.
     */
    private fun clearPassImages(passId: String): Completable {
        return Completable.fromAction { clearImages(passId) }.onErrorComplete()
    }

    private fun clearImages(passId: String) {
        securityImageStorage.deleteByPassId(passId)
        barcodeImageStorage.deleteByPassId(passId)
    }
}
