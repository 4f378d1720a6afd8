/*
 * Loads the passes referenced by a received link URI, groups them into a sectioned list, and lets
 * the user open, activate, connect or remove them. A URI arrives through onUriReceived. loadPasses
 * parses it and builds pass models off the main thread, and the result lands in redeemPassModels.
 * The list view data and the has-passes flag are mapped from redeemPassModels. Per-pass actions
 * are posted as navigation events carrying the pass id and stored URI. Removal runs
 * asynchronously, reloading on success or posting an error type on failure. Loading only proceeds
 * while preferenceFlag is true, so a caller that sees it turn true must call refreshPreference and
 * then reloadPasses.
 */
package app.norralio

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.di.factory.PassActionType
import app.home.MagicLinkItemsBuilder
import app.home.PassDeepLinkParser
import connectivity.NoConnectionException
import app.pass2.ExtendedPassModel
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.ticket.PassDeleter
import app.ui.ext.anyTrue
import app.ui.ext.createObservable
import app.ui2.Logger
import app.ui2.OneTimeValue
import nl.obrorex.eurail.data.source.models.PassStatus

class RedeemPassViewModel(
    private val getMagicLinkPassesUseCase: MagicLinkItemsBuilder,
    private val parseMagicLink: PassDeepLinkParser,
    private val removePassUseCase: PassDeleter,
    private val generalPreferencesManager: GeneralPreferences,
    private val analyticsService: AnalyticsTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Makes onUriReceived act only on the first URI; later URIs are ignored until resetUriHandled
     * clears this.
     */
    private var uriHandled = false
    /**
     * Kept so reloads after a removal can reuse it, and attached as a string to every navigation
     * action; while null, loadPasses does nothing and actions carry a null URI string.
     */
    private var magicLinkUri: Uri? = null
    /**
     * Holds the load and remove subscriptions so onCleared can dispose them, which stops their
     * callbacks from writing LiveData after the ViewModel is gone.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    private val loading = MutableLiveData<Boolean>()
    private val isRemoving = MutableLiveData<Boolean>()
    /**
     * Seeded from preferences once at construction and changed only by refreshPreference;
     * loadPasses refuses to run unless it holds true.
     */
    private val preferenceFlag = MutableLiveData<Boolean>(generalPreferencesManager.isFirstSyncSucceeded)

    private val redeemPassModels = MutableLiveData<List<ExtendedPassModel>>()

    private val navigationAction = MutableLiveData<OneTimeValue<RedeemPassAction>>()
    private val errorState = MutableLiveData<OneTimeValue<ErrorType>>()
    private val addPassManuallyEvent = MutableLiveData<OneTimeValue<AddPassAction>>()

    private val magicLinkViewData: LiveData<MagicLinkViewData> =
        Transformations.map(redeemPassModels) { list: List<ExtendedPassModel> ->
            val unredeemed = list.filter { it.passData == null }
            // True only when exactly one pass lacks passData: one unredeemed among three passes
            // gives true, two unredeemed gives false, none gives false.
            val isSingle = unredeemed.size == 1
            MagicLinkViewData(buildItems(list), isSingle)
        }

    /**
     * Reads the latest list value; it is true when any pass has null passData and false when the
     * list is empty.
     */
    private val hasPassesToRedeem: LiveData<Boolean> =
        Transformations.map(redeemPassModels) { _ ->
            redeemPassModels.value?.any { it.passData == null } ?: false
        }

    /**
     * Combines the load and removal flags through anyTrue so one LiveData can drive a single
     * progress state.
     */
    private val isProcessing: LiveData<Boolean> =
        anyTrue(listOf(loading, isRemoving))

    /**
     * Each action method posts a new event wrapping its action type, the pass id and the stored
     * URI string, which is null if no URI has been received yet.
     */
    fun activatePass(passId: String) {
        navigationAction.setValue(
            OneTimeValue(
                RedeemPassAction(
                    PassActionType.ACTIVATE_PASS,
                    passId,
                    magicLinkUri?.toString()
                )
            )
        )
    }

    fun connectTrip(passId: String) {
        navigationAction.setValue(
            OneTimeValue(
                RedeemPassAction(
                    PassActionType.CONNECT_TRIP,
                    passId,
                    magicLinkUri?.toString()
                )
            )
        )
    }

    fun showPassDetails(passId: String) {
        navigationAction.setValue(
            OneTimeValue(
                RedeemPassAction(
                    PassActionType.SHOW_PASS_DETAILS,
                    passId,
                    magicLinkUri?.toString()
                )
            )
        )
    }

    fun removePass(passId: String) {
        // Set before subscribing; both onRemoveComplete and onRemoveError reset it.
        isRemoving.setValue(true)
        compositeDisposable.add(
            removePassUseCase.deletePass(passId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ onRemoveComplete() }, { onRemoveError(it) })
        )
    }

    /**
     * Does not load anything by itself; follow with reloadPasses to load once the flag has become
     * true.
     */
    fun refreshPreference() {
        preferenceFlag.setValue(generalPreferencesManager.isFirstSyncSucceeded)
    }

    fun resetUriHandled() {
        uriHandled = false
    }

    /**
     * Splits passes into four groups by passData. Passes with null passData come first in input
     * order, followed by a footer. Then REDEEMED, BLOCKED and EXPIRED passes each follow their own
     * header, and an empty group adds no header. Passes whose state is none of these three appear
     * nowhere. Example: one unredeemed and one expired pass give [pass, footer, expired header,
     * pass]; an empty input gives an empty list.
     */
    fun buildItems(items: List<ExtendedPassModel>): List<PassListItem> {
        val result = ArrayList<PassListItem>()

        val unredeemed = items
            .filter { it.passData == null }
            .map { PassListItem.PassItem(it) }

        // The date comparators dereference passData with !!, which is only reached for these
        // filtered groups, where the state match already proved passData non-null.
        val redeemed = items
            .filter { it.passData?.state == PassStatus.REDEEMED }
            .sortedWith(PassIdTieBreaker(ReadyDateComparator()))
            .map { PassListItem.PassItem(it) }

        val blocked = items
            .filter { it.passData?.state == PassStatus.BLOCKED }
            .sortedWith(BlockedTieBreaker(BlockedDateComparator()))
            .map { PassListItem.PassItem(it) }

        val expired = items
            .filter { it.passData?.state == PassStatus.EXPIRED }
            .sortedWith(ExpiredTieBreaker(ExpiryDateComparator()))
            .map { PassListItem.PassItem(it) }

        if (unredeemed.isNotEmpty()) {
            result.addAll(unredeemed)
            result.add(PassListItem.FooterItem())
        }
        if (redeemed.isNotEmpty()) {
            result.add(PassListItem.HeaderItem(PassSection.HEADER_NOT_READY))
            result.addAll(redeemed)
        }
        if (blocked.isNotEmpty()) {
            result.add(PassListItem.HeaderItem(PassSection.HEADER_BLOCKED))
            result.addAll(blocked)
        }
        if (expired.isNotEmpty()) {
            result.add(PassListItem.HeaderItem(PassSection.HEADER_EXPIRED))
            result.addAll(expired)
        }

        return result
    }

    fun onUriReceived(uri: Uri) {
        if (!uriHandled) {
            uriHandled = true
            magicLinkUri = uri
            loadPasses()
        }
    }

    fun reloadPasses() {
        loadPasses()
    }

    fun addPassManually() {
        addPassManuallyEvent.setValue(OneTimeValue(AddPassAction.ADD_PASS_MANUALLY_LINK))
        analyticsService.trackEvent("Activation_Link_Add_Manually_Press")
    }

    private fun loadPasses() {
        // Returns silently when no URI is stored or the flag is not true, leaving loading
        // untouched.
        val uri = magicLinkUri ?: return
        val allowed = preferenceFlag.value
        if (allowed != true) {
            return
        }

        // Raised before subscribing so isProcessing covers the whole parse and build chain;
        // onPassesLoaded and onLoadError both lower it.
        loading.setValue(true)
        compositeDisposable.add(
            createObservable {
                parseMagicLink.parsePasses(uri)
            }
                .flatMap { parsed ->
                    getMagicLinkPassesUseCase.buildMagicLinkItems(parsed)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ passes ->
                    onPassesLoaded(passes)
                }, { error ->
                    onLoadError(error)
                })
        )
    }

    private fun onPassesLoaded(passes: List<ExtendedPassModel>) {
        loading.setValue(false)
        // Replacing the list makes both mapped LiveData values recompute from it.
        redeemPassModels.setValue(passes)
    }

    /**
     * Load failures are only logged: no errorState event is posted and the previous list stays
     * shown.
     */
    private fun onLoadError(error: Throwable) {
        loading.setValue(false)
        Logger.errorThrowable(error)
    }

    private fun onRemoveComplete() {
        isRemoving.setValue(false)
        // Reloads from the same stored URI so the list reflects the deletion; the same URI and
        // flag guards apply.
        loadPasses()
    }

    private fun onRemoveError(error: Throwable) {
        isRemoving.setValue(false)
        // NoConnectionException maps to CONNECTION_ERROR; any other failure maps to
        // REMOVE_PASS_ERROR.
        val errorType = if (error is NoConnectionException) {
            ErrorType.CONNECTION_ERROR
        } else {
            ErrorType.REMOVE_PASS_ERROR
        }
        errorState.setValue(OneTimeValue(errorType))
    }

    fun getAddPassManuallyEvent(): LiveData<OneTimeValue<AddPassAction>> = addPassManuallyEvent

    fun getHasPassesToRedeem(): LiveData<Boolean> = hasPassesToRedeem

    /**
     * Counted from the current value on each call rather than observed; 0 before any load.
     */
    fun getUnredeemedCount(): Int = redeemPassModels.value
        ?.count { it.passData == null }
        ?: 0

    fun getNavigationAction(): LiveData<OneTimeValue<RedeemPassAction>> = navigationAction

    fun getPreferenceFlag(): LiveData<Boolean> = preferenceFlag

    fun getMagicLinkViewData(): LiveData<MagicLinkViewData> = magicLinkViewData

    fun getIsProcessing(): LiveData<Boolean> = isProcessing

    data class RedeemPassAction(
        val passActionType: PassActionType,
        val passId: String,
        val uriString: String?
    )

    data class MagicLinkViewData(
        val items: List<PassListItem>,
        val isInitialSelected: Boolean
    )

    enum class AddPassAction {
        ADD_PASS_MANUALLY_LINK
    }

    enum class ErrorType {
        CONNECTION_ERROR,
        REMOVE_PASS_ERROR,
        INVALID_SCHEMA
    }

    enum class PassSection {
        HEADER_NOT_READY,
        HEADER_BLOCKED,
        HEADER_EXPIRED;

        fun getImageRes(): Int = when (this) {
            HEADER_NOT_READY -> eu.interrail.tortevia.R.drawable.ic_pass_in_progress
            HEADER_BLOCKED -> eu.interrail.tortevia.R.drawable.ic_pass_blocked
            HEADER_EXPIRED -> eu.interrail.tortevia.R.drawable.ic_pass_expired
        }

        fun getMessageRes(): Int = when (this) {
            HEADER_NOT_READY -> eu.interrail.tortevia.R.string.mypass_overview_section_redeemed_title
            HEADER_BLOCKED -> eu.interrail.tortevia.R.string.mypass_overview_section_blocked_title
            HEADER_EXPIRED -> eu.interrail.tortevia.R.string.mypass_overview_section_expired_title
        }
    }

    /**
     * Each subclass hands its fixed ItemType to the base constructor, so type always matches the
     * subclass.
     */
    sealed class PassListItem(val type: ItemType) {
        enum class ItemType(val value: Int) {
            PASSTYPE(0),
            HEADERTYPE(1),
            FOOTERTTYPE(2)
        }

        class PassItem(val data: ExtendedPassModel) : PassListItem(ItemType.PASSTYPE)
        class HeaderItem(val data: PassSection) : PassListItem(ItemType.HEADERTYPE)
        class FooterItem : PassListItem(ItemType.FOOTERTTYPE)
    }

    // Comparators; the tie breakers fall back to first name plus last name when the wrapped comparator finds a tie
    private class PassIdTieBreaker(private val comparator: Comparator<ExtendedPassModel>) :
        Comparator<ExtendedPassModel> {
        /**
         * The tie fallback joins first and last name with no separator and compares the strings by
         * character code: "AnnLee" vs "AnnaLee" differ at 'L' (76) and 'a' (97), so AnnLee sorts
         * first.
         */
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                val name1 = o1.firstName + o1.lastName
                val name2 = o2.firstName + o2.lastName
                result = compareValues(name1, name2)
            }
            return result
        }
    }

    private class BlockedTieBreaker(private val comparator: Comparator<ExtendedPassModel>) :
        Comparator<ExtendedPassModel> {
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                val name1 = o1.firstName + o1.lastName
                val name2 = o2.firstName + o2.lastName
                result = compareValues(name1, name2)
            }
            return result
        }
    }

    private class ExpiredTieBreaker(private val comparator: Comparator<ExtendedPassModel>) :
        Comparator<ExtendedPassModel> {
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                val name1 = o1.firstName + o1.lastName
                val name2 = o2.firstName + o2.lastName
                result = compareValues(name1, name2)
            }
            return result
        }
    }

    private class ExpiryDateComparator : Comparator<ExtendedPassModel> {
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            val endDate1 = o1.passData!!.endDate
            val endDate2 = o2.passData!!.endDate
            // Arguments are swapped, so expired passes sort latest end date first, unlike the
            // ascending redeemed and blocked groups; if endDate is nullable, compareValues ranks
            // null lowest, putting such passes last here.
            return compareValues(endDate2, endDate1)
        }
    }

    private class ReadyDateComparator : Comparator<ExtendedPassModel> {
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            val expirationDate1 = o1.passData!!.expirationDate
            val expirationDate2 = o2.passData!!.expirationDate
            // Ascending by expirationDate, earliest first.
            return compareValues(expirationDate1, expirationDate2)
        }
    }

    private class BlockedDateComparator : Comparator<ExtendedPassModel> {
        override fun compare(o1: ExtendedPassModel, o2: ExtendedPassModel): Int {
            val expirationDate1 = o1.passData!!.expirationDate
            val expirationDate2 = o2.passData!!.expirationDate
            // Same ascending expirationDate order as ReadyDateComparator.
            return compareValues(expirationDate1, expirationDate2)
        }
    }
}
