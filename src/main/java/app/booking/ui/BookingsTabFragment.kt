/*
 * Shows a tab strip over a pager of booking lists and shares the activity-scoped BookingViewModel
 * with them. onViewCreated attaches the adapter, links tabs to pages, binds the view model and
 * fills the header message. It then watches view model events and loading state, and finally calls
 * loadData, so observers exist before any result arrives. A Refresh event switches the pager to
 * the other page.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.booking2.BookingViewModel
import app.resources.BaseFragment
import app.ui.binding.BookingTabHolderBinding
import app.ui.setLoadingObserver
import app.ui.setToolbarTitleRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eu.interrail.tortevia.R

class BookingsTabFragment : BaseFragment() {

    private val viewModel by activityViewModels<BookingViewModel>()
    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var binding: BookingTabHolderBinding? = null
    /**
     * Throws if called before onCreateView sets the binding or after onDestroyView clears it.
     */
    private fun requireBinding(): BookingTabHolderBinding = binding!!
    override val screenName: String = "BookingTabHolderFragment"

    /**
     * Labels each tab from the bookingTabs entry at the same position the adapter uses for its
     * page.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(bookingTabs[position].titleString)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookingTabHolderBinding.inflate(inflater, container, false)
        setToolbarTitleRes(R.string.moremenu_seatreservations_yourbookings_title)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = BookingTabsAdapter(this)
        requireBinding().lifecycleOwner = viewLifecycleOwner
        requireBinding().pager.adapter = adapter
        // The pager needs its adapter before attach, because attach builds one tab per adapter
        // item.
        TabLayoutMediator(requireBinding().tabs, requireBinding().pager) { t, p ->
            configureTab(t, p)
        }.attach()
        requireBinding().setViewModel(viewModel)
        requireBinding().lifecycleOwner = viewLifecycleOwner
        // The header text is a format string whose argument is the pass name looked up through the
        // view model's resource id.
        requireBinding().toolbarHeader.messageText.text =
            java.lang.String.format(
                resources.getString(R.string.myaccount_seatreservations_yourbookings_empty_description),
                resources.getString(viewModel.passNameResId)
            )
        // The lambda returns true only for Refresh and false for every other event.
        viewModel.events.observeWithFilter(viewLifecycleOwner) {
            when (it) {
                is BookingViewModel.BookingEvent.Refresh -> {
                    // Toggle between the two tabs
                    requireBinding().pager.also {
                        val index = it.currentItem
                        // With two pages this flips 0 to 1 and 1 to 0, so the other page is shown.
                        it.currentItem = if (index == 0) 1 else 0
                    }
                    true
                }
                else -> false
            }
        }
        setLoadingObserver(viewModel.state.getLoading())
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases its view references after the view is destroyed.
        binding = null
    }
}
