/*
 * Runs each startup Listener once. items is built lazily from reservationFeedback, so that must be
 * assigned before the first dispatchStart.
 */
package app.di.startup

import reservation.ReservationFeedbackHandler

class ReservationFeedbackHolder {
    interface Listener {
        fun onAction()
    }

    fun dispatchStart() {
        // Repeat calls are ignored.
        if (started) return
        started = true
        for (startable in items) {
            startable.onAction()
        }
    }

    lateinit var reservationFeedback: ReservationFeedbackHandler

    private var started = false

    val items: List<Listener> by lazy { listOf(reservationFeedback) }
}
