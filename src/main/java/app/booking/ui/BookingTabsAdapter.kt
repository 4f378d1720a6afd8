/*
 * Supplies the booking pager with one BookingListFragment per bookingTabs entry, so the page count
 * and page order always match that list.
 */
package app.booking.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingTabsAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = bookingTabs.size

    override fun createFragment(position: Int): BookingListFragment =
        BookingListFragment.newInstance(bookingTabs[position])
}
