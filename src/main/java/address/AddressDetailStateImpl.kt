/*
 * Holds the address form's observable state as LiveData, which the view model writes: a loading
 * flag, the selected country's region list, the country and region indices, and validity flags.
 * regionsAvailable is derived from the region list, and canSave combines three field flags with
 * countryPicked and regionRequired.
 */
package address

import address.AddressDetailViewModel.AddressDetailState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.ext.allTrue

class AddressDetailStateImpl internal constructor() : AddressDetailState {

    override val loading = MutableLiveData(false)
    override val stateList = MutableLiveData<List<String>>()
    /**
     * Emits only once stateList has been set at least once. It is then true while the list is
     * non-null, even if the list is empty.
     */
    override val regionsAvailable: LiveData<Boolean> = Transformations.map(stateList) {
        stateList.value != null
    }
    override val countryPicked: MutableLiveData<Boolean> = MutableLiveData(false)
    override val regionRequired = MutableLiveData(false)
    override val cityValid = MutableLiveData(false)
    override val additionalValid = MutableLiveData(false)
    override val streetValid = MutableLiveData(false)
    /**
     * Position 0 means nothing is selected, so position i+1 stands for countries[i] in the view
     * model.
     */
    override val countryIndex = MutableLiveData(0)
    override val regionIndex = MutableLiveData(0)
    override val canSave = allTrue(
        listOf(
            cityValid,
            additionalValid,
            streetValid,
            countryPicked,
            regionRequired
        )
    )
}
