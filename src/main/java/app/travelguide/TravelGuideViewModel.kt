/*
 * Exposes travel guide screen state as LiveData, plus one-shot navigation and error events.
 * loadData runs both use case loads in one viewModelScope coroutine. Each load toggles its own
 * progress flag and publishes its list, and a LoadFailure is turned into a LoadError event rather
 * than state. UI actions only post events, and the nested factory builds the view model around a
 * supplied use case.
 */
package app.travelguide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.SingleLiveEvent
import guide.GuideCity
import guide.GuideItem
import guide.GuideRoute
import guide.GuideTip

class TravelGuideViewModel(
    private val travelGuideUseCase: TravelGuideUseCase
) : ViewModel() {

    /**
     * This is the private mutable holder; state exposes the same object through the
     * TravelGuideState interface.
     */
    private val stateHolder = TravelGuideStateHolder()

    val state: TravelGuideState = stateHolder
    val events = SingleLiveEvent<TravelGuideEvent>()

    fun loadData() {
        // The two loads run in sequence, so travel tips start only after the routes load finishes
        // or fails, and a route error is posted before any tip error.
        viewModelScope.launch {
            loadGreenRoutes()
            loadTravelTips()
        }
    }

    fun selectCity(guideCity: GuideCity) {
        events.postValue(TravelGuideEvent.ShowCity(guideCity))
    }

    fun backToList() {
        events.postValue(TravelGuideEvent.RetryEvent)
    }

    fun retry() {
        events.postValue(TravelGuideEvent.DismissEvent)
    }

    fun openMap() {
        events.postValue(TravelGuideEvent.OpenMapEvent)
    }

    fun openTravelTips() {
        events.postValue(TravelGuideEvent.OpenTravelTipsEvent)
    }


    fun showGuideList(guideListModel: GuideItem) {
        events.postValue(TravelGuideEvent.ShowGuideList(guideListModel))
    }

    private suspend fun loadGreenRoutes() {
        try {
            stateHolder.isLoading.value = true
            val list = travelGuideUseCase.loadGreenRoutes()
            stateHolder.guideList.setValue(list)
        } catch (error: TravelGuideUseCase.LoadFailure) {
            // The value is assigned directly instead of posted, because this code runs on
            // viewModelScope's main dispatcher, where setValue delivers at once.
            events.value = TravelGuideEvent.LoadError(error)
        } finally {
            // This clears the loading flag whether the load succeeded or threw.
            stateHolder.isLoading.value = false
        }
    }

    private suspend fun loadTravelTips() {
        stateHolder.isRefreshing.value = true
        try {
            val list = travelGuideUseCase.loadTravelTips()
            stateHolder.travelTips.setValue(list)
        } catch (error: TravelGuideUseCase.LoadFailure) {
            events.value = TravelGuideEvent.LoadError(error)
        } finally {
            stateHolder.isRefreshing.value = false
        }
    }

    class TravelGuideViewModelFactory(
        private val travelGuideUseCase: TravelGuideUseCase
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts TravelGuideViewModel or one of its supertypes, such as
            // ViewModel itself; any other class throws.
            if (modelClass.isAssignableFrom(TravelGuideViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TravelGuideViewModel(travelGuideUseCase) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    private class TravelGuideStateHolder : TravelGuideState {
        /**
         * Both flags start true, so observers see progress before loadData is first called.
         */
        override val isLoading = MutableLiveData(true)
        override val isRefreshing = MutableLiveData(true)
        override val guideList = MutableLiveData<List<GuideRoute>>()
        override val travelTips = MutableLiveData<List<GuideTip>>()
    }

    sealed class TravelGuideEvent {
        object RetryEvent : TravelGuideEvent()
        object DismissEvent : TravelGuideEvent()
        class LoadError(val exception: TravelGuideUseCase.LoadFailure) : TravelGuideEvent()
        object OpenMapEvent : TravelGuideEvent()
        object OpenTravelTipsEvent : TravelGuideEvent()
        class ShowGuideList(val guideList: GuideItem) : TravelGuideEvent()
        class ShowCity(val city: GuideCity) : TravelGuideEvent()
    }

    interface TravelGuideState {
        val isLoading: MutableLiveData<Boolean>
        val isRefreshing: MutableLiveData<Boolean>
        val travelTips: MutableLiveData<List<GuideTip>>
        val guideList: MutableLiveData<List<guide.GuideRoute>>
    }
}
