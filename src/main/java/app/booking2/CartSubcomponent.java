package app.booking2;

import app.booking.ui.BookingAttachmentFragment;

import wa.b_2;

/**
 * Ties b_2 to BookingAttachmentFragment and declares no members of its own.
 */
public interface CartSubcomponent extends b_2<BookingAttachmentFragment> {
  interface Builder extends b_2.a_2<BookingAttachmentFragment> {

  }
}
