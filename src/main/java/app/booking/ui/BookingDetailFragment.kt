/*
 * Shows one booking that was passed in as a parcelable argument. newInstance stores the booking
 * under "booking", and onCreate reads it back and fails fast if it is missing. onViewCreated then
 * binds the booking and the activity-scoped BookingViewModel into the layout. Each traveller gets
 * its own inflated row, and tapping a row opens TravellerBottomSheet for that traveller. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.booking2.BookingViewModel
import app.ui.binding.FragmentBookingDetailBinding
import app.ui.binding.ItemBookingTravellerBinding
import app.ui.setToolbarTitleRes
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.data.source.booking.Traveller

class BookingDetailFragment : Fragment() {

    private lateinit var booking: Booking
    private var _binding: FragmentBookingDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val viewModel by activityViewModels<BookingViewModel>()

    companion object BookingDetailFactory {
        fun newInstance(booking: Booking): BookingDetailFragment {
            val fragment = BookingDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable("booking", booking)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Should never occur if we use the newInstance static method to create instances of this class
        check(arguments != null && requireArguments().containsKey("booking")) {
            "Invalid javaClass created. Use newInstance()"
        }

        // After the check above, the !! can only fail if the stored value itself is null.
        booking = requireArguments().getParcelable("booking")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingDetailBinding.inflate(inflater, container, false)

        setToolbarTitleRes(R.string.myaccount_seatreservations_yourbookings_details_bookingdetails_title)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the binding to the view lifecycle rather than the fragment's stops LiveData-bound
        // expressions from updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(booking)
        binding.setViewModel(viewModel)
        for (traveler in booking.travelers) {
            // attachToParent is true, so each row is already added to linearLayout. Rows follow
            // the order of booking.travelers, and an empty list leaves the container empty.
            val travelerBinding = ItemBookingTravellerBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.linearLayout,
                true
            )
            travelerBinding.root.setOnClickListener { onTravelerClick(traveler) }
            travelerBinding.nameText.text = traveler.name
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the old view hierarchy is not held while the fragment itself lives on, for
        // example on the back stack.
        _binding = null
    }

    private fun onTravelerClick(traveler: Traveller) {
        TravellerBottomSheet.newInstance(traveler).show(childFragmentManager, null)
    }
}
