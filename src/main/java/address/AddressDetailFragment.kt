/*
 * Shows a form for adding or editing one user address. An optional address comes in through the
 * "address" argument; when present it switches the toolbar title to the edit header and shows the
 * delete menu item. Once the view exists, the form is bound to the detail view model and its
 * observers are registered. The detail view model's state list enables or fills the state spinner.
 * Its one-off events either go to the activity-scoped address view model or open error and retry
 * dialogs. The binding exists only between onCreateView and onDestroyView.
 */
package address

import address.AddressDetailViewModel.AddressDetailAction as Event
import address2.UserAddress
import app.address.AddressViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.DetailAddressBinding
import app.countries.Country
import app.countries.CountryRepository
import eu.interrail.tortevia.R
import app.resources.BaseFragment
import app.ui.spinner.HintSpinnerAdapter
import app.ui.setLoadingObserver
import app.ui.setToolbarTitleRes
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.setRetryListeners as showDialogWithAction

class AddressDetailFragment : BaseFragment() {

    /**
     * Must be assigned before detailViewModel is first read, which happens in onViewCreated
     * through observeViewModel; otherwise reading this lateinit throws.
     */
    lateinit var viewModelFactory: AddressDetailViewModel.AddressDetailViewModelFactory
    lateinit var addressFormatter: CountryRepository
    private var binding: DetailAddressBinding? = null
    override val screenName = "AddressDetailFragment"
    private var selectedAddress: UserAddress? = null
    /**
     * Scoped to the activity, so added and edited addresses reach whatever else shares it.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val detailViewModel: AddressDetailViewModel by viewModels {
        viewModelFactory
    }

    companion object {
        fun newInstance(userAddress: UserAddress?): AddressDetailFragment {
            val fragment = AddressDetailFragment()
            // With a null address no bundle is set, so onCreate leaves selectedAddress null and
            // picks the add header.
            userAddress?.let { fragment.arguments = bundleOf("address" to it) }
            return fragment
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * onViewCreated. A null country renders as empty text.
     */
    private val labelAdapter: HintSpinnerAdapter<Country> by lazy {
        HintSpinnerAdapter(
            requireContext(), R.layout.spinner_single_line,
            null, detailViewModel.countries,
        ) { it?.localizedName(resources) ?: "" }.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * Starts with no items; showAddressList replaces them when a state list arrives.
     */
    private val stringAdapter: HintSpinnerAdapter<String> by lazy {
        HintSpinnerAdapter(requireContext(), R.layout.spinner_single_line, null, emptyList()) {
            it ?: ""
        }
    }

    private fun saveAddress(address: UserAddress) {
        addressViewModel.addAddress(address)
    }

    /**
     * A null list disables the state spinner and keeps its old items. Any non-null list, even an
     * empty one, enables it and replaces the items.
     */
    private fun showAddressList(adr: List<String>?) {
        adr?.let {
            getBinding().state.setEnabledState()
            stringAdapter.items = it
        } ?: run {
            getBinding().state.setDisabledState()
        }
    }

    private fun observeViewModel() {
        detailViewModel.state.stateList.observe(viewLifecycleOwner) { showAddressList(it) }
        setLoadingObserver(detailViewModel.state.loading)
        // A failed save opens a retry dialog whose action sends the same address back to
        // detailViewModel.addAddress.
        detailViewModel.events.observeWithAction(viewLifecycleOwner) {
            when (it) {
                is Event.AddressFailed -> showDefaultErrorDialogOnUiThread()
                is Event.AddressLoaded -> saveAddress(it.address)
                is Event.AddressValidated -> addressViewModel.editAddress(it.address,notify = true)
                is Event.AddressSaveFailed -> showDialogWithAction({
                    detailViewModel.addAddress(it.address)
                })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                // The !! holds because onCreateOptionsMenu shows this item only when
                // selectedAddress is non-null.
                addressViewModel.selectAddress(selectedAddress!!,notify = true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        getBinding().setViewModel(detailViewModel)
        getBinding().lifecycleOwner = viewLifecycleOwner
        getBinding().country.apply {
            adapter = labelAdapter
            setEnabledState()
        }
        getBinding().state.adapter = stringAdapter
        // Runs last, after observers and spinner adapters are attached; a null address means the
        // add case.
        detailViewModel.setAddress(selectedAddress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            if (it.containsKey("address")) {
                selectedAddress = it.getParcelable("address")
            }
        }
        setToolbarTitleRes(
            if (selectedAddress == null) {
                R.string.moremenu_myaccount_details_personaldetails_address_add_header
            } else {
                R.string.moremenu_myaccount_details_personaldetails_address_edit_header
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_detail_menu, menu)
        menu.findItem(R.id.delete).isVisible = selectedAddress != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DetailAddressBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps it from outliving the view; any getBinding call after this
        // throws.
        binding = null
    }

    private fun getBinding() = binding!!
}
