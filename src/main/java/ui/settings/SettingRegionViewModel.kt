/*
 * Lets the user pick a rail network brand in settings and saves the choice. On creation a
 * coroutine finds the starting brand, from the signed-in account or else from stored preferences,
 * and posts it into the shared state LiveData. selectBrand changes that state. confirmSelection
 * compares it with the starting brand, saves only a change, and emits a one-shot RegionConfirmed
 * event either way.
 */
package ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.MyAccountUserUseCase
import app.factory.UserLoginPreference
import app.pass.RailNetwork
import app.ui.SingleLiveEvent
import app.ui.ext.mutate
import app.ui2.Logger
import app.ui2.ProviderPreferences
import kotlinx.coroutines.launch

class SettingRegionViewModel(
    val passManager: ProviderPreferences,
    val userLoginPreference: UserLoginPreference,
    val myAccountUserUseCase: MyAccountUserUseCase
) : ViewModel() {

    val stateHolder: RegionStateProvider = createStateHolder()
    val uiState = SingleLiveEvent<RegionState>()

    lateinit var initialValue: RailNetwork

    init {
        viewModelScope.launch {
            if (!userLoginPreference.isSignedIn()) {
                initialValue = passManager.getProvider()
            } else {
                initialValue =
                    RailNetwork.fromDataName(
                        try {
                            // If fetching the account fails, or the user or brand is null, the
                            // elvis operator below falls back to the stored provider.
                            myAccountUserUseCase.getCurrentUser()?.brand
                        } catch (ex: Exception) {
                            Logger.error("Something went wrong when fetching the brand")
                            null
                        }) ?: passManager.getProvider()
            }

            // Posting is asynchronous, so state.value may still be null right after this call.
            stateHolder.state.postValue(
                RegionStateData(initialValue))
        }
    }

    private fun createStateHolder(): RegionStateProvider = object : RegionStateProvider {
        override val state = MutableLiveData<RegionStateData>()
    }

    fun confirmSelection() {
        // With no state value nothing is emitted. A brand equal to the starting one emits
        // RegionConfirmed with a null name and saves nothing.
        stateHolder.state.value?.brand?.let {
            if (initialValue != it) {
                updateBrand(it)
                // This name is read after updateBrand, so the local provider has already been set
                // to the new brand.
                uiState.value = RegionState.RegionConfirmed(passManager.getFirebaseProviderName())
            } else {
                uiState.value = RegionState.RegionConfirmed()
            }
        }
    }

    private fun updateBrand(brand: RailNetwork) {
        // The remote change runs in its own coroutine, and its failure is only logged. The local
        // provider below is set at once either way, so the two can disagree.
        if (userLoginPreference.isSignedIn()) {
            viewModelScope.launch {
                try {
                    myAccountUserUseCase.changeBrand(brand)
                } catch (e: Exception) {
                    Logger.errorWithCause(e, "Can not update brand")
                }
            }
        }
        passManager.setProvider(brand)
    }

    fun selectBrand(brand: RailNetwork) {
        stateHolder.state.mutate {
            this.brand = brand
        }
    }

    class RegionViewModelFactory(
        private val passManager: ProviderPreferences,
        private val userLoginPreference: UserLoginPreference,
        private val myAccountUserDataSource: MyAccountUserUseCase
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SettingRegionViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingRegionViewModel(
                    passManager,
                    userLoginPreference,
                    myAccountUserDataSource
                ) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    sealed class RegionState {
        data class RegionConfirmed(val newFireBaseProviderName: String? = null) : RegionState()
    }

    /**
     * brand is a var so that selectBrand can assign it in place.
     */
    data class RegionStateData(var brand: RailNetwork)

    interface RegionStateProvider {
        val state: MutableLiveData<RegionStateData>
    }
}
