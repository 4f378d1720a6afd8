/*
 * Refreshes scheduled notifications once device info has loaded, then refreshes the
 * journey-missing notification.
 */
package app.mytrip

import app.factory2.PassRepository
import io.reactivex.Completable
import notification.JourneyMissingNotificationScheduler

class NotificationScheduler(
    private val passRepository: PassRepository,
    private val scheduleNotificationUseCase: app.session.provider.NotificationScheduler,
    private val journeyMissingNotificationUseCase: JourneyMissingNotificationScheduler
) {
    private fun scheduleNotifications() {
        scheduleNotificationUseCase.refresh()
    }

    private fun notifyJourneyMissing() {
        journeyMissingNotificationUseCase.refresh()
    }

    /**
     * Only the success of the device-info load gates the first refresh, and its value is
     * discarded. onErrorComplete swallows failures from either step, so notifyJourneyMissing still
     * runs.
     */
    fun execute(): Completable =
        passRepository.getDeviceInfo()
            .ignoreElement()
            .andThen(Completable.fromAction { scheduleNotifications() })
            .onErrorComplete()
            .doOnComplete {
                notifyJourneyMissing()
            }
}
