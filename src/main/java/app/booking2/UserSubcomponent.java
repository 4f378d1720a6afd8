package app.booking2;

import app.booking.ui.BookingsTabFragment;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to BookingsTabFragment and declares no members of its own.
 */
public interface UserSubcomponent extends AndroidInjector<BookingsTabFragment> {
  interface Builder extends AndroidInjector.Factory<BookingsTabFragment> {

  }
}
