package reservation

import androidx.lifecycle.LiveData
import app.di.startup.ReservationFeedbackHolder

/**
 * Actions that can be performed to trigger the feedback prompt (the listener) or submit the feedback and manage the state of these actions internally.
 */
interface ReservationFeedbackHandler : ReservationFeedbackHolder.Listener {
    /**
     * Reservation feedback submitted
     */
    fun onFeedbackSubmitted()

    /**
     * Final value whether to show feedback to the user taking all the counted actions into consideration.
     * @return true, if feedback should be shown.
     */
    fun getShowFeedback(): LiveData<Boolean>

    /**
     * I don't want to give feedback ever
     */
    fun onDontShowAgain()

    /**
     * Feedback was submitted, should not prompt anymore.
     */
    fun getFeedbackPrompt(): LiveData<Boolean>

    /**
     * A reservation search was made
     */
    fun onReservationSearched()
}
