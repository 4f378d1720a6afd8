/*
 * Loads a signed-in user's bookings, sorts them into two date-ordered lists and publishes them,
 * with loading and emptiness flags, through LiveData that the screen observes. The screen reads
 * `state` for data and observes `events` for one-off actions such as navigation, downloads and
 * errors. `loadData` and `loadAttachment` call `BookingUseCase` inside `viewModelScope` and share
 * the single loading flag. The other actions only post an event, sometimes chosen by the
 * `AppConfig` account flag. The factory builds the view model from the same four dependencies.
 */
package app.booking2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.booking.ui.BookingAttachmentFragment.AttachmentType
import app.booking2.BookingUseCase.Failure
import app.factory.UserLoginPreference
import app.ui2.ProviderPreferences as PassManager
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import eu.interrail.tortevia.R
import kotlinx.coroutines.launch
import login.config.AppConfig
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.data.source.booking.BookingAttachment

class BookingViewModel(
    private val bookingUseCase: BookingUseCase,
    private val userLoginPreference: UserLoginPreference,
    private val variantConfigs: AppConfig,
    passManager: PassManager,
): ViewModel() {

    /**
     * Hands out the mutable LiveData itself, so callers of `state` can write the values as well as
     * observe them.
     */
    interface BookingUiState {
        fun getLoading(): MutableLiveData<Boolean>
        fun getCanLoad(): MutableLiveData<Boolean>
        fun getUpcomingBookings(): MutableLiveData<List<Booking>?>
        fun getArchivedBookings(): MutableLiveData<List<Booking>?>
        fun getNoBookings(): LiveData<Boolean>
    }

    /**
     * Both lists start as empty lists rather than null, so both emptiness flags are true once
     * observed.
     */
    class BookingStateHolder: BookingUiState {
        private val _loading = MutableLiveData(false)
        override fun getLoading() = _loading

        private val _canLoad = MutableLiveData(true)
        override fun getCanLoad() = _canLoad


        private val _upcomingBookings = MutableLiveData<List<Booking>?>(ArrayList())
        override fun getUpcomingBookings() = _upcomingBookings

        private fun isUpcomingListEmpty(list: List<Booking>?) = list.isNullOrEmpty()

        /**
         * Maps null and an empty list alike to true.
         */
        private val _upcomingEmpty = Transformations.map(_upcomingBookings, this::isUpcomingListEmpty)
        fun getUpcomingEmpty(): LiveData<Boolean> = _upcomingEmpty


        private val _archivedBookings = MutableLiveData<List<Booking>?>(ArrayList())
        override fun getArchivedBookings() = _archivedBookings

        private fun isArchivedListEmpty(list: List<Booking>?) = list.isNullOrEmpty()

        private val _archivedEmpty = Transformations.map(_archivedBookings, this::isArchivedListEmpty)
        fun getArchivedEmpty(): LiveData<Boolean> = _archivedEmpty

        /**
         * Combines the two emptiness flags with `allTrue`. It is built in the initializer after
         * both flags, because Kotlin property initializers run top to bottom and an earlier
         * reference would see null fields.
         */
        private val _noBookings = listOf(getUpcomingEmpty(), getArchivedEmpty()).allTrue()
        override fun getNoBookings() = _noBookings


    }

    /**
     * One-off signals for the screen, sent through `events`; only `Error`, `AttachmentsLoaded` and
     * `RetryAttachment` come from use-case calls, and the rest are posted directly by the actions
     * below.
     */
    sealed class BookingEvent() {
        class AttachmentsLoaded(val bookingAttachments: List<BookingAttachment>, val attachmentType: AttachmentType) : BookingEvent()
        class RetryAttachment(val attachmentId: String, val attachmentType: AttachmentType) : BookingEvent()
        class ShowBookingDetails(val booking: Booking, val loggedIn: Boolean) : BookingEvent()
        class DownloadInvoice(val booking: Booking) : BookingEvent()
        class DownloadTicket(val booking: Booking) : BookingEvent()
        class Error(val error: Failure) : BookingEvent()
        class OpenBooking(val booking: Booking) : BookingEvent()
        object HidePassInfo : BookingEvent()
        object ShowPassInfo : BookingEvent()
        object Close : BookingEvent()
        object Reset : BookingEvent()
        object ShowRailPassInfo : BookingEvent()
        object Refresh : BookingEvent()

    }

    /**
     * Posted with `postValue` from the plain actions and set with `value` inside coroutines;
     * pending `postValue` calls keep only the latest value.
     */
    val events = SingleLiveEvent<BookingEvent>()
    val state: BookingUiState = createState()

    private fun createState(): BookingStateHolder {
        return BookingStateHolder()
    }

    /**
     * Chosen once at construction, so a later change in `passManager` is not reflected.
     */
    private val _passNameResId = if (passManager.isInterrail) R.string.generic_interrail else R.string.generic_eurail
    val passNameResId = _passNameResId

    /**
     * Loading goes true first and the `finally` block resets it even when a `Failure` is caught.
     * When the user is not signed in, the lists keep their previous values and no request is made.
     */
    fun loadData() {
        viewModelScope.launch {
            state.getLoading().value = true

            try {
                // Set synchronously so the check below sees the current sign-in state
                state.getCanLoad().value = userLoginPreference.isSignedIn()
                if (state.getCanLoad().value == true) {
                    val bookings = bookingUseCase.loadAllBookings()

                    // Sorted by departure time, earliest first; for example departures at 9:00,
                    // 7:00 and 8:00 come out as 7:00, 8:00, 9:00.
                    val upcoming = bookings
                        .filter { it.isArrivalPassed }
                        .sortedWith { b1, b2 -> compareValues(b1.departureTime, b2.departureTime) }

                    // Sorted the other way, by departure time latest first, using the same
                    // comparison with its arguments swapped.
                    val archived = bookings
                        .filter { !it.isArrivalPassed }
                        .sortedWith { b1, b2 -> compareValues(b2.departureTime, b1.departureTime) }

                    state.getUpcomingBookings().value = upcoming
                    state.getArchivedBookings().value = archived
                }
            } catch (e: Failure) {
                // Only `Failure` is turned into an event; any other exception still runs the
                // `finally` block and then propagates out of the coroutine.
                events.value = BookingEvent.Error(e)
            } finally {
                state.getLoading().value = false
            }
        }
    }

    fun close() {
        events.postValue(BookingEvent.Close)
    }
    /**
     * Passes the account-enabled config flag along as the `loggedIn` value.
     */
    fun showBookingDetails(booking: Booking) {
        events.postValue(BookingEvent.ShowBookingDetails(booking, variantConfigs.isAccountEnabled))
    }
    /**
     * Emits `ShowPassInfo` when accounts are enabled and `HidePassInfo` otherwise.
     */
    fun togglePassInfo() {
        events.postValue(if (variantConfigs.isAccountEnabled) BookingEvent.ShowPassInfo else BookingEvent.HidePassInfo )
    }
    fun openBooking(booking: Booking) {
        events.postValue(BookingEvent.OpenBooking(booking))
    }
    /**
     * Shares the account-enabled branch with `togglePassInfo` but falls back to
     * `ShowRailPassInfo`.
     */
    fun toggleRailPassInfo() {
        events.postValue(if (variantConfigs.isAccountEnabled) BookingEvent.ShowPassInfo else BookingEvent.ShowRailPassInfo )
    }

    fun refresh() {
        events.postValue(BookingEvent.Refresh)
    }

    /**
     * A `Failure` from the use case becomes a `RetryAttachment` event carrying the same id and
     * type, so the screen can call this again.
     */
    fun loadAttachment(attachmentId: String, attachmentType: AttachmentType) {
        // Posted before the coroutine starts. It is delivered later on the main thread, while the
        // reset in `finally` is set directly.
        state.getLoading().postValue(true)

        viewModelScope.launch {
            try {
                val attachments = bookingUseCase.loadAttachments(attachmentId)
                events.value = BookingEvent.AttachmentsLoaded(attachments, attachmentType)
            } catch (e: Failure) {
                events.value = BookingEvent.RetryAttachment(attachmentId, attachmentType)
            } finally {
                state.getLoading().value = false
            }
        }
    }

    /**
     * Posts the `DownloadTicket` event first and then starts loading the ticket attachment, which
     * later sends `AttachmentsLoaded` or `RetryAttachment`.
     */
    fun downloadTicket(booking: Booking) {
        events.postValue(BookingEvent.DownloadTicket(booking))
        loadAttachment(booking.ticketId!!, AttachmentType.TICKET)
    }

    /**
     * Same sequence as `downloadTicket`, using the invoice id and the `INVOICE` type.
     */
    fun downloadInvoice(booking: Booking) {
        events.postValue(BookingEvent.DownloadInvoice(booking))
        loadAttachment(booking.invoiceId!!, AttachmentType.INVOICE)
    }

    fun reset() {
        events.postValue(BookingEvent.Reset)
    }

    class ViewModelFactory(
        private val bookingUseCase: BookingUseCase,
        private val userLoginPreference: UserLoginPreference,
        private val variantConfigs: AppConfig,
        private val passManager: PassManager,
    ) : ViewModelProvider.Factory {

        /**
         * Returns a new view model for any requested class that `BookingViewModel` can be assigned
         * to, and throws `IllegalArgumentException` for every other class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(BookingViewModel::class.java) ->
                BookingViewModel(bookingUseCase, userLoginPreference, variantConfigs, passManager) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }



}
