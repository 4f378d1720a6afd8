/*
 * Top-level profile menu. It always has a row that replaces the parent's content with
 * PersonalDetailsFragment. An order-details header and a seat-reservations row that opens
 * BookingActivity are added unless the cached signed-in flag is true. userLoginPreference is
 * field-injected and must be set before getMenuItems runs.
 */
package app.myaccount

import app.factory.UserLoginPreference
import app.menu.BaseMenuFragment
import app.ui.replaceFragmentInParent
import eu.interrail.tortevia.R
import javax.inject.Inject
import nav.NavHeaderItem
import nav.NavItem
import nl.obrorex.eurail.ui.menu.booking.BookingActivity

class ProfileFragment : BaseMenuFragment() {

    override val screenName: String = "ProfileFragment"

    @Inject
    lateinit var userLoginPreference: UserLoginPreference

    override fun getMenuItems(): List<NavItem> {
        return mutableListOf<NavItem>(actionItem(titleResId = R.string.moremenu_myaccount_details_personaldetails_title, subtitleResId = R.string.moremenu_myaccount_details_personaldetails_subtitle) {
            replaceFragmentInParent(PersonalDetailsFragment.newInstance())
        }).also {
            // The check against true treats both false and a missing cached value (null) as not
            // signed in, so only an explicit true hides the booking section.
            if (userLoginPreference.getCachedSignedIn() != true) {
                it += NavHeaderItem(R.string.moremenu_myaccount_details_orderdetails_header)
                it += actionItem(titleResId = R.string.moremenu_myaccount_details_orderdetails_seatreservations_title,
                    subtitleResId = R.string.moremenu_myaccount_details_orderdetails_seatreservations_subtitle) {
                    startActivity(BookingActivity.createIntent(requireContext(), "Account_Your_Bookings"))
                }
            }
        }
    }

    override val titleResId: Int = R.string.moremenu_profile_account_title

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ProfileFragment()
    }
}
