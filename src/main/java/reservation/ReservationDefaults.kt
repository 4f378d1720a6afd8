package reservation

/**
 * The stored reservation-feedback flags that ReservationFeedbackViewModel reads and sets;
 * ReservationFeedbackPreferences keeps them in shared preferences.
 */
interface ReservationDefaults {
    fun hasReservationSearched(): Boolean
    fun hasSendFeedbackEver(): Boolean
    fun consumeDontShowInLastSession(): Boolean
    fun resetDontShowCounter()
    fun setDontShowInLastSession()
    fun markReservationSearched()
    fun incrementDontShowCounter(): Int
    fun hasDontShowCounter(): Boolean
    fun markFeedbackSent()
}
