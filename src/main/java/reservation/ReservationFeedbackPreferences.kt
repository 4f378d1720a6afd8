/*
 * Persists the feedback-prompt state in one private SharedPreferences file. It stores three
 * booleans (reservation searched, feedback sent ever, don't-show in last session) and one integer
 * counter. Every read goes back to SharedPreferences, and every write uses apply. Public methods
 * implement ReservationDefaults on top of private properties, and each property maps to one key.
 */
package reservation

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores the state used to decide when to ask for feedback on the Reservation feature.
 */
class ReservationFeedbackPreferences(private val context: Context) : ReservationDefaults {
    companion object {
        /**
         * Saved values live under this file name and the key strings below; renaming any of them
         * drops data users already stored.
         */
        private const val DEFAULT_PREFS_NAME = "ReservationFeedbackGeneralDefaults"

        /*
         * General preferences keys
         */
        private const val HAS_DONT_SHOW_FEEDBACK_IN_LAST_SESSION_PREF_KEY = "hasDontShowFeedbackInLastSession"
        private const val HAS_RESERVATION_VIEW_VISITED_PREF_KEY = "hasReservationSearched"
        private const val HAS_DONT_SHOW_FEEDBACK_EVER_PREF_KEY = "hasSendFeedbackEver"
        private const val INCREMENT_DONT_SHOW_COUNT_PREF_KEY = "incrementDontShowFeedbackCounter"

        /**
         * Writes the counter for a given instance; the dontShowCounter setter uses it.
         */
        private fun saveDontShowCounter(manager: ReservationFeedbackPreferences, value: Int) {
            val editor = manager.preferences.edit()
            editor.putInt(INCREMENT_DONT_SHOW_COUNT_PREF_KEY, value)
            editor.apply()
        }
    }

    /**
     * Looks the preferences object up on every access instead of caching it.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE)

    override fun hasReservationSearched()  =
        preferences.getBoolean(HAS_RESERVATION_VIEW_VISITED_PREF_KEY, false)

    override fun hasSendFeedbackEver(): Boolean =
        preferences.getBoolean(HAS_DONT_SHOW_FEEDBACK_EVER_PREF_KEY, false)

    private val hasDontShowFeedbackInLastSession: Boolean
        get() = preferences.getBoolean(HAS_DONT_SHOW_FEEDBACK_IN_LAST_SESSION_PREF_KEY, false)

    /**
     * Reads and clears the flag in one call. After setDontShowInLastSession, the first call
     * returns true and any later call returns false.
     */
    override fun consumeDontShowInLastSession() =
        if (hasDontShowFeedbackInLastSession) {
            dontShowInLastSession = false
            true
        } else false

    override fun resetDontShowCounter() {
        dontShowCounter = 0
    }

    override fun setDontShowInLastSession() {
        setDontShowFeedbackInLastSession(true)
    }

    override fun markReservationSearched() {
        reservationSearched = true
    }

    /**
     * Also clears the last-session flag. It reads, adds one and writes back, so a stored 2 becomes
     * 3 and 3 is returned.
     */
    override fun incrementDontShowCounter(): Int {
        dontShowInLastSession = false
        dontShowCounter = dontShowCounter + 1
        return dontShowCounter
    }

    /**
     * True once the counter has been incremented at least once and not reset since.
     */
    override fun hasDontShowCounter() =
        dontShowCounter > 0

    override fun markFeedbackSent() {
        sendFeedbackEver = true
    }

    /**
     * apply writes in the background; later reads in this process already see the new value.
     */
    private fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Uses the same key as hasDontShowFeedbackInLastSession, so both read one stored value.
     */
    private var dontShowInLastSession: Boolean
        get() = preferences.getBoolean(HAS_DONT_SHOW_FEEDBACK_IN_LAST_SESSION_PREF_KEY, false)
        private set(`val`) {
            putBoolean(HAS_DONT_SHOW_FEEDBACK_IN_LAST_SESSION_PREF_KEY, `val`)
        }

    private var reservationSearched: Boolean
        get() = preferences.getBoolean(HAS_RESERVATION_VIEW_VISITED_PREF_KEY, false)
        private set(`val`) {
            putBoolean(HAS_RESERVATION_VIEW_VISITED_PREF_KEY, `val`)
        }

    private var sendFeedbackEver: Boolean
        get() = preferences.getBoolean(HAS_DONT_SHOW_FEEDBACK_EVER_PREF_KEY, false)
        /**
         * Backs markFeedbackSent and hasSendFeedbackEver through the "ever" key.
         */
        private set(value) = putBoolean(HAS_DONT_SHOW_FEEDBACK_EVER_PREF_KEY, value)

    /**
     * The setter is not private but the property is, so only this class can write it.
     */
    private var dontShowCounter: Int
        get() = preferences.getInt(INCREMENT_DONT_SHOW_COUNT_PREF_KEY, 0)
        set(value) = saveDontShowCounter(this, value)

    private fun setDontShowFeedbackInLastSession(value: Boolean) {
        dontShowInLastSession = value
    }
}
