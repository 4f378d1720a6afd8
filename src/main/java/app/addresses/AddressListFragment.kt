/*
 * Lists the user's saved addresses and lets them open, add, delete or mark one as default billing
 * or shipping. The view model is taken from the activity's store, so it outlives this fragment,
 * and its address and loading LiveData are observed with the view's lifecycle. Each emitted list
 * is copied into the adapter; a tap opens AddressDetailFragment for that address, while the add
 * button or menu item opens it with no address. A long press builds a dialog whose choices depend
 * on the address's default flags, and each choice goes back to the view model.
 */
package app.addresses

import address.AddressDetailFragment
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.address.AddressViewModel
import app.addresses.AddressAdapter.AddressRowData
import app.resources.BaseFragment
import app.ui.addFragmentToParent
import app.ui.binding.AddressListBinding
import app.ui.ext.dpToPx
import app.ui.setActivityLoading
import app.ui.setToolbarTitleRes
import app.di.factory.PassesAdapter.SpacingItemDecoration
import eu.interrail.tortevia.R

class AddressListFragment : BaseFragment() {

    private var _binding: AddressListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val title = "AddressListFragment"

    override val screenName: String? get() = title

    companion object {
        fun newInstance() = AddressListFragment()
    }

    private val viewModel: AddressViewModel by createViewModelLazy(
        AddressViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Built once per fragment and kept across view recreations; each new RecyclerView is given
     * this same adapter in onViewCreated.
     */
    private val adapter by lazy { AddressAdapter(object : AddressAdapter.AddressListener {
        override fun onAddressClick(userAddress: AddressRowData) {
            showAddressDetails(userAddress)
        }

        override fun onAddressLongClick(userAddress: AddressRowData) {
            showAddressMenu(userAddress)
        }
    }) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onCreateOptionsMenu to be called, which adds the add item.
        setHasOptionsMenu(true)
        setToolbarTitleRes(R.string.moremenu_myaccount_details_personaldetails_savedaddresses)
        _binding = AddressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        val spacingItemDecoration = SpacingItemDecoration(8.dpToPx())
        recyclerView.addItemDecoration(spacingItemDecoration)
        recyclerView.adapter = adapter

        viewModel.sources.addresses.observe(viewLifecycleOwner) {
            // toList makes a new list instance each time, so ListAdapter diffs it even if the same
            // mutable list is emitted again; a null list clears the rows and, like an empty one,
            // shows the empty layout.
            adapter.submitList(it?.toList())
            binding.swipeLayout.isRefreshing = false
            binding.emptyLayout.visibility = if (it == null || it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.sources.loading.observe(viewLifecycleOwner) {
            // Only stops the pull-to-refresh spinner; a true value does not start it.
            if (!it) {
                binding.swipeLayout.isRefreshing = false
            }
        }

        binding.addAddress.setOnClickListener {
            showAddressDetails(null)
        }

        binding.swipeLayout.setOnRefreshListener {
            // The spinner started by this pull is cleared by either observer above when they next
            // fire.
            viewModel.loadCachedAddresses()
        }

        setActivityLoading(true)
        viewModel.startLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_list_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add -> {
                showAddressDetails(null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showAddressDetails(addressData: AddressRowData?) {
        addFragmentToParent(this, AddressDetailFragment.newInstance(addressData?.address))
    }

    private fun showAddressMenu(addressData: AddressRowData) {
        val items = ArrayList<String>()
        val billingString = getString(R.string.moremenu_myaccount_details_personaldetails_address_address_checkbox_billing)
        val deleteString = getString(R.string.moremenu_myaccount_details_personaldetails_address_delete_action)
        val shippingString = getString(R.string.moremenu_myaccount_details_personaldetails_address_address_checkbox_shipping)

        val userAddress = addressData.address

        if (!userAddress.isDefaultBilling) {
            items.add(billingString)
        }
        if (!userAddress.isDefaultShipping) {
            items.add(shippingString)
        }
        items.add(deleteString)

        val builder = AlertDialog.Builder(requireContext())
        builder
            .setItems(items.toTypedArray()) { dialog, which ->
                if (which == items.indexOf(billingString)) {
                    // A copy is edited so the object held by the displayed row is not changed in
                    // place.
                    val copy = userAddress.copy()
                    copy.isDefaultBilling = true
                    viewModel.editAddress(copy)
                } else if (which == items.indexOf(shippingString)) {
                    val copy = userAddress.copy()
                    copy.isDefaultShipping = true
                    viewModel.editAddress(copy)
                } else if (which == items.indexOf(deleteString)) {
                    viewModel.deleteAddress(userAddress, false)
                }
                dialog.dismiss()
            }
            .setTitle(R.string.moremenu_myaccount_details_personaldetails_address_address_actions_title)
            .show()
    }
}
