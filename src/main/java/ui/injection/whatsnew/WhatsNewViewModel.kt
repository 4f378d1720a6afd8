/*
 * Holds the state of the what's-new screens and publishes it as UiState events through a single
 * event stream. showNavigationIfNeeded emits the menu items, each of which carries a reference to
 * one of the two loaders. loadNewFeatures emits a fixed list built from resources.
 * loadReleaseNotes fetches a string from the repository in viewModelScope, sets a loading flag
 * around the call, and emits either the notes or Idle.
 */
package ui.injection.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.launch
import app.ui2.Logger
import nav.NavRegularItem
import app.network.graphql.NetworkUtils
import newfeatures.NewFeatureItem
import app.data.remote.AwsStringRepository
import app.ui.SingleLiveEvent

/**
 * Shows list of navigation items for users to access what's new section.
 * When any of them is selected it emits proper state
 */
class WhatsNewViewModel(
    private val networkUtils: NetworkUtils,
    private val releaseNotesRepository: AwsStringRepository
) : ViewModel() {

    val uiEvents: SingleLiveEvent<UiState> = SingleLiveEvent()

    /**
     * Built at construction with its flag set to false; only loadReleaseNotes writes to it
     * afterwards.
     */
    val loadingState = createLoadingState(uiEvents)

    fun showNavigationIfNeeded() {
        // retrieve loaded data if any or show nav items
        if (uiEvents.hasNoValue()) {
            showNavigationItems()
        }
    }

    private fun loadNewFeatures() {
        // A fixed single entry made of drawable, title and description resources; nothing is
        // fetched.
        val newFeaturesItems = listOf(
            NewFeatureItem(
                R.drawable.newfeatures_feature01,
                R.string.newfeatures_feature01_title,
                R.string.newfeatures_feature01_description
            )
        )
        uiEvents.value = UiState.ShowNewFeatures(newFeaturesItems)
    }

    private fun loadReleaseNotes() {
        viewModelScope.launch {
            loadingState.isLoading().value = true

            runCatching {
                // NETWORK_FIRST asks AppSync to try the network before any cached response; any
                // exception thrown here is caught by runCatching and sent to onFailure.
                releaseNotesRepository.fetchStringValue(AppSyncResponseFetchers.NETWORK_FIRST)
            }
                .onSuccess {
                    // An empty result emits nothing, so the screen stays as it was and only the
                    // progress bar is hidden.
                    if (it.isNotEmpty()) {
                        uiEvents.value = UiState.ShowReleaseNotes(it)
                    }
                    loadingState.isLoading().value = false
                }
                .onFailure {
                    // With no connection the UI receives Idle and shows the offline dialog; with a
                    // connection the failure is only logged and no event is emitted.
                    if (!networkUtils.isNetworkAvailable()) {
                        uiEvents.value = UiState.Idle
                    } else {
                        Logger.error("Error while getting release notes, reason: ${it.message}")
                    }
                    loadingState.isLoading().value = false
                }
        }
    }

    private fun showNavigationItems() {
        val navItems = listOf(
            NavRegularItem(R.string.whatsnew_newfeatures_title, ::loadNewFeatures),
            NavRegularItem(R.string.whatsnew_releasenotes_title, ::loadReleaseNotes)
        )
        uiEvents.value = UiState.ShowWhatsNew(navItems)
    }

    private fun createLoadingState(data: LiveData<UiState>): LoadingState = object : LoadingState() {
        private val isLoading = MutableLiveData(false)
        override fun isLoading(): MutableLiveData<Boolean> = isLoading
    }

    // UI model
    sealed class UiState {
        data class ShowNewFeatures(val newFeaturesItems: List<NewFeatureItem>) : UiState()
        data class ShowReleaseNotes(val data: String) : UiState()
        data class ShowWhatsNew(val navItems: List<NavRegularItem>) : UiState()

        /** Emitted when loading release notes failed while the network is unavailable. */
        object Idle : UiState()
    }

    abstract class LoadingState {
        /**
         * Implementations return the same MutableLiveData on every call, so the code that writes
         * the flag and the code that observes it share one value.
         */
        abstract fun isLoading(): MutableLiveData<Boolean>
    }
}
