/*
 * Changes a pass's dates, then refreshes what depends on them, in one Completable chain: optional
 * date change, activation, notification and widget refreshes, then the outage notifier. Each step
 * waits for the previous one, and any error stops the rest.
 */
package app.trips

import io.reactivex.Completable
import app.factory2.PassRepository
import app.mytrip.GlobalOutageNotifier
import notification.JourneyMissingNotificationScheduler
import app.session.provider.NotificationScheduler
import org.threeten.bp.LocalDate

class PassUpdateUseCase(
    private val passRepository: PassRepository,
    private val scheduleNotificationUseCase: NotificationScheduler,
    private val journeyMissingNotificationUseCase: JourneyMissingNotificationScheduler,
    private val globalOutageNotificationUsecase: GlobalOutageNotifier,
    private val widgetUpdater: WidgetUpdater
) {

    /**
     * The scheduler refresh runs on subscription; the two refreshes in doOnComplete follow only if
     * it did not throw.
     */
    private fun notifyAndRefreshWidgets() = Completable.fromAction { scheduleNotificationUseCase.refresh() }
        .doOnComplete {
            journeyMissingNotificationUseCase.refresh()
            widgetUpdater.updateWidget()
        }

    /**
     * A null date skips the change; otherwise the repository result is dropped and only completion
     * counts.
     */
    private fun changeStartDateIfNeeded(startDate: LocalDate?, passId: String, mode: Int) =
        startDate?.let {
            passRepository.changePass(passId, it, mode)
                .ignoreElement()
        } ?: Completable.complete()

    fun updatePassDates(
        tripId: String,
        passId: String,
        date: LocalDate,
        mode: Int,
        isDayPassOnlyForSelectedDates: Boolean,
        lastTravelDate: LocalDate?
    ): Completable =
        changeStartDateIfNeeded(lastTravelDate, passId, mode)
            .andThen(passRepository.activatePassWithFlag(passId, date, mode, isDayPassOnlyForSelectedDates))
            .ignoreElement()
            .andThen(notifyAndRefreshWidgets())
            .andThen(globalOutageNotificationUsecase.executeCompletable())
}
