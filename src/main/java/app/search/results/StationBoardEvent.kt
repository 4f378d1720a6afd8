/*
 * Sealed, so a when over StationBoardEvent can cover every case without an else branch. Events
 * without data are objects compared by identity; the ones with data are plain classes, so two
 * events holding equal values are still not equal.
 */
package app.search.results

import androidx.annotation.StringRes

/**
 * One-shot events from StationBoardViewModel to StationBoardFragment.
 */
sealed class StationBoardEvent {
    object ShowAboutTimetableInfo : StationBoardEvent()
    object ShowDialogCancelled : StationBoardEvent()
    object ShowTermsUpdate : StationBoardEvent()
    /**
     * Open so ShowAddedToTripNotification can extend it; an is-check for this class also matches
     * that subclass.
     */
    open class ShowTripAddedNotification(val tripId: String?, val tripName: String?) : StationBoardEvent()

    /** Posted once the journey was added to a trip; handled as ShowTripAddedNotification. */
    class ShowAddedToTripNotification(tripId: String?, tripName: String?) : ShowTripAddedNotification(tripId, tripName)
    object ShowEmptyTrips : StationBoardEvent()
    class ShowCreateTripDialog(val saveAfterCreation: Boolean) : StationBoardEvent()
    class ShowMessage(@StringRes val messageRes: Int) : StationBoardEvent()
    object ShowAppUpdate : StationBoardEvent()
    object ShowLoginPrompt : StationBoardEvent()
    object ShowSignupPrompt : StationBoardEvent()
    object ShowAccountPrompt : StationBoardEvent()
    object ShowRefreshPrompt : StationBoardEvent()
    object ConnectionRestored : StationBoardEvent()
}
