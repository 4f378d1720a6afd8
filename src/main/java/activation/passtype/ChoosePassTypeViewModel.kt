/*
 * Keeps the state of a screen where the user picks a mobile or a paper pass and turns user actions
 * into one-off navigation and error events. The view writes the two selection flags through the
 * setters, and the derived LiveData in the state object recompute from them. On continue, the
 * current flags decide which pass flow event is sent. Loading the first-day FAQ runs in
 * viewModelScope, raising the loading flag before the coroutine starts and lowering it in a
 * finally block, so it is cleared whether the fetch succeeds or fails.
 */
package activation.passtype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.ext.anyTrue
import app.di.presenter.FaqFetcher
import app.faq2.FaqItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.ui.SingleLiveEvent
import app.network.graphql.NetworkUtils
import app.ui2.Logger

class ChoosePassTypeViewModel(
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
) : ViewModel() {

    /**
     * Built once per view model, so every observer sees the same LiveData instances.
     */
    val state: ChoosePassTypeState = ChoosePassTypeStateImpl()

    val events = SingleLiveEvent<ChoosePassTypeEvent>()

    fun reset() {
        events.value = ChoosePassTypeEvent.Reset
    }

    fun setMobileSelected(value: Boolean) {
        state.mobileSelected.value = value
    }

    /**
     * The two checks are independent: if both flags are true, both events are assigned, the mobile
     * one first and the paper one last; if neither is true, no event is sent.
     */
    fun continueSelection() {
        val mobileSelected = state.mobileSelected.value
        if (mobileSelected == true) {
            events.value = ChoosePassTypeEvent.OpenMobilePassFlow
        }

        val paperSelected = state.paperSelected.value
        if (paperSelected == true) {
            events.value = ChoosePassTypeEvent.OpenPaperPassFlow
        }
    }

    fun setPaperSelected(value: Boolean) {
        state.paperSelected.value = value
    }

    /**
     * Uses setValue here, so it must be called on the main thread; the coroutine body uses
     * postValue for its writes.
     */
    fun openFirstDayFaq() {
        state.loading.value = true

        viewModelScope.launch {
            try {
                // Suspends until the Rx source emits; an error from it lands in the catch below.
                val faq = getFaqUseCase.whyConnectPassToMyTrip.await()
                events.postValue(ChoosePassTypeEvent.FaqLoaded(faq))
            } catch (exception: Throwable) {
                Logger.errorThrowable(exception)
                // The error event depends on connectivity at the moment of failure: online gives
                // FaqLoadError, offline gives NoNetworkError.
                events.postValue(
                    if (networkUtils.isOnline) {
                        ChoosePassTypeEvent.FaqLoadError
                    } else {
                        ChoosePassTypeEvent.NoNetworkError
                    }
                )
            } finally {
                state.loading.postValue(false)
            }
        }
    }

    abstract class ChoosePassTypeState {
        abstract val paperSelected: MutableLiveData<Boolean>
        abstract val mobileSelected: MutableLiveData<Boolean>
        abstract val paperSelectedLive: LiveData<Boolean>
        abstract val anySelected: LiveData<Boolean>
        abstract val loading: MutableLiveData<Boolean>
    }

    class ChoosePassTypeStateImpl : ChoosePassTypeState() {

        override val loading = MutableLiveData(false)

        override val mobileSelected = MutableLiveData(false)

        override val paperSelected = MutableLiveData(false)

        /**
         * Passes paperSelected through unchanged, exposing it as a read-only LiveData.
         */
        override val paperSelectedLive = Transformations.map(paperSelected) { it }

        /**
         * Derived from both flags through anyTrue, so it updates whenever either selection
         * changes.
         */
        override val anySelected = listOf(mobileSelected, paperSelected).anyTrue
    }

    sealed class ChoosePassTypeEvent {
        object Reset : ChoosePassTypeEvent()
        object OpenPaperPassFlow : ChoosePassTypeEvent()
        object OpenMobilePassFlow : ChoosePassTypeEvent()
        object FaqLoadError : ChoosePassTypeEvent()
        object NoNetworkError : ChoosePassTypeEvent()
        class FaqLoaded(val faq: FaqItem) : ChoosePassTypeEvent()
    }

    class ChoosePassTypeViewModelFactory(
        private val networkUtils: NetworkUtils,
        private val getFaqUseCase: FaqFetcher,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class, or a supertype of it, is accepted; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(ChoosePassTypeViewModel::class.java)) {
                return ChoosePassTypeViewModel(
                    networkUtils = networkUtils,
                    getFaqUseCase = getFaqUseCase,
                ) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
