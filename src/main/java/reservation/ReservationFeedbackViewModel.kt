/*
 * Decides whether to offer the feedback prompt for reservation search and tracks its lifecycle. It
 * starts from persisted ReservationDefaults state and exposes two LiveData values. showFeedback
 * combines "searched" with "don't show ever", and feedbackPrompt reflects whether the counter is
 * set. Search, generic actions and submissions update LiveData and persist through
 * ReservationDefaults. promptShown and promptAnswered live only in memory for this instance.
 */
package reservation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.ext.combineLatestIfBothSet

/**
 * Prompts the user for feedback on the Reservation search feature.
 */
class ReservationFeedbackViewModel internal constructor(private val reservationDefaults: ReservationDefaults) : ReservationFeedbackHandler {
    /**
     * Refers to the same object as feedbackSentFlag, so setting feedbackSentFlag also changes this
     * value.
     */
    private val feedbackPrompt: LiveData<Boolean>
    private val dontShowFlag: MutableLiveData<Boolean>
    private val feedbackSentFlag: MutableLiveData<Boolean>
    private var promptShown = false
    private var promptAnswered = false
    private val reservationSearched: MutableLiveData<Boolean>
    private val showFeedback: LiveData<Boolean>

    override fun getFeedbackPrompt(): LiveData<Boolean> {
        return feedbackPrompt
    }

    /**
     * With no counter set and no flag from the last session, this only marks the last session.
     * Otherwise it increments the counter at most once per unanswered showing. For example, with a
     * fresh counter the first submission sets the flag. A second submission finds feedbackPrompt
     * true and promptShown false, so it raises the counter to 1.
     */
    override fun onFeedbackSubmitted() {
        val dontShowInLastSession = reservationDefaults.consumeDontShowInLastSession()
        if (feedbackPrompt.value != true && !dontShowInLastSession) reservationDefaults.setDontShowInLastSession() // First prompt
        else if (!promptShown || promptAnswered) {
            promptShown = true
            reservationDefaults.incrementDontShowCounter()
        }
        promptAnswered = true
        // MutableLiveData value writes must happen on the main thread.
        feedbackSentFlag.value = true
    }

    /**
     * Turns showFeedback false for current observers and persists the choice so later instances
     * start with it.
     */
    override fun onDontShowAgain() {
        dontShowFlag.value = true
        reservationDefaults.markFeedbackSent()
    }

    override fun onAction() {
        checkShowFeedback()
    }

    /**
     * Updates the in-memory flag and the stored flag before re-checking the prompt.
     */
    override fun onReservationSearched() {
        reservationSearched.value = true
        reservationDefaults.markReservationSearched()
        checkShowFeedback()
    }

    fun checkShowFeedback() {
        // Counts a showing at most once per instance, and only while the prompt flag is on and
        // unanswered.
        if (feedbackPrompt.value == true && !promptAnswered && !promptShown) {
            promptShown = true
            val current: Int = reservationDefaults.incrementDontShowCounter()
            // The counter wraps at 10. A stored 9 becomes 10 and is reset to 0, so
            // hasDontShowCounter is false on the next start.
            if (current == 10)
                reservationDefaults.resetDontShowCounter()
        }
    }

    override fun getShowFeedback(): LiveData<Boolean> = showFeedback

    init {
        reservationSearched = MutableLiveData(reservationDefaults.hasReservationSearched())
        val hasDontShow = reservationDefaults.hasSendFeedbackEver()
        dontShowFlag = MutableLiveData(hasDontShow)
        feedbackSentFlag = MutableLiveData(reservationDefaults.hasDontShowCounter())
        // feedbackSentFlag must be assigned before this alias and before the combined LiveData is
        // built.
        feedbackPrompt = feedbackSentFlag
        showFeedback = Transformations.map(combineLatestIfBothSet(reservationSearched, dontShowFlag)) { pair: Pair<Boolean?, Boolean?> ->
            shouldShowFeedback(pair)
        }
    }

    companion object {
        /**
         * Returns true only for (searched = true, dontShow = false). Any null element gives false.
         */
        private fun shouldShowFeedback(pair: Pair<Boolean?, Boolean?>): Boolean {
            // First is reservation searched, second is I don't want to give feedback ever
            val first = pair.first ?: return false
            val second = pair.second ?: return false
            return first && !second
        }
    }
}
