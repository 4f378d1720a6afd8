package app.ticket

import notification.JourneyMissingNotificationScheduler

/**
 * Brings the pass reminders up to date after the pass list has loaded: the journey-missing
 * notifications are loaded again and scheduled.
 */
class PassNotificationUpdater(private val journeyMissingNotificationScheduler: JourneyMissingNotificationScheduler) {

    fun refresh() {
        journeyMissingNotificationScheduler.refresh()
    }
}
