/*
 * Menu screen with two rows. One row shows AccountDetailsFragment in the parent, and the other
 * starts AddressActivity for saved addresses.
 */
package app.myaccount

import app.menu.BaseMenuFragment
import eu.interrail.tortevia.R
import nav.NavItem
import nl.obrorex.eurail.ui.menu.myprofile.address.AddressActivity

class PersonalDetailsFragment : BaseMenuFragment() {

    override val screenName: String = "PersonalDetailsFragment"

    override fun getMenuItems(): List<NavItem> = listOf(
        navigateItem(titleResId = R.string.moremenu_myaccount_details_personaldetails_accountdetails, fragment = AccountDetailsFragment.newInstance()),
        actionItem(titleResId = R.string.moremenu_myaccount_details_personaldetails_savedaddresses, subtitleResId = null) {
            startActivity(AddressActivity.createIntent(context = requireContext()))
        }
    )

    override val titleResId: Int = R.string.moremenu_myaccount_details_personaldetails_title

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = PersonalDetailsFragment()
    }

}
