/*
 * Abstract ViewModel behind a paper pass activation screen that gathers a pass cover number, start
 * date and trip name into LiveData and derives readiness flags from them. Rx pipelines load the
 * pass list, FAQ items and the cover validation, and they always deliver results on the main
 * scheduler, where handlers write LiveData. Errors, navigation, FAQ and date picker requests are
 * published wrapped in OneTimeValue. Subclasses supply the pass list, activation flag, button text
 * and next-screen payload. Every subscription goes into a CompositeDisposable that onCleared
 * clears.
 */
package app.di.injectors2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.faq2.FaqItem
import app.network.graphql.NetworkUtils
import app.pass4.PassDetails
import app.pass4.PassValidator
import app.pass4.PassValidator.ValidationError
import app.pass4.PassValidator.ValidationResult
import app.scheduler.SchedulerProvider
import app.trips.PassLoader
import app.ui.ext.allTrue
import app.ui2.Trigger
import app.ui2.Logger
import app.ui2.OneTimeValue
import app.ui2.PassFormatter.formatTravellerName
import eu.interrail.tortevia.R
import login.config.AppConfig
import org.threeten.bp.LocalDate
import java.util.Locale

abstract class PaperPassViewModel(
    private val getUnusedPassesUseCase: PassLoader,
    private val getFaqUseCase: FaqFetcher,
    private val networkUtils: NetworkUtils,
    private val validatePaperPassUseCase: PassValidator,
    val analyticsService: AnalyticsTracker,
    private val variantConfigs: AppConfig,
    val schedulerProvider: SchedulerProvider,
    private val userLoginPreference: UserLoginPreference
) : ViewModel() {

    /**
     * Codes published through error: this class emits NO_CONNECTION, INVALID_START_DATE,
     * INVALID_PASS_COVER, DUPLICATE_ISSUE and GENERIC_ERROR itself, while SAVING_CHANGES_FAILED
     * and CREATION_FAILED can only arrive through showError.
     */
    enum class ErrorType {
        SAVING_CHANGES_FAILED,
        CREATION_FAILED,
        NO_CONNECTION,
        INVALID_START_DATE,
        INVALID_PASS_COVER,
        DUPLICATE_ISSUE,
        GENERIC_ERROR
    }

    /**
     * Payload for navigation after a successful validation, built by the subclass in
     * createNextScreenEvent; tripId and oldPassId default to null when there is no such context.
     */
    data class NextScreenEvent(
        val passCoverNumber: String,
        val startDate: LocalDate,
        val tripName: String,
        val tripId: String? = null,
        val oldPassId: String? = null
    )

    data class ShowDatePicker(
        val currentDate: LocalDate
    )

    protected val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> =
        loadingData

    protected val passListLoading = MutableLiveData<Boolean>()
    val passListLoadingLive: LiveData<Boolean> =
        passListLoading

    protected val hasSelectedPassData = MutableLiveData(false)
    val hasSelectedPass: LiveData<Boolean> =
        hasSelectedPassData

    private val errorData = MutableLiveData<OneTimeValue<ErrorType>>()
    val error: LiveData<OneTimeValue<ErrorType>> =
        errorData

    protected val tripNameData = MutableLiveData<String>()
    private val tripName: LiveData<String> = tripNameData

    protected val passCoverNumberData = MutableLiveData<String?>(null)

    protected val startDateData = MutableLiveData<LocalDate?>(null)
    val startDate: LiveData<LocalDate?> =
        startDateData

    private val nextScreenData = MutableLiveData<OneTimeValue<NextScreenEvent>>()
    val nextScreen: LiveData<OneTimeValue<NextScreenEvent>> =
        nextScreenData

    private val faqData = MutableLiveData<OneTimeValue<FaqItem>>()
    val faq: LiveData<OneTimeValue<FaqItem>> =
        faqData

    val passCoverResetEvent = Trigger<Unit>()

    private val datePickerData = MutableLiveData<OneTimeValue<ShowDatePicker>>()
    val datePicker: LiveData<OneTimeValue<ShowDatePicker>> =
        datePickerData

    /**
     * Starts with no value, so hasSelectedPass stays false until selectPass or continueTrip sets a
     * Destination.
     */
    protected val selectedPassData = MutableLiveData<Destination>()
    val selectedPass: LiveData<Destination> =
        selectedPassData

    abstract fun refreshPasses()

    abstract val passesLive: LiveData<List<PassDetails>>

    var passId: String? = null

    val passesData = MutableLiveData<List<PassDetails>>()

    val nextEvent = Trigger<Unit>()

    sealed class Destination {

        data class MobilePass(
            val passId: String
        ) : PaperPassViewModel.Destination()

        object AddNewPass : PaperPassViewModel.Destination()
        object ContinueTrip : PaperPassViewModel.Destination()
    }

    abstract val isActivationEnabled: LiveData<Boolean>

    abstract fun createNextScreenEvent(): NextScreenEvent

    /**
     * The lambda reads defaultButtonTextResId only when selectedPass emits, so the subclass
     * override is in place by then; any Destination other than ContinueTrip gets the default text.
     */
    val buttonTextResId = Transformations.map(selectedPass) { _ ->
        if (selectedPass.value is Destination.ContinueTrip) {
            R.string.mytrips_addtrip_continuebutton
        } else {
            defaultButtonTextResId
        }
    }

    /**
     * An empty string counts as missing, so clearing the field turns this false just like null
     * does.
     */
    private val hasPassCover = Transformations.map(passCoverNumberData) { passCover ->
        !passCover.isNullOrEmpty()
    }

    private val hasStartDate = Transformations.map(startDate) { startDate ->
        startDate != null
    }

    protected val hasTripName = Transformations.map(tripName) { tripName ->
        !tripName.isNullOrEmpty()
    }

    /**
     * Only the cover number and start date gate continuing; hasTripName is left for subclasses to
     * combine as they need.
     */
    protected val canContinue: LiveData<Boolean> =
        allTrue(
            listOf(
                hasPassCover,
                hasStartDate
            )
        )

    /**
     * The paper pass option starts visible only when the variant config has login disabled.
     */
    val paperPassVisibleData = MutableLiveData(!variantConfigs.isLoginEnabled)
    protected abstract val defaultButtonTextResId: Int

    abstract fun setPaperPassEnabled(enabled: Boolean)
    /**
     * Each loaded pass becomes a PassDetails of id, product name and formatted traveller name.
     * Loading and mapping run on the IO scheduler, and results are observed on the main scheduler
     * so the handlers may call setValue.
     */
    fun loadPasses() {
        val passListSubscription = getUnusedPassesUseCase
            .loadAllPasses()
            .map { passes ->
                passes.map { pass ->
                    PassDetails(
                        pass.passId,
                        pass.product.name,
                        formatTravellerName(pass.traveller)
                    )
                }
            }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                ::onPassesReceived,
                ::onPassesError
            )
        disposables.add(passListSubscription)
    }

    /**
     * An empty list is published on failure so observers still get a result and the list spinner
     * is cleared.
     */
    private fun onPassesError(error: Throwable) {
        Logger.errorThrowable(error)
        passesData.setValue(emptyList())
        passListLoading.setValue(false)
    }

    private fun onPassesReceived(passes: List<PassDetails>) {
        passesData.setValue(passes)
        passListLoading.setValue(false)
        // Reflects whether a Destination was already chosen before the list arrived.
        hasSelectedPassData.setValue(selectedPass.value != null)
    }

    fun selectPass(passId: String) {
        // The reset trigger fires before the mobile pass becomes the selection.
        passCoverResetEvent.fire()
        selectedPassData.setValue(Destination.MobilePass(passId))
    }

    open fun continueTrip() {
        selectedPassData.setValue(Destination.ContinueTrip)
    }

    fun setPassCoverNumber(text: String) {
        passCoverNumberData.setValue(text)
    }

    fun setTripName(text: String) {
        tripNameData.setValue(text)
    }

    /**
     * month is zero-based, so (year, 0, 15) yields the 15th of January; an impossible day makes
     * LocalDate.of throw instead of setting a value.
     */
    fun setStartDate(year: Int, month: Int, day: Int) {
        startDateData.setValue(
            LocalDate.of(
                year,
                month + 1,
                day
            )
        )
    }

    /**
     * Fetches the cover number FAQ; reloadFaq fetches the start date FAQ, and both share the same
     * success and failure handlers.
     */
    fun loadFaq() {
        loadingData.setValue(true)
        val faqSubscription =
            getFaqUseCase.paperPassCoverNumberFaq
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    ::onFaqLoaded,
                    ::onFaqFailed
                )
        disposables.add(faqSubscription)
    }

    fun reloadFaq() {
        loadingData.setValue(true)
        val faqSubscription =
            getFaqUseCase.paperPassStartDateFaq
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    ::onFaqLoaded,
                    ::onFaqFailed
                )
        disposables.add(faqSubscription)
    }

    private fun onFaqLoaded(faq: FaqItem) {
        loadingData.setValue(false)
        faqData.setValue(OneTimeValue(faq))
    }

    /**
     * Connectivity is checked at failure time to choose between NO_CONNECTION and GENERIC_ERROR.
     */
    private fun onFaqFailed(error: Throwable) {
        Logger.errorThrowable(error)
        loadingData.setValue(false)
        if (!networkUtils.isConnected()) {
            errorData.setValue(OneTimeValue(ErrorType.NO_CONNECTION))
        } else {
            errorData.setValue(OneTimeValue(ErrorType.GENERIC_ERROR))
        }
    }

    /**
     * Requires both the cover number and start date to be set, since the !! operators throw on
     * null. When offline, no request is made, loading is left unchanged and only NO_CONNECTION is
     * emitted.
     */
    fun activatePass() {
        if (networkUtils.isConnected()) {
            loadingData.setValue(true)
            val validationSubscription = validatePaperPassUseCase
                .validatePassCover(passCoverNumberData.value!!.uppercase(Locale.ROOT), startDateData.value!!)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    ::handleActivationResult,
                    ::onPassLoadFailed
                )
            disposables.add(validationSubscription)
        } else {
            errorData.setValue(OneTimeValue(ErrorType.NO_CONNECTION))
        }
    }

    /**
     * Lets callers report a failure with a specific ErrorType; it also clears loading so the
     * spinner does not stay up.
     */
    fun showError(error: Throwable, errorType: ErrorType) {
        loadingData.setValue(false)
        errorData.setValue(OneTimeValue(errorType))
        Logger.errorThrowable(error)
    }

    private fun onPassLoadFailed(error: Throwable) {
        loadingData.setValue(false)
        errorData.setValue(OneTimeValue(ErrorType.GENERIC_ERROR))
        Logger.errorThrowable(error)
    }

    /**
     * Success publishes the subclass's next-screen event and logs the analytics event. Three
     * validation errors map to specific codes and every other error maps to GENERIC_ERROR. Any
     * other result kind only clears loading.
     */
    private fun handleActivationResult(result: ValidationResult) {
        if (result is ValidationResult.Success) {
            nextScreenData.setValue(OneTimeValue(createNextScreenEvent()))
            analyticsService.trackEvent("Activation_Connect_New_RenvaTia_Press")
        } else if (result is ValidationResult.Error) {
            when (result.error) {
                ValidationError.RENVATIA_INVALID_PASSCOVER -> {
                    errorData.setValue(OneTimeValue(ErrorType.INVALID_PASS_COVER))
                }
                ValidationError.RENVATIA_DUPLICATE_PASSCOVER -> {
                    errorData.setValue(OneTimeValue(ErrorType.DUPLICATE_ISSUE))
                }
                ValidationError.RENVATIA_INVALID_STARTDATE -> {
                    errorData.setValue(OneTimeValue(ErrorType.INVALID_START_DATE))
                }
                else -> {
                    errorData.setValue(OneTimeValue(ErrorType.GENERIC_ERROR))
                }
            }
        }
        // Runs after every branch, so loading set by activatePass is always reset once a result
        // arrives.
        loadingData.setValue(false)
    }

    fun showDatePicker() {
        // Falls back to today so the picker always opens on a date.
        val date = startDateData.value ?: LocalDate.now()
        datePickerData.setValue(OneTimeValue(ShowDatePicker(date)))
    }

    /**
     * The getter re-reads the cache on every access, and comparing with true treats a missing
     * cached value as signed out.
     */
    val isUserLoggedIn get() = userLoginPreference.getCachedSignedIn() == true

    /**
     * This is initialized after the other properties, but it is only used inside methods that run
     * after construction.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending subscription, so no handler writes LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }
}
