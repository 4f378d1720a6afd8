package app.booking2;

import app.booking.ui.BookingListFragment;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to BookingListFragment and declares no members of its own.
 */
public interface TravelSubcomponent extends AndroidInjector<BookingListFragment> {
  interface Builder extends AndroidInjector.Factory<BookingListFragment> {

  }
}
