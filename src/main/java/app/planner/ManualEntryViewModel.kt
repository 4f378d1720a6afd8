/*
 * Backs a form where a user types in a train journey by hand and then saves it to one or more
 * trips. The view feeds inputs through the setters and select methods, which write into LiveData
 * fields; mapped LiveData turns dates, times and countries into display text and spinner
 * positions. onSave validates the form, then either asks the user to log in or goes straight to
 * trip selection. Trip selection builds a draft Journey and lets TripsLoader decide between
 * creating a trip, choosing among trips or saving directly. Each outcome reaches the view as a
 * one-shot event, and async work is tied to a CompositeDisposable that is cleared in onCleared.
 */
package app.planner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.countries.Country
import app.countries.CountryRepository
import app.date.DateProvider
import app.di.journeys.JourneySaver
import app.di.journeys.TripsLoader
import app.locale.ResourceProvider
import app.model.booking.TicketGroup
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.travel.HDate
import app.travel.Journey
import app.travel.TimeOfDay
import app.travel.TrainJourney
import util.TimeUtils
import app.trips.TripFetcher
import app.ui2.OneTimeValue
import nl.obrorex.eurail.data.source.models.Station
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The view owns the order of calls: initFromSearch seeds the form, the setters update it, onSave
 * starts the save, and onLoginResult or onTripsSelected continue it after the view handles a
 * prompt or action event.
 */
class ManualEntryViewModel(
    private val getTripUseCase: TripFetcher,
    private val saveJourneyUseCase: JourneySaver,
    private val selectTripUseCase: TripsLoader,
    private val analyticsService: AnalyticsTracker,
    private val dateProvider: DateProvider,
    countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider,
    private val generalPreferencesManager: GeneralPreferences,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    /**
     * Each value is a one-shot instruction to the view. CREATE_TRIP is sent when the loader finds
     * no trips and CHOOSE_TRIP when it finds several. NOTIFY_ADDED_JOURNEY_MULTI_TRIP follows a
     * save to more than one trip, NOTIFY_INVALID_SELECTED_DATE follows a failed date check, and
     * NOTIFY_SAVE_ERROR follows a failed save.
     */
    enum class Action {
        CREATE_TRIP, CHOOSE_TRIP, NOTIFY_ADDED_JOURNEY_MULTI_TRIP,
        NOTIFY_INVALID_SELECTED_DATE, NOTIFY_SAVE_ERROR
    }

    /**
     * isStart tells the view whether the picked value goes back through setStartDate or
     * setEndDate.
     */
    data class ShowDatePicker(val date: LocalDate, val isStart: Boolean)

    /**
     * isStart tells the view whether the picked value goes back through setStartTime or
     * setEndTime.
     */
    data class ShowTimePicker(val time: LocalTime, val isStart: Boolean)

    data class ShowAddedToTripEvent(val tripId: String, val tripName: String)

    /**
     * Built in showTripSelection and kept so that onTripsSelected can save the same journey once
     * the user has chosen trips; while it is null, onTripsSelected does nothing.
     */
    private var draftJourney: Journey? = null
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Built on the first getCountries call, which can also come from the index mappings. The list
     * starts with Country("") and the sort covers that entry too, so where it ends up depends on
     * its English name.
     */
    private val countries: Lazy<MutableLiveData<List<Country>>> = lazy {
        val countries: MutableList<Country> = mutableListOf(Country(""))
        countries.addAll(countryProvider.manualEntryCountries())
        if (countries.size > 1) {
            countries.sortWith(Comparator { o1, o2 ->
                compareValues(
                    o1.localizedName(languageProvider.engResources),
                    o2.localizedName(languageProvider.engResources)
                )
            })
        }
        MutableLiveData(countries.toList())
    }
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    private val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    private val departureStationName = MutableLiveData<String>()
    private val arrivalStationName = MutableLiveData<String>()
    private val startCountry = MutableLiveData<Country?>()
    /**
     * Emits the spinner position of the chosen country, null when there is no country or no list,
     * and -1 when the code is not in the list.
     */
    private val startCountryIndex: LiveData<Int?> = Transformations.map(startCountry) { indexOfStartCountry(it) }
    private val timePattern = MutableLiveData<String>()
    private val datePattern = MutableLiveData<String>()
    private val endCountry = MutableLiveData<Country?>()
    private val endCountryIndex: LiveData<Int?> = Transformations.map(endCountry) { indexOfEndCountry(it) }
    private val loading = MutableLiveData<Boolean>()
    /**
     * This and the other *State fields are the same objects as the mutable fields they copy,
     * handed out through getters typed as read-only LiveData.
     */
    private val loadingState = loading
    private val datePickerRequest = MutableLiveData<OneTimeValue<ShowDatePicker>>()
    private val datePickerRequests = datePickerRequest
    private val timePickerRequest = MutableLiveData<OneTimeValue<ShowTimePicker>>()
    private val timePickerRequests = timePickerRequest
    private val startDate = MutableLiveData<LocalDate?>()
    private val startDateText: LiveData<String> = Transformations.map(startDate) { formatStartDate(it) }
    private val endDate = MutableLiveData<LocalDate?>()
    private val endDateText: LiveData<String> = Transformations.map(endDate) { formatEndDate(it) }
    private val startTime = MutableLiveData<LocalTime?>()
    private val startTimeText: LiveData<String> = Transformations.map(startTime) { formatStartTime(it) }
    private val endTime = MutableLiveData<LocalTime?>()
    private val endTimeText: LiveData<String> = Transformations.map(endTime) { formatEndTime(it) }
    private val passengerType = MutableLiveData<Int>()
    private val startCountryError = MutableLiveData<Boolean>()
    private val startCountryErrorState = startCountryError
    private val endCountryError = MutableLiveData<Boolean>()
    private val endCountryErrorState = endCountryError
    private val departureStationError = MutableLiveData<Boolean>()
    private val departureStationErrorState = departureStationError
    private val arrivalStationError = MutableLiveData<Boolean>()
    private val arrivalStationErrorState = arrivalStationError
    private val endDateError = MutableLiveData<Boolean>()
    private val endDateErrorState = endDateError
    private val endTimeError = MutableLiveData<Boolean>()
    private val endTimeErrorState = endTimeError
    private val actions = MutableLiveData<OneTimeValue<Action>>()
    private val actionEvents = actions
    private val tripAddedEvents = MutableLiveData<OneTimeValue<ShowAddedToTripEvent>>()
    private val tripAddedEventsState = tripAddedEvents
    private val saving = MutableLiveData<Boolean>()
    private val savingState = saving
    private val loginPromptEvents = MutableLiveData<OneTimeValue<Boolean>>()
    private val loginPromptEventsState = loginPromptEvents
    private val comment = MutableLiveData<String>()
    /**
     * Set only by initFromSearch; buildJourney uses it in place of a station typed by hand when
     * name and country match.
     */
    private var departureStation: Station? = null
    private var arrivalStation: Station? = null

    val actionEventsState: LiveData<OneTimeValue<Action>>
        get() = actionEvents

    /**
     * Returns the mutable holder, so reading it here is what first fills the lazy list.
     */
    fun getCountries(): MutableLiveData<List<Country>> {
        return countries.value
    }

    fun getDatePattern(): MutableLiveData<String> {
        return datePattern
    }

    fun getEndCountryIndex(): LiveData<Int?> {
        return endCountryIndex
    }

    fun getEndDateText(): LiveData<String> {
        return endDateText
    }

    fun getEndTimeText(): LiveData<String> {
        return endTimeText
    }

    fun getSavingState(): LiveData<Boolean> {
        return savingState
    }

    fun getEndCountryError(): LiveData<Boolean> {
        return endCountryErrorState
    }

    fun getEndDateError(): LiveData<Boolean> {
        return endDateErrorState
    }

    fun getArrivalStationError(): LiveData<Boolean> {
        return arrivalStationErrorState
    }

    fun getEndTimeError(): LiveData<Boolean> {
        return endTimeErrorState
    }

    fun getStartCountryError(): LiveData<Boolean> {
        return startCountryErrorState
    }

    fun getDepartureStationError(): LiveData<Boolean> {
        return departureStationErrorState
    }

    fun getTripAddedEvents(): LiveData<OneTimeValue<ShowAddedToTripEvent>> {
        return tripAddedEventsState
    }

    fun getDatePickerRequests(): LiveData<OneTimeValue<ShowDatePicker>> {
        return datePickerRequests
    }

    fun getTimePickerRequests(): LiveData<OneTimeValue<ShowTimePicker>> {
        return timePickerRequests
    }

    fun getLoginPromptEventsState(): LiveData<OneTimeValue<Boolean>> {
        return loginPromptEventsState
    }

    fun getStartCountryIndex(): LiveData<Int?> {
        return startCountryIndex
    }

    fun getStartDateText(): LiveData<String> {
        return startDateText
    }

    fun getStartTimeText(): LiveData<String> {
        return startTimeText
    }

    fun getTimePattern(): MutableLiveData<String> {
        return timePattern
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }


    /**
     * Two stages: isFormComplete both flags empty fields and decides the result, and only a
     * complete form goes on to the date check. Only a failed date check sends an analytics event
     * and a view action.
     */
    private fun validateForm(): Boolean {
        if (!isFormComplete()) {
            return false
        }
        val isValidDate = isDateTimeValid
        if (!isValidDate) {
            analyticsService.trackEvent("Planner_ManualEntry_Fail")
            actions.setValue(OneTimeValue(Action.NOTIFY_INVALID_SELECTED_DATE))
        }
        return isValidDate
    }

    // An end date without an end time counts up to the end of that day
    private val isDateTimeValid: Boolean
        get() {
            // The form check runs first, so both start values are set here. With a 09:00 start on
            // 10 Mar and an 08:00 end on the same day, the start is not before the end and the
            // form is rejected.
            val startDateTime = startDate.value?.atTime(startTime.value)
            val endDateTime = endDate.value?.atTime(endTime.value ?: LocalTime.MAX)
            // Equal start and end also fail, because isBefore is strict.
            return startDateTime != null && startDateTime.isBefore(endDateTime)
        }

    // Maps the selected passenger option to the journey's passenger flag
    private val passengerFlags: Int
        get() = when (passengerType.value) {
            // For example, option 2 gives 8, while null, 0 or any number other than 1 to 3 falls
            // back to 1.
            1 -> 512
            2 -> 8
            3 -> 32
            else -> 1
        }

    /**
     * Every check runs before the return, so all error flags are refreshed in one pass rather than
     * stopping at the first empty field. Start date and start time count toward completeness but
     * have no error flag of their own.
     */
    private fun isFormComplete(): Boolean {
        val isEmptyDepartureStation = departureStationName.value.isNullOrBlank()
        departureStationError.setValue(isEmptyDepartureStation)
        val isEmptyArrivalStation = arrivalStationName.value.isNullOrBlank()
        arrivalStationError.setValue(isEmptyArrivalStation)
        val startingCountry = startCountry.value
        // A country counts as missing when none is set or when its English name is blank, as with
        // the Country("") entry.
        val isEmptyStartCountry =
            startingCountry?.localizedName(languageProvider.engResources).isNullOrBlank()
        startCountryError.setValue(isEmptyStartCountry)
        val arrivalCountry = endCountry.value
        val isEmptyArrivalCountry =
            arrivalCountry?.localizedName(languageProvider.engResources).isNullOrBlank()
        endCountryError.setValue(isEmptyArrivalCountry)
        val isEmptyStartDate = startDate.value == null
        val isEmptyStartTime = startTime.value == null
        val isEmptyArrivalDate = endDate.value == null
        val isEmptyArrivalTime = endTime.value == null
        endDateError.setValue(isEmptyArrivalDate)
        endTimeError.setValue(isEmptyArrivalTime)
        return !isEmptyDepartureStation && !isEmptyArrivalStation
                && !isEmptyStartCountry && !isEmptyArrivalCountry
                && !isEmptyStartDate && !isEmptyStartTime
                && !isEmptyArrivalTime && !isEmptyArrivalDate
    }

    /**
     * Returns early while the country list is still null. The country is only set again when the
     * code differs, so reselecting the same one does not re-emit the index, but the error is
     * cleared either way.
     */
    fun selectEndCountry(itemPosition: Int) {
        val data = getCountries().value
        val selectedCountry = data?.get(itemPosition) ?: return
        val currentCountry = endCountry.value
        if (currentCountry?.code != selectedCountry.code) {
            endCountry.setValue(selectedCountry)
        }
        endCountryError.setValue(false)
    }

    fun setEndDate(date: LocalDate) {
        endDate.setValue(date)
        endDateError.setValue(false)
    }

    /**
     * Opens on the current end date, or today when none is set.
     */
    fun requestEndDatePicker() {
        val date = endDate.value ?: dateProvider.localDateNow
        datePickerRequest.setValue(
            OneTimeValue(
                ShowDatePicker(
                    date, false
                )
            )
        )
    }

    fun setArrivalStation(station: String) {
        arrivalStationName.setValue(station)
        arrivalStationError.setValue(false)
    }

    fun setEndTime(time: LocalTime) {
        endTime.setValue(time)
        endTimeError.setValue(false)
    }

    /**
     * Opens on the current end time, or the current time from dateProvider when none is set.
     */
    fun requestEndTimePicker() {
        val time = endTime.value ?: dateProvider.localDateTimeNow.toLocalTime()
        timePickerRequest.setValue(
            OneTimeValue(
                ShowTimePicker(
                    time, false
                )
            )
        )
    }

    /**
     * saving is set false before validation and back to true when validation fails. The failure
     * paths in showTripSelection and the single-trip save also set it true.
     */
    fun onSave() {
        saving.setValue(false)
        if (validateForm()) {
            saveOrPromptLogin()
        } else {
            saving.setValue(true)
        }
    }

    /**
     * Fetches the saved trip so that its id and name can go into the added-to-trip event. Results
     * arrive on the main-thread scheduler and the subscription is added to compositeDisposable so
     * onCleared can end it.
     */
    private fun loadTrip(tripId: String) {
        compositeDisposable.add(
            getTripUseCase.getTrip(tripId)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { ticketGroup -> onTripLoaded(ticketGroup) }
                ) { throwable ->
                    onTripLoadError(
                        throwable
                    )
                })
    }

    private fun onTripLoaded(ticketGroup: TicketGroup) {
        loading.setValue(false)
        analyticsService.trackEvent("Planner_ManualEntry_Succes")
        tripAddedEvents.setValue(OneTimeValue(ShowAddedToTripEvent(ticketGroup.id, ticketGroup.name)))
    }

    /**
     * By this point the journey is already saved; only the trip lookup failed, so the loading
     * indicator is cleared.
     */
    private fun onTripLoadError(error: Throwable) {
        loading.setValue(false)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Called by the view after a CHOOSE_TRIP action with the trips the user picked.
     */
    fun onTripsSelected(tripIds: List<String>) {
        draftJourney?.let { saveJourneyToTripList(it, tripIds) }
    }

    /**
     * Same flow as selectEndCountry: it returns early on a null list, updates only when the code
     * differs and always clears the error.
     */
    fun selectStartCountry(itemPosition: Int) {
        val data = getCountries().value
        val selectedCountry = data?.get(itemPosition) ?: return
        val currentCountry = startCountry.value
        if (currentCountry?.code != selectedCountry.code) {
            startCountry.setValue(selectedCountry)
        }
        startCountryError.setValue(false)
    }

    fun setStartDate(date: LocalDate) {
        startDate.setValue(date)
    }

    fun requestStartDatePicker() {
        val date = startDate.value ?: dateProvider.localDateNow
        datePickerRequest.setValue(
            OneTimeValue(
                ShowDatePicker(
                    date, true
                )
            )
        )
    }

    fun setDepartureStation(station: String) {
        departureStationName.setValue(station)
        departureStationError.setValue(false)
    }

    fun setStartTime(time: LocalTime) {
        startTime.setValue(time)
    }

    fun requestStartTimePicker() {
        val time = startTime.value ?: dateProvider.localDateTimeNow.toLocalTime()
        timePickerRequest.setValue(
            OneTimeValue(
                ShowTimePicker(
                    time, true
                )
            )
        )
    }

    fun setComment(comment: String) {
        this.comment.setValue(comment)
    }

    fun setPassengerType(type: Int) {
        passengerType.setValue(type)
    }

    /**
     * The preference is stored only on a successful login, which lets later saves skip the prompt
     * in saveOrPromptLogin. Trip selection goes ahead whether or not the login succeeded.
     */
    fun onLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            generalPreferencesManager.setDontShowWarningManualJourney()
        }
        showTripSelection()
    }

    fun startSaving() {
        saving.setValue(true)
    }

    /**
     * Remembers the searched stations for buildJourney, fills the names, and looks up each country
     * by name in the country list. If no country matches, or the list is null, the country is set
     * to null. A missing start falls back to the current date and time from dateProvider, while a
     * missing end leaves the end fields as they are.
     */
    fun initFromSearch(
        departureStation: Station?, startTime: LocalDateTime?, arrivalStation: Station?,
        endTime: LocalDateTime?
    ) {
        this.departureStation = departureStation
        val countries = getCountries().value
        val actualValue = countries ?: emptyList()
        if (departureStation != null) {
            departureStationName.setValue(departureStation.name)
            val departureCountry =
                actualValue.firstOrNull { country: Country ->
                    country.matchesCountryName(departureStation.country, languageProvider.engResources)
                }
            startCountry.setValue(departureCountry)
        }
        this.arrivalStation = arrivalStation
        if (arrivalStation != null) {
            arrivalStationName.setValue(arrivalStation.name)
            val arrivalCountry = actualValue.firstOrNull { country: Country ->
                country.matchesCountryName(arrivalStation.country, languageProvider.engResources)
            }
            endCountry.setValue(arrivalCountry)
        }

        if (startTime != null) {
            startDate.setValue(startTime.toLocalDate())
            startTime.toLocalTime().also { this.startTime.setValue(it) }
        } else {
            startDate.setValue(dateProvider.localDateNow)
            dateProvider.localDateTimeNow.toLocalTime().also { this.startTime.setValue(it) }
        }

        if (endTime != null) {
            this.endDate.setValue(endTime.toLocalDate())
            this.endTime.setValue(endTime.toLocalTime())
        }
        // The SHORT date and time patterns for the default locale are published as text, for
        // example for hints beside the fields.
        val dateFormat = DateFormat.getDateInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        ) as SimpleDateFormat
        this.datePattern.setValue(dateFormat.toLocalizedPattern())
        val timeFormat = DateFormat.getTimeInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        ) as SimpleDateFormat
        this.timePattern.setValue(timeFormat.toLocalizedPattern())
    }

    /**
     * Shows the login prompt until the preference has been stored by onLoginResult.
     */
    private fun saveOrPromptLogin() {
        if (generalPreferencesManager.isDontShowWarningManualJourney) {
            showTripSelection()
        } else {
            loginPromptEvents.setValue(OneTimeValue(true))
        }
    }

    /**
     * The draft is built before the trips load so that every callback branch works from the same
     * snapshot of the form.
     */
    private fun showTripSelection() {
        draftJourney = buildJourney()
        selectTripUseCase.loadTrips(object : TripsLoader.LoadCallback {
            override fun onError() {
                saving.setValue(true)
            }

            override fun onEmpty() {
                actions.setValue(OneTimeValue(Action.CREATE_TRIP))
            }

            // With a single trip, no user choice is needed, so the draft is saved to it at once.
            override fun onSingleTrip(tripId: String) {
                draftJourney?.let { saveJourneyToTripList(it, listOf(tripId)) }
                saving.setValue(true)
            }

            override fun onMultipleTrips() {
                actions.setValue(OneTimeValue(Action.CHOOSE_TRIP))
            }
        })
    }

    /**
     * loading stays true until SaveJourneyCallback ends it directly, or through loadTrip in the
     * single-trip case.
     */
    private fun saveJourneyToTripList(journey: Journey, tripIds: List<String>) {
        loading.setValue(true)
        saveJourneyUseCase.saveJourneys(
            journey,
            tripIds,
            SaveJourneyCallback(tripIds)
        )
    }

    /**
     * Keeps the trip ids of the request, because success is handled differently for one trip than
     * for several.
     */
    private inner class SaveJourneyCallback(private val tripIds: List<String>) : JourneySaver.SaveCallback {
        override fun onError() {
            loading.setValue(false)
            actions.setValue(OneTimeValue(Action.NOTIFY_SAVE_ERROR))
        }

        override fun onSuccess() {
            // After saving to several trips, the work ends here with the multi-trip notice; a
            // single trip goes through loadTrip, whose onTripLoaded sends the same analytics
            // event.
            if (tripIds.size > 1) {
                loading.setValue(false)
                actions.setValue(OneTimeValue(Action.NOTIFY_ADDED_JOURNEY_MULTI_TRIP))
                analyticsService.trackEvent("Planner_ManualEntry_Succes")
            } else {
                loadTrip(tripIds[0])
            }
        }
    }

    /**
     * Runs only after validation, so station names and both dates are set and the !! reads hold. A
     * blank comment becomes "-".
     */
    private fun buildJourney(): Journey {
        val commentStr = comment.value
        val journeyComment = if (commentStr.isNullOrBlank()) "-" else commentStr

        val journeyStartTime = startTime.value?.let {
            TimeOfDay.fromLocalTime(it)
        }

        // The end time carries a day offset from the start date; for example, a start on 1 May and
        // an end on 3 May give daysDiff 2.
        val daysDiff = ChronoUnit.DAYS.between(startDate.value!!, endDate.value!!).toInt()



        val endTimeBase = endTime.value
        val journeyEndTime = if (endTimeBase != null) {
            TimeOfDay.fromLocalTimeWithOffset(endTimeBase, daysDiff)
        } else {
            null
        }

        // Both times are set after validation, so in practice the duration is always computed; the
        // null branches only guard against missing times.
        val journeyDuration = if (journeyEndTime != null && journeyStartTime != null) {
            TimeUtils.durationBetween(journeyStartTime, journeyEndTime)
        } else {
            null
        }

        // Stations built from the typed name and the English country name; these are var because
        // the checks below may swap in the searched station.
        var departureStationObj = Station.fromNameAndCountry(
            departureStationName.value!!,
            startCountry.value?.localizedName(languageProvider.engResources)
        )
        var arrivalStationObj = Station.fromNameAndCountry(
            arrivalStationName.value!!,
            endCountry.value?.localizedName(languageProvider.engResources)
        )
        val flags = passengerFlags

        // Prefer the station picked from search when the typed one matches it
        if (departureStation != null && departureStationObj.hasSameNameAndCountry(
                departureStation!!
            )
        ) {
            departureStationObj = departureStation!!
        }

        if (arrivalStation != null && arrivalStationObj.hasSameNameAndCountry(arrivalStation!!)) {
            arrivalStationObj = arrivalStation!!
        }



        // The draft holds one TrainJourney with both stations, the passenger flags and no further
        // segments or extras.
        val innerJourney = TrainJourney(
            journeyComment,
            journeyStartTime,
            journeyEndTime,
            journeyDuration,
            emptyList(),
            emptyMap(),
            listOf(departureStationObj, arrivalStationObj),
            flags,
            "-",
            emptyList()
        )

        // The journey's date comes from the start date only; the end date shows up only through
        // the end time's day offset.
        val hDate = HDate.fromLocalDate(startDate.value!!)
        return Journey.newJourney(
            hDate,
            departureStationObj,
            arrivalStationObj,
            null,
            listOf(innerJourney)
        )
    }

    /**
     * indexOfFirst gives -1 when the chosen country's code is not in the list.
     */
    private fun indexOfStartCountry(country: Country?): Int? {
        if (country == null) return null
        val data = getCountries().value ?: return null
        return data.indexOfFirst { item -> item.code == country.code }
    }

    private fun indexOfEndCountry(country: Country?): Int? {
        if (country == null) return null
        val data = getCountries().value ?: return null
        return data.indexOfFirst { item -> item.code == country.code }
    }

    /**
     * Each formatter backs one of the mapped text fields, so it runs every time its source
     * LiveData changes.
     */
    private fun formatStartDate(date: LocalDate?): String {
        return dateFormatter.format(date)
    }

    private fun formatEndDate(date: LocalDate?): String {
        return dateFormatter.format(date)
    }

    private fun formatStartTime(time: LocalTime?): String {
        return timeFormatter.format(time)
    }

    private fun formatEndTime(time: LocalTime?): String {
        return timeFormatter.format(time)
    }

    companion object
}
