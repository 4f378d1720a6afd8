/*
 * Lists either upcoming or archived bookings, depending on a page type that newInstance stores by
 * enum name and onCreate restores with valueOf. onViewCreated sets the empty-state texts for that
 * page and picks the matching LiveData from the shared BookingViewModel's state. It then observes
 * that LiveData: each emission replaces the adapter's items and shows the empty layout only when
 * the list is empty. Adapter callbacks send FAQ and booking taps back to the view model.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.booking2.BookingViewModel
import app.resources.BaseFragment
import app.ui.binding.FragmentBookingListBinding
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.ui.reservation.ReservationActivity

class BookingListFragment : BaseFragment() {

    /**
     * titleString holds a string resource id for the page; this class never reads it.
     */
    enum class BookingListPageType(val titleString: Int) {
        UPCOMING(R.string.myaccount_seatreservations_yourbookings_upcoming_text),
        ARCHIVED(R.string.myaccount_seatreservations_yourbookings_archived_text)
    }

    override val screenName = "BookingListFragment"

    private val viewModel by activityViewModels<BookingViewModel>()

    private lateinit var pageType: BookingListPageType

    private var _binding: FragmentBookingListBinding? = null
    private val binding get() = _binding!!

    /**
     * Created once per fragment, so it outlives individual views; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter = BookingAdapter({ showFaq() }, { booking -> onBookingClick(booking) })

    companion object BookingListFactory {
        fun newInstance(pageType: BookingListPageType): BookingListFragment {
            val fragment = BookingListFragment()
            val arguments = Bundle()
            arguments.putString("page_type", pageType.name)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the argument is missing or is not an exact constant name, e.g. "UPCOMING"
        // works but "upcoming" does not.
        pageType = BookingListPageType.valueOf(requireArguments().getString("page_type")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local copy captured by the observer lambda, so onBookingsChanged gets this view's
        // binding rather than whatever _binding holds later.
        val binding = binding
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        val bookings = when (pageType) {
            BookingListPageType.UPCOMING -> {
                binding.title.setText(R.string.myaccount_seatreservations_yourbookings_upcoming_empty_title)
                binding.description.setText(R.string.myaccount_seatreservations_yourbookings_upcoming_empty_description)
                binding.bookReservationButton.setText(R.string.myaccount_seatreservations_yourbookings_upcoming_empty_button_main)
                binding.switchTabButton.setText(R.string.myaccount_seatreservations_yourbookings_upcoming_empty_button_secondary)
                viewModel.state.getUpcomingBookings()
            }
            BookingListPageType.ARCHIVED -> {
                binding.title.setText(R.string.myaccount_seatreservations_yourbookings_archived_empty_title)
                binding.description.setText(R.string.myaccount_seatreservations_yourbookings_archived_empty_description)
                // Archived pages offer neither action, so both buttons are hidden instead of
                // relabelled.
                binding.bookReservationButton.visibility = View.GONE
                binding.switchTabButton.visibility = View.GONE
                viewModel.state.getArchivedBookings()
            }
        }

        // A null emission is treated as an empty list, which shows the empty layout.
        bookings.observe(viewLifecycleOwner) { onBookingsChanged(binding, it.orEmpty()) }

        // The secondary button only asks the view model to refresh, whatever its label says.
        binding.switchTabButton.setOnClickListener { viewModel.refresh() }
        binding.bookReservationButton.setOnClickListener { ReservationActivity.start(requireContext()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the long-lived adapter from keeping the old RecyclerView
        // reachable.
        _binding?.recyclerView?.adapter = null
        _binding = null
    }


    private fun showFaq() {
        viewModel.toggleRailPassInfo()
    }

    private fun onBookingClick(booking: Booking) {
        viewModel.openBooking(booking)
    }

    private fun onBookingsChanged(binding: FragmentBookingListBinding, bookings: List<Booking>) {
        adapter.setItems(bookings)
        binding.emptyLayout.visibility = if (bookings.isEmpty()) View.VISIBLE else View.GONE
    }
}
