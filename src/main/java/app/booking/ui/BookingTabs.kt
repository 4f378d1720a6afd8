/*
 * Lists the booking pages in order, driving tab count, labels and pages.
 */
package app.booking.ui

val bookingTabs =
    listOf(
        BookingListFragment.BookingListPageType.UPCOMING,
        BookingListFragment.BookingListPageType.ARCHIVED
    )
