/*
 * Holds an address list and a loading flag as LiveData for a screen, and turns the outcomes of
 * use-case calls into one-shot events. Each list load runs in viewModelScope: it reads the user's
 * full name and the address list, wraps each address in a row carrying that name, and always
 * clears the loading flag at the end. A delete removes the matching row from the list already
 * held, while an edit or an add reloads the list with refresh set to true. A RemoteException
 * becomes a dedicated event, and any other UserAddressException becomes an ErrorEvent through
 * postError.
 */
package app.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import address2.UserAddress
import app.address.UserAddressUseCase.UserAddressException
import app.addresses.AddressAdapter
import app.trips2.MyAccountAwsDataSource
import app.ui.SingleLiveEvent
import app.ui.ext.refreshValue
import kotlinx.coroutines.launch

class AddressViewModel(
    private val userAddressUseCase: UserAddressUseCase,
    private val myAccountAwsDataSource: MyAccountAwsDataSource
) : ViewModel() {

    abstract class AddressSources {
        abstract val addresses: MutableLiveData<List<AddressAdapter.AddressRowData>>
        abstract val loading: MutableLiveData<Boolean>
    }

    /**
     * The setter is private, so observers always read the one AddressSources object built at
     * construction.
     */
    var sources: AddressSources = createSources()
        private set
    val events = SingleLiveEvent<AddressEvent>()

    private fun createSources() = object : AddressSources() {
        override val addresses: MutableLiveData<List<AddressAdapter.AddressRowData>> =
            MutableLiveData()
        override val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    sealed class AddressEvent {
        class AddedEvent(val addedAddress: UserAddress): AddressEvent()
        class ErrorEvent(val e: UserAddressException): AddressEvent()
        class DeletedEvent(val deletedAddress: UserAddress, val notify: Boolean): AddressEvent()
        class EditedEvent(val addedAddress: UserAddress, val notify: Boolean): AddressEvent()
        object ListLoadedEvent: AddressEvent()
        class AddressChangedEvent(val address: UserAddress, val notify: Boolean): AddressEvent()
        class EditFailedEvent(val addedAddress: UserAddress, val notify: Boolean): AddressEvent()
        class DeleteFailedEvent(val address: UserAddress, val notify: Boolean): AddressEvent()
    }

    /**
     * The refresh flag goes straight to getAddressList. A null result leaves the list value null,
     * because map is applied with a safe call.
     */
    private fun loadAddressList(refresh: Boolean) {
        viewModelScope.launch {
            try {
                val user = myAccountAwsDataSource.getUser()
                val userName = user?.fullName
                val addresses = userAddressUseCase.getAddressList(refresh)
                // Kept mutable so rows can be removed in place after a delete
                sources.addresses.value = addresses?.map { AddressAdapter.AddressRowData(it, userName) }?.toMutableList()
            } catch (e: UserAddressException.RemoteException) {
                // Here the current list is left unchanged and only ListLoadedEvent is emitted, not
                // an ErrorEvent.
                events.value = AddressEvent.ListLoadedEvent
            } catch (e: UserAddressException) {
                postError(e)
            } finally {
                // Runs on success and on failure alike, so the flag set by startLoading is always
                // cleared.
                sources.loading.value = false
            }
        }
    }

    /**
     * Matches rows by address id and removes only the first match. The cast depends on
     * loadAddressList having stored a MutableList. A null list or an id with no match does
     * nothing.
     */
    private fun removeFromCurrentList(address: UserAddress) {
        val currentAddresses = sources.addresses.value ?: return
        val addressToDelete = currentAddresses.firstOrNull { it.address.id == address.id }
        if (addressToDelete!=null) {
            @Suppress("UNCHECKED_CAST")
            val removed = (currentAddresses as MutableCollection<AddressAdapter.AddressRowData>).remove(addressToDelete)
            if (removed) {
                // Called only when a row was actually removed.
                sources.addresses.refreshValue()
            }
        }
    }

    /**
     * The flag is set with postValue before the coroutine starts. A false result from the use case
     * becomes an ErrorEvent carrying ServiceException.
     */
    fun deleteAddress(address: UserAddress, notify: Boolean) {
        sources.loading.postValue(true)
        viewModelScope.launch {
            try {
                if (userAddressUseCase.deleteAddress(address)) {
                    removeFromCurrentList(address)
                    events.value = AddressEvent.DeletedEvent(address, notify)
                    sources.loading.value = false
                } else {
                    postError(UserAddressException.ServiceException)
                }
            } catch (e: UserAddressException.RemoteException) {
                events.value = AddressEvent.DeleteFailedEvent(address, notify)
            } catch (e: UserAddressException) {
                postError(e)
            } finally {
                // Posts false again even on success, where the flag was already set to false
                // above.
                sources.loading.postValue(false)
            }
        }
    }

    fun editAddress(address: UserAddress, notify: Boolean = false) {
        sources.loading.postValue(true)
        viewModelScope.launch {
            try {
                val updated = userAddressUseCase.editAddress(address)
                // The event carries the address returned by the use case, not the one passed in.
                events.value = AddressEvent.EditedEvent(updated, notify)
                reloadAfterChange()
            } catch (e: UserAddressException.RemoteException) {
                events.value = AddressEvent.EditFailedEvent(address, notify)
            } catch (e: UserAddressException) {
                postError(e)
            } finally {
                // Clears the flag right away, although the reload started above runs in its own
                // coroutine and clears it again when it finishes.
                sources.loading.value = false
            }
        }
    }

    /**
     * Makes no use-case call; it only reloads the list and posts an AddedEvent with the given
     * address.
     */
    fun addAddress(address: UserAddress) {
        reloadAfterChange()
        events.postValue(
            AddressEvent.AddedEvent(address)
        )
    }

    fun postError(e: UserAddressException) {
        events.value = AddressEvent.ErrorEvent(e)
    }

    fun reloadAfterChange() {
        loadAddressList(true)
    }

    fun loadCachedAddresses() {
        loadAddressList(false)
    }

    fun selectAddress(address: UserAddress, notify: Boolean = false) {
        events.postValue(AddressEvent.AddressChangedEvent(address, notify))
    }

    /**
     * Sets the flag synchronously before the load, whereas loadCachedAddresses leaves the flag
     * untouched.
     */
    fun startLoading() {
        sources.loading.value = true
        loadAddressList(false)
    }

    class AddressViewModelFactory(private val userAddressUseCase: UserAddressUseCase,
                                  private val myAccountAwsDataSource: MyAccountAwsDataSource
    ): ViewModelProvider.Factory {
        /**
         * Builds AddressViewModel for any requested class it is assignable to; any other class
         * throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AddressViewModel(userAddressUseCase, myAccountAwsDataSource) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
