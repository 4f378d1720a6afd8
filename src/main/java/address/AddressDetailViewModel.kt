/*
 * View model for an address form. It turns field input into the flags of AddressDetailState and
 * maps country and region positions onto a sorted country list and the regions the repository
 * returns. It then builds a UserAddress on save. setAddress loads an existing address: it marks
 * the fields valid, selects its country through selectCountry, and then restores the region
 * position. A new address, which has an empty id, is sent to the use case in a coroutine. An
 * existing one is only emitted as AddressValidated. All results reach observers through events.
 */
package address

import address2.UserAddress
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.address.UserAddressUseCase
import app.address.UserAddressUseCase.UserAddressException
import app.countries.Country
import app.countries.CountryRepository
import app.locale.CountryNames
import app.locale.ResourceProvider
import app.ui.SingleLiveEvent
import app.ui.ext.CountryCodes
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime

class AddressDetailViewModel(
    private val userAddressUseCase: UserAddressUseCase,
    private val countryProvider: CountryRepository,
    private val languageProvider: ResourceProvider
) : ViewModel() {

    /**
     * Set only by setAddress. saveAddress reads its id to choose between creating the address and
     * emitting it.
     */
    private var currentAddress: UserAddress? = null

    val events = SingleLiveEvent<AddressDetailAction>()

    val state = createState()

    val address: UserAddress? get() = currentAddress

    /**
     * Sorted by name as localized with the provider's resources, so spinner position i+1 is
     * countries[i].
     */
    val countries = countryProvider.addressCountries().sortedWith(Comparator { country, country2 ->
        compareValues(country.localizedName(languageProvider.resources2), country2.localizedName(languageProvider.resources2))
    })

    fun addAddress(address: UserAddress) {
        // Set at once, before the coroutine starts. The finally block posts false on success and
        // on either failure.
        state.loading.value = true
        viewModelScope.launch {
            try {
                val createdAddress = userAddressUseCase.addAddress(address)
                events.postValue(AddressDetailAction.AddressLoaded(createdAddress))
            } catch (userAddressRemote: UserAddressException.RemoteException) {
                events.postValue(AddressDetailAction.AddressSaveFailed(address))
            } catch (e: UserAddressException) {
                events.postValue(AddressDetailAction.AddressFailed(e))
            } finally {
                state.loading.postValue(false)
            }
        }
    }

    fun validateStreet(street: String) {
        // Any non-empty text is valid, including whitespace only.
        state.streetValid.value = street.isNotEmpty()
    }

    // Region index to restore once the regions of the selected country are loaded
    private var pendingRegionIndex = 0

    fun selectCountry(index: Int) {
        if (index == 0) {
            state.countryPicked.value = false
        }
        // A region position stored by setAddress is applied once, on the next non-zero selection,
        // and then cleared. Later country changes start at region 0.
        if (pendingRegionIndex != 0 && index != 0) {
            state.regionIndex.value = pendingRegionIndex
            pendingRegionIndex = 0

        } else {
            state.regionIndex.value = 0
        }
        // Position 0, or one past the list, returns here and leaves stateList and regionRequired
        // as they were.
        val country = countries.getOrNull(index - 1) ?: return
        state.countryPicked.value = true

        val regions = countryProvider.statesOf(country.code)

        // When a country has no region list, regionRequired becomes true, which lets canSave pass
        // without a region.
        if (regions != null) {
            state.regionRequired.value = false
            state.stateList.value = regions.toList()
        } else {
            state.stateList.value = null
            state.regionRequired.value = true
        }
    }


    fun validateAdditional(additional: String) {
        state.additionalValid.value = additional.isNotEmpty()
    }

    fun updateRegionRequired(index: Int) {
        // With a null or empty list the flag is always true. Otherwise it is true only for a
        // non-zero pick; for example, a list of 5 with position 0 gives false, which blocks
        // canSave.
        val canHaveRegion = state.stateList.value?.isNotEmpty() ?: false
        if (!canHaveRegion) {
            state.regionRequired.value = true
            return
        }
        if (index != 0) {
            state.regionRequired.value = true
        } else {
            state.regionRequired.value = false
        }
    }

    fun validateCity(city: String) {
        state.cityValid.value = city.isNotEmpty()
    }

    fun saveAddress(
        selectedCountry: Any?,
        regionSelectState: Any?,
        street: String,
        additional: String,
        postalCode: String,
        city: String,
        defaultBilling: Boolean,
        defaultShipping: Boolean
    ) {

        // The cast throws if selectedCountry is null or is not a Country.
        val country = CountryCodes.normalize((selectedCountry as Country).code)
        // An empty region becomes null. A value that is not a String makes the cast throw.
        val region = (regionSelectState as String?).let { if (it.isNullOrEmpty()) null else it }
        // An empty id marks the address as new; see the check below.
        val id = currentAddress?.id ?: ""
        val address = UserAddress(
            id,
            country,
            region,
            city,
            street,
            additional,
            postalCode,
            defaultBilling,
            defaultShipping,
            OffsetDateTime.now()
        )

        if (address.id.isEmpty()) {
            addAddress(address)

        } else {
            events.value = AddressDetailAction.AddressValidated(address)
        }

    }

    fun setAddress(address: UserAddress?) {
        currentAddress = address
        // Passing null clears currentAddress but leaves all flags untouched.
        if (address == null) return

        state.cityValid.value = true
        state.additionalValid.value = true
        state.streetValid.value = true

        // If no country matches, the result is -1, so position 0 is selected and no country is
        // picked.
        val index = countries.indexOfFirst {
            CountryNames.matchesCountry(it.code, address.country)
        }
        state.countryIndex.value = index + 1
        selectCountry(index + 1)

        // The lookup ignores case. For example, regions A, B, C and stored state "b" give 1, then
        // region position 2. With no list or no match, the position is 0.
        val regionIndex = state.stateList.value?.indexOfFirst {
            it.equals(address.state, ignoreCase = true)
        } ?: -1

        pendingRegionIndex = regionIndex + 1
        state.regionIndex.value = pendingRegionIndex
    }

    private fun createState(): AddressDetailState {
        return AddressDetailStateImpl()
    }

    sealed class AddressDetailAction {
        /**
         * The error is private, so observers get only the event type.
         */
        class AddressFailed(private val error: UserAddressException) : AddressDetailAction()
        class AddressSaveFailed(val address: UserAddress) : AddressDetailAction()
        class AddressLoaded(val address: UserAddress) : AddressDetailAction()
        class AddressValidated(val address: UserAddress) : AddressDetailAction()
    }

    interface AddressDetailState {
        val loading: MutableLiveData<Boolean>
        val countryIndex: MutableLiveData<Int>
        val regionIndex: MutableLiveData<Int>
        val stateList: MutableLiveData<List<String>>
        val cityValid: MutableLiveData<Boolean>
        val streetValid: MutableLiveData<Boolean>
        val regionsAvailable: LiveData<Boolean>
        val regionRequired: MutableLiveData<Boolean>
        val countryPicked: MutableLiveData<Boolean>
        val canSave: LiveData<Boolean>
        val additionalValid: MutableLiveData<Boolean>
    }


    class AddressDetailViewModelFactory(
        private val userAddressUseCase: UserAddressUseCase,
        private val countryProvider: CountryRepository,
        private val languageProvider: ResourceProvider
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this view model from the three dependencies it holds. Any other requested
            // class throws.
            if (modelClass.isAssignableFrom(AddressDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AddressDetailViewModel(userAddressUseCase, countryProvider, languageProvider) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
