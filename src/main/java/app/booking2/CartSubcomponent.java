package app.booking2;

import app.booking.ui.BookingAttachmentFragment;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to BookingAttachmentFragment and declares no members of its own.
 */
public interface CartSubcomponent extends AndroidInjector<BookingAttachmentFragment> {
  interface Builder extends AndroidInjector.Factory<BookingAttachmentFragment> {

  }
}
