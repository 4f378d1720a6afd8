/*
 * Keeps the form state for attaching a paper pass to a trip and saving it. initialize sets the
 * trip details and derives the rail network from the cover number. It then loads the country, pass
 * type and valid-in country lists. The screen sends each choice through a select method into a
 * private MutableLiveData, and the derived LiveData (country items, validity state, save enabled)
 * recompute from those values. saveTrip turns the selections into a SavePaperPassModel and picks
 * the new, duplicate or edit use case from tripId and isDuplicate. Results come back as
 * OneTimeValue events plus a loading flag. initialize must run first, because three fields are
 * lateinit and railNetwork starts null.
 */
package app.di.factory2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.model.booking.ProductCategory as PaperPassType
import app.model.booking.ScannedPassAndTraveller
import app.model.booking.TicketGroup
import app.countries.Country
import app.ui.ext.allNotNull
import app.ui.ext.CountryCodes.toCountryCode as formatCode
import app.ui.ext.zipLiveData
import io.reactivex.disposables.CompositeDisposable
import app.locale.ResourceProvider
import app.scheduler.SchedulerProvider
import org.threeten.bp.LocalDate
import app.pass.RailNetwork
import app.pass.TravelClass
import app.pass.ValidityInfo
import app.usecase.TripPassUseCase
import app.ui2.Logger
import app.ui2.OneTimeValue

class PaperPassViewModel(
    private val connectPaperPassUseCase: PassOptionsProvider,
    private val createTripWithPaperPassUseCase: TripCreator,
    private val duplicateTripUseCase: TripPassUseCase,
    private val editTripWithConnectingPaperPassUseCase: TripUpdater,
    private val languageProvider: ResourceProvider,
    private val utilizeScanner: ScanResultMapper,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Null until initialize runs. mapValidityState and onScanResult return early while it is null,
     * and buildSavePaperPassModel asserts it is non-null.
     */
    private var railNetwork: RailNetwork? = null
    /**
     * Reading this or the next two lateinit fields before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripName: String
    private lateinit var passCoverNumber: String
    private lateinit var startDate: LocalDate

    /**
     * A null tripId means a new trip. When it is set, isDuplicate decides between the duplicate
     * path and the edit path in saveTrip.
     */
    private var tripId: String? = null
    /**
     * Passed only to updateTrip2 on the edit path.
     */
    private var validInCountryCode: String? = null
    private var isDuplicate = false

    /**
     * Holds the save subscriptions; onCleared clears it so pending saves are disposed with the
     * ViewModel.
     */
    private val disposables = CompositeDisposable()

    private val selectedCountry = MutableLiveData<Country?>()

    private val selectedPassType = MutableLiveData<PaperPassTypeHolder?>()
    private val selectedValidity = MutableLiveData<ValidityInfo?>()
    private val selectedCarrier = MutableLiveData<PassOptionsProvider.CarriersItem?>()
    private val selectedTravelClass = MutableLiveData<TravelClass?>()
    private val selectedPassengerCategory = MutableLiveData<nl.obrorex.eurail.data.source.models.TravellerCategory?>()
    /**
     * Code of the chosen valid-in country. It disables the matching entry in countryItems, narrows
     * the validity lookup and may stay null in the saved model.
     */
    private val selectedCountryCode = MutableLiveData<String?>()

    /**
     * Set true at the start of saveTrip and false by each success or failure handler.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loadingState
    /**
     * Each event holder is private and exposed as read-only LiveData; events carrying Any() signal
     * only that they happened.
     */
    private val scanStartedEvent = MutableLiveData<OneTimeValue<Any>>()
    val scanStartedSource: LiveData<OneTimeValue<Any>> = scanStartedEvent
    private val scannedPaperPassEvent = MutableLiveData<OneTimeValue<ReviewedScannedPaperPass>>()
    val scannedPaperPassSource: LiveData<OneTimeValue<ReviewedScannedPaperPass>> = scannedPaperPassEvent
    private val connectSuccessEvent = MutableLiveData<OneTimeValue<ConnectSuccess>>()
    val connectSuccessSource: LiveData<OneTimeValue<ConnectSuccess>> = connectSuccessEvent
    private val saveFinishedEvent = MutableLiveData<OneTimeValue<UpdatedTrip>>()
    val saveFinishedSource: LiveData<OneTimeValue<UpdatedTrip>> = saveFinishedEvent
    private val saveFailedEvent = MutableLiveData<OneTimeValue<Any>>()
    val saveFailedSource: LiveData<OneTimeValue<Any>> = saveFailedEvent
    private val showScannerEvent = MutableLiveData<OneTimeValue<Any>>()
    val showScannerSource: LiveData<OneTimeValue<Any>> = showScannerEvent
    private val closeEvent = MutableLiveData<OneTimeValue<Any>>()
    val closeSource: LiveData<OneTimeValue<Any>> = closeEvent

    private val countries = MutableLiveData<List<Country>>()
    /**
     * Recomputed from the pair that zipLiveData gives. For example, with valid-in code X selected,
     * the country whose code is X is listed with enabled=false.
     */
    val countryItems: LiveData<List<CountryItem>> = Transformations.map(zipLiveData(countries, selectedCountryCode)) {
        mapCountries(it)
    }

    private val passTypes = MutableLiveData<List<PaperPassTypeHolder>>()
    val passTypesSource: LiveData<List<PaperPassTypeHolder>> = passTypes

    private val validInCountries = MutableLiveData<List<Country>>()
    /**
     * Mirror of countryItems: the valid-in entry matching the selected country is disabled.
     */
    val validInCountryItems: LiveData<List<CountryItem>> = Transformations.map(zipLiveData(validInCountries, selectedCountry)) {
        mapValidInCountries(it)
    }

    /**
     * True only when the selected holder's code is OCP; no selection gives false.
     */
    val isPaperPassOcp: LiveData<Boolean> = Transformations.map(selectedPassType) { isOcp(it) }

    /**
     * Recomputed whenever the pass type or the valid-in code changes, because the available
     * periods depend on both.
     */
    val validityState: LiveData<ValidityState> = Transformations.map(
        zipLiveData(selectedPassType, selectedCountryCode),
        ::mapValidityState
    )

    /**
     * Read once at construction and does not depend on the rail network.
     */
    val carriers: List<PassOptionsProvider.CarriersItem> = connectPaperPassUseCase.getCarriers()

    /**
     * Disabled when no pass type is chosen, the network is unset or getPeriodsFor returns null.
     * Otherwise Enabled carries the periods to offer.
     */
    sealed class ValidityState {
        object Disabled : ValidityState()

        data class Enabled(val validityInfo: List<ValidityInfo>) : ValidityState()
    }

    /**
     * Produced by utilizeScanner.map in onScanResult and delivered through scannedPaperPassEvent;
     * every field may be null.
     */
    data class ReviewedScannedPaperPass(
        val coRCountryCode: String?,
        val paperPassType: PaperPassType?,
        val validInCountryCode: String?,
        val travellerCategory: nl.obrorex.eurail.data.source.models.TravellerCategory?,
        val travelClass: nl.obrorex.eurail.data.source.models.TravelClass?,
        val validityInfo: ValidityInfo?,
        val carriersItem: PassOptionsProvider.CarriersItem?
    )

    /**
     * Property initializers run in declaration order, so this must stay below the six selection
     * fields it reads. selectedCountryCode is not among them, so no valid-in country is needed to
     * save.
     */
    val isSaveEnabled: LiveData<Boolean> = combineSaveEnabled()

    /**
     * Asserts non-null on railNetwork and on the same six selections isSaveEnabled watches, so a
     * null one throws NullPointerException here. Only countryCode may pass through as null.
     */
    private fun buildSavePaperPassModel(): SavePaperPassModel {
        val name = tripName;
        val coverNumber = passCoverNumber;
        val network = railNetwork!!
        var type = selectedPassType.value!!.code
        var countryCode = selectedCountryCode.value;
        var cls = selectedTravelClass.value!!.name;
        var valPeriod = selectedValidity.value!!.validityPeriod;
        var valAmount = selectedValidity.value!!.validityAmount;
        var date = startDate;
        var carrL = selectedCarrier.value!!.name;
        var travellerCat = selectedPassengerCategory.value!!.value;
        /**
         * The selected country's code goes through CountryCodes.toCountryCode before it enters the
         * model.
         */
        var country = formatCode(selectedCountry.value!!.code)
        return SavePaperPassModel(
            name,
            coverNumber,
            network,
            type,
            countryCode,
            cls,
            valPeriod,
            valAmount,
            date,
            carrL,
            travellerCat,
            country
        )
    }

    /**
     * Unlike handleError, reports failure without logging the throwable.
     */
    private fun onConnectFailed() {
        saveFailedEvent.value = OneTimeValue(Any())
        loadingState.value = false
    }

    /**
     * Shared by the new-trip and duplicate paths, whose use cases both emit a TicketGroup.
     */
    private fun onConnectSuccess(ticketGroup: TicketGroup) {
        connectSuccessEvent.value = OneTimeValue(ConnectSuccess(ticketGroup))
        loadingState.value = false
    }


    /**
     * Used only on the edit path; it logs the error before emitting the same failure event as
     * onConnectFailed.
     */
    private fun handleError(error: Throwable) {
        Logger.errorThrowable(error)

        saveFailedEvent.value = OneTimeValue(Any())
        loadingState.value = false
    }

    /**
     * The edit use case completes without a value, so the event carries an empty UpdatedTrip.
     */
    private fun onSaveFinished() {
        loadingState.value = false

        saveFinishedEvent.value = OneTimeValue(UpdatedTrip())
    }


    private fun postScanStarted() {
        scanStartedEvent.value = OneTimeValue(Any())
    }

    /**
     * Takes the country of each provider item for the current network and sorts them by localized
     * name when there are at least two. toList stores a read-only copy.
     */
    private fun loadCountries() {
        countries.value = mutableListOf<Country>().also { list ->
            val items = connectPaperPassUseCase.getProviderItems(railNetwork)

            list.addAll(items.map { it.country })

            if (list.size > 1) list.sortWith(Comparator { first, second ->
                compareValues(
                    first.localizedName(languageProvider.resources2),
                    second.localizedName(languageProvider.resources2)
                )
            })
        }.toList()
    }

    // Cover numbers starting with "E" belong to Eurail passes, all others to Interrail.
    private fun updatePassType(passCoverNumber: String) {
        // An empty cover number gives a null first character and falls to INTERRAIL. The uppercase
        // check makes "e12" and "E12" both map to EURAIL.
        val firstChar: Char? = passCoverNumber.firstOrNull()
        railNetwork = when
            {
            firstChar != null && firstChar.uppercaseChar() == eurailCode -> RailNetwork.EURAIL
            else -> RailNetwork.INTERRAIL
        }
        // The network must be set before these loads, since each one passes railNetwork to the
        // provider.
        loadCountries()
        loadPassTypes()
        loadValidInCountries()
    }

    // Each entry has the form "<PaperPassType name>|<label>".
    private fun loadPassTypes() {

        val list: MutableList<PaperPassTypeHolder> = ArrayList()

        // The entry is split on the literal "|". For example, "OCP|a|b" gives PaperPassType.OCP
        // with label "a", and "b" is dropped. An entry without "|" throws
        // IndexOutOfBoundsException, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        for (entry in connectPaperPassUseCase.getPassTypes(railNetwork, languageProvider.resources2)) {
            val parts = entry.split("|")
            list.add(PaperPassTypeHolder(PaperPassType.valueOf(parts[0]), parts[1]))
        }

        passTypes.value = list
    }

    private fun loadValidInCountries() {
        validInCountries.value = connectPaperPassUseCase.getCountryOptions(railNetwork, languageProvider.resources2)
    }

    private fun mapValidityState(pair: Pair<PaperPassTypeHolder?, String?>): ValidityState {
        val passType = pair.first ?: return ValidityState.Disabled
        val network = railNetwork ?: return ValidityState.Disabled

        // A null valid-in code is passed as-is, so the provider decides what periods apply without
        // one.
        val validityOptions = connectPaperPassUseCase.getPeriodsFor(passType.code, pair.second, network)

        return if (validityOptions != null) ValidityState.Enabled(validityOptions) else ValidityState.Disabled
    }

    /**
     * Watches exactly the six selections that buildSavePaperPassModel dereferences with !!.
     */
    private fun combineSaveEnabled(): LiveData<Boolean> {
        return allNotNull(listOf(
            selectedCountry,
            selectedPassType,
            selectedValidity,
            selectedCarrier,
            selectedTravelClass,
            selectedPassengerCategory
        ))
    }

    fun selectCountry(countryItem: CountryItem?) {
        selectedCountry.value = countryItem?.country
    }

    fun selectCarrier(carrier: PassOptionsProvider.CarriersItem?) {
        selectedCarrier.value = carrier
    }

    fun selectPassType(passType: PaperPassTypeHolder?) {
        selectedPassType.value = passType
    }

    fun selectPassengerCategory(category: nl.obrorex.eurail.data.source.models.TravellerCategory?) {
        selectedPassengerCategory.value = category
    }

    /**
     * First class wins when both flags are true. Neither flag gives null, which blocks saving
     * through isSaveEnabled.
     */
    fun selectTravelClass(isFirstClass: Boolean, isSecondClass: Boolean) {
        selectedTravelClass.value = when {
            isFirstClass -> TravelClass._1stclass
            isSecondClass -> TravelClass._2ndclass
            else -> null
        }
    }

    /**
     * Only the code is kept; it drives countryItems and validityState.
     */
    fun selectValidInCountry(countryItem: CountryItem?) {
        selectedCountryCode.value = countryItem?.country?.code
    }

    fun selectValidity(validity: ValidityInfo?) {
        selectedValidity.value = validity
    }

    fun onScanClicked() {
        showScannerEvent.value = OneTimeValue(Any())
    }

    fun onScanResult(scanPaperPassResult: ScannedPassAndTraveller) {
        // Before initialize sets the network, scan results are dropped without any event.
        val network = railNetwork ?: return
        // Emitted before mapping, so observers see scan-started ahead of the scanned pass.
        postScanStarted()

        val mappedScan = utilizeScanner.map(scanPaperPassResult, network)
        scannedPaperPassEvent.value = OneTimeValue(mappedScan)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun requestClose() {
        closeEvent.value = OneTimeValue(Any())
    }

    /**
     * Calling it again re-derives the network and reloads the lists, but earlier selections are
     * not reset.
     */
    fun initialize(
        tripName: String,
        passCoverNumber: String,
        startDate: LocalDate,
        tripId: String?,
        validInCountryCode: String?,
        isDuplicate: Boolean
    ) {
        this.tripName = tripName
        this.passCoverNumber = passCoverNumber
        this.startDate = startDate
        this.tripId = tripId
        this.validInCountryCode = validInCountryCode
        this.isDuplicate = isDuplicate
        updatePassType(passCoverNumber)
    }

    /**
     * The work is subscribed on the trampoline scheduler and observed on the main thread. Success
     * emits connectSuccess; failure emits saveFailed without logging.
     */
    fun saveNewPaperPass(savePaperPassModel: SavePaperPassModel) {
        disposables.add(
            createTripWithPaperPassUseCase.addTrip(savePaperPassModel)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { onConnectResult(it) },
                    { onConnectError(it) }
                )
        )
    }

    fun saveDuplicatedPaperPass(savePaperPassModel: SavePaperPassModel) {

            // saveTrip reaches this method only when tripId is non-null, so this assertion holds
            // on that path.
            val tripId = tripId!!

    disposables.add(
            duplicateTripUseCase.copyTripWithPaperPass(tripId, savePaperPassModel)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { onSaveResult(it) },
                    { onSaveError(it) }
                )
        )
    }

    /**
     * The edit use case signals completion only, which leads to saveFinished; errors are logged
     * through handleError.
     */
    fun saveEditedPaperPass(savePaperPassModel: SavePaperPassModel) {
        val id = tripId!!
        val name = tripName
        disposables.add(
            editTripWithConnectingPaperPassUseCase.updateTrip2(
                id,
                name,
                savePaperPassModel,
                validInCountryCode
            )
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { onSaveCompleted() },
                    { onSaveFailed(it) }
                )
        )
    }

    /**
     * Dispatch: no tripId saves a new trip and isDuplicate is ignored; a tripId with isDuplicate
     * duplicates; a tripId without it edits. The loading flag is raised before the model is built.
     */
    fun saveTrip() {
        loadingState.value = true
        val id = tripId
        val isEdit: Boolean = id != null && !isDuplicate
        val isDup: Boolean = id != null && isDuplicate
        val savePaperPassModel = buildSavePaperPassModel()
        if (isDup) {
            saveDuplicatedPaperPass(savePaperPassModel)
        } else if (isEdit) {
            saveEditedPaperPass(savePaperPassModel)
        } else {
            saveNewPaperPass(savePaperPassModel)
        }
    }

    private fun onConnectError(error: Throwable) {
        onConnectFailed()
    }

    private fun onConnectResult(ticketGroup: TicketGroup) {
        onConnectSuccess(ticketGroup)
    }

    private fun onSaveCompleted() {
        onSaveFinished()
    }

    private fun onSaveFailed(error: Throwable) {
        handleError(error)
    }

    private fun onSaveResult(ticketGroup: TicketGroup) {
        onConnectSuccess(ticketGroup)
    }

    private fun onSaveError(error: Throwable) {
        onConnectFailed()
    }

    companion object {

        /**
         * Compared with the uppercased first character of the cover number in updatePassType.
         */
        private val eurailCode = "E".single()
        private val interrailCode = "I".single()

        private fun isOcp(passType: PaperPassTypeHolder?): Boolean {
            return passType?.code == PaperPassType.OCP
        }

        // Countries matching the selected country of residence are disabled.
        private fun mapValidInCountries(pair: Pair<List<Country>?, Country?>): List<CountryItem> {
            val selected = pair.second
            val dataList = pair.first

            // A null list yields an empty list. With no selected country, every entry whose code
            // is non-null stays enabled.
            return dataList?.map { data -> CountryItem(data, data.code != selected?.code) }
                ?: emptyList()
        }

        // Countries matching the selected valid-in country code are disabled.
        private fun mapCountries(pair: Pair<List<Country>?, String?>): List<CountryItem> {
            val selectedCode = pair.second
            val dataList = pair.first

            // Same rule keyed by code. For example, with selectedCode X, only the country with
            // code X gets enabled=false.
            return dataList?.map { data -> CountryItem(data, data.code != selectedCode) }
                ?: emptyList()
        }
    }
}
