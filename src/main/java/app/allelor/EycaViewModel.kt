/*
 * Drives the EYCA card screen: it loads any stored card when created and activates a card on
 * request, both keyed by the user's full name and date of birth. Card results go into cardData as
 * Loading, then Success or Error, and a card status is derived from them. One-off outcomes such as
 * an error, no network, activation or the external site go through state. Name and birth date are
 * looked up once and cached in the public fields.
 */
package app.allelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.MyAccountUserUseCase
import app.account2.MyAccountUser
import app.analytics.AnalyticsTracker
import app.ixdator.storage.PassDataSource
import app.network.graphql.NetworkUtils
import nl.obrorex.eurail.data.source.models.EycaCard
import nl.obrorex.eurail.data.source.models.Traveller
import nl.obrorex.eurail.data.source.models.formatFullName
import app.ticket.GetPassesUseCase
import app.ui.SingleLiveEvent
import app.ui2.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

class EycaViewModel(
    private val networkUtils: NetworkUtils,
    private val eycaDataSource: PassDataSource,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val getPassesUseCase: GetPassesUseCase,
    private val analyticsService: AnalyticsTracker
) : ViewModel() {

    /**
     * Lets the view observe the derived status while the view model writes raw results into
     * cardData.
     */
    abstract class CardStatusSource {
        abstract val status: LiveData<CardStatus>
        abstract val cardData: MutableLiveData<Resource<EycaCard?>>
    }

    private class DefaultCardStatusSource : CardStatusSource() {

        override val cardData = MutableLiveData<Resource<EycaCard?>>(null)

        override val status: LiveData<CardStatus> =
            Transformations.map(cardData) { mapToCardStatus(it) }

        /**
         * Any result whose data is null maps to NONE. Only an expiry date strictly before today
         * counts as EXPIRED, so a card expiring today is still ACTIVE.
         */
        private fun mapToCardStatus(it: Resource<EycaCard?>): CardStatus {
            val card = it.data ?: return CardStatus.NONE
            return if (card.expiryDate.isBefore(LocalDate.now())) {
                CardStatus.EXPIRED
            } else {
                CardStatus.ACTIVE
            }
        }
    }

    sealed class ActivationState {
        object Error : ActivationState()
        object NoNetwork : ActivationState()
        object Activated : ActivationState()
        object ExternalSite : ActivationState()
    }

    /**
     * When these are set, loadDateOfBirth and loadFullname return them without any lookup.
     */
    var dateOfBirth: LocalDate? = null
    var fullName: String? = null

    val state = SingleLiveEvent<ActivationState>()
    /**
     * Must be declared before the init block, because property initializers and init run in source
     * order and checkActivation uses this source.
     */
    val cardStatusSource: CardStatusSource = createCardStatusSource()

    init {
        checkActivation()
    }

    private fun createCardStatusSource(): CardStatusSource {
        return DefaultCardStatusSource()
    }


    private fun checkActivation() {
        // setValue runs on the calling thread, so observers see Loading at once; the coroutine
        // below is off the main thread and so uses postValue.
        cardStatusSource.cardData.setValue(Resource.Loading())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                var card: EycaCard? = null
                // With no stored pass this posts Success(null), which the status maps to NONE.
                if (eycaDataSource.hasStoredPass()) {
                    card = eycaDataSource.getPass(loadFullname(), loadDateOfBirth())
                }
                cardStatusSource.cardData.postValue(Resource.Success(card))
            } catch (e: Throwable) {
                cardStatusSource.cardData.postValue(Resource.Error())
                state.postValue(ActivationState.Error)
            }
        }
    }

    private suspend fun getDeuPassTraveller(): Traveller? {
        return getPassesUseCase.getDeuPass()?.traveller
    }

    private suspend fun fetchMyAccountUser(): MyAccountUser? {
        return myAccountUserUseCase.getCurrentUser()
    }

    fun activateCard() {
        // Returns before setting Loading, so the shown card status stays unchanged while offline.
        if (!networkUtils.isNetworkAvailable()) {
            state.setValue(ActivationState.NoNetwork)
            return
        }
        cardStatusSource.cardData.setValue(Resource.Loading())
        analyticsService.trackEventWithNetworkStatus("EYCA_Activation")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val card = eycaDataSource.activatePass(loadFullname(), loadDateOfBirth())
                cardStatusSource.cardData.postValue(Resource.Success(card))
                state.postValue(ActivationState.Activated)
            } catch (e: Throwable) {
                state.postValue(ActivationState.Error)
                cardStatusSource.cardData.postValue(Resource.Error())
            }
        }
    }

    suspend fun loadDateOfBirth(): LocalDate? = withContext(Dispatchers.IO) {
        var date = dateOfBirth
        if (date != null) {
            return@withContext date
        }

        // The DEU pass traveller is tried only when remember-me is off, and the account user is
        // the fallback. A null from both is stored as null, so the next call looks up again.
        date = if (!myAccountUserUseCase.isRememberMeEnabled) {
            getPassesUseCase.getDeuPass()?.traveller?.birthDate
        } else {
            null
        }

        if (date != null) {
            dateOfBirth = date
            return@withContext dateOfBirth
        }

        date = fetchMyAccountUser()?.dateOfBirth
        dateOfBirth = date

        return@withContext dateOfBirth
    }

    suspend fun loadFullname(): String = withContext(Dispatchers.IO) {
        fullName?.let {
            return@withContext it
        }
        val name = if (!myAccountUserUseCase.isRememberMeEnabled) {
            getDeuPassTraveller()?.formatFullName()
        } else {
            null
        }

        // If neither source has a name, fullName stays null and "" is returned, so a later call
        // retries the lookup.
        fullName = name ?: fetchMyAccountUser()?.fullName

        return@withContext fullName ?: ""
    }

    /**
     * Only tracks the event and signals the view; no network check is made here.
     */
    fun openExternalWebsite() {
        analyticsService.trackEventWithNetworkStatus("EYCA_external_website")
        state.setValue(ActivationState.ExternalSite)
    }
}
