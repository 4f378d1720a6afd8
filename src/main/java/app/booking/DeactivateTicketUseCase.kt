/*
 * Deactivates one ticket of a pass in a fixed sequence: the repository update, deletion of that
 * ticket's stored images, a refresh of both notification schedulers, then the outage notifier.
 * Only the repository call's completion matters, because its result value is discarded. Image
 * cleanup failures are ignored, while a failure in any other step ends the chain and skips what
 * follows.
 */
package app.booking

import app.di.factories.BarcodeImageStore
import app.di.factories.SecurityImageStore
import app.factory2.PassRepository
import app.mytrip.GlobalOutageNotifier
import app.session.provider.NotificationScheduler
import notification.JourneyMissingNotificationScheduler
import io.reactivex.Completable
import nl.obrorex.eurail.data.source.models.Ticket

class DeactivateTicketUseCase(
    private val passRepository: PassRepository,
    private val securityImageStorage: SecurityImageStore,
    private val barcodeImageStorage: BarcodeImageStore,
    private val scheduleNotificationUseCase: NotificationScheduler,
    private val journeyMissingNotificationUseCase: JourneyMissingNotificationScheduler,
    private val globalOutageNotificationUsecase: GlobalOutageNotifier
) {

    fun deactivateTicket(ticket: Ticket, passId: String, travelId: Int, allowPartIndex: Boolean): Completable {
        return passRepository.updatePass(passId, ticket.ticketId, travelId, allowPartIndex)
            .ignoreElement()
            .andThen(clearPassImages(passId, ticket.ticketId))
            .andThen(scheduleNotifications())
            .andThen(globalOutageNotificationUsecase.executeCompletable())
    }

    /**
     * The journey-missing refresh runs only after the first refresh returns normally; if the first
     * throws, the second is skipped and the error reaches the caller.
     */
    private fun scheduleNotifications(): Completable {
        return Completable.fromAction { runScheduleNotification() }
            .doOnComplete { runJourneyMissingNotification() }
    }

    private fun runScheduleNotification() {
        scheduleNotificationUseCase.refresh()
    }

    private fun runJourneyMissingNotification() {
        journeyMissingNotificationUseCase.refresh()
    }

    /**
     * Errors from either deletion are swallowed, but if the security image delete throws, the
     * barcode delete is skipped.
     */
    private fun clearPassImages(passId: String, ticketId: Int): Completable {
        return Completable.fromAction { clearImages(passId, ticketId) }.onErrorComplete()
    }

    private fun clearImages(passId: String, ticketId: Int) {
        securityImageStorage.deleteByPassAndTravel(passId, ticketId)
        barcodeImageStorage.deleteByPassAndTravel(passId, ticketId)
    }
}
