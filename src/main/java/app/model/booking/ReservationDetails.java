/*
 * Pairs a reservation with an optional Ticket; hasPayment reports whether a ticket was supplied,
 * and getPayment returns null when it was not.
 */
package app.model.booking;

import nl.obrorex.eurail.data.source.models.Ticket;

public class ReservationDetails {
  private Reservation booking;
  private Ticket payment;

  public ReservationDetails(Reservation booking, Ticket payment) {
    this.booking = booking;
    this.payment = payment;
  }

  public Reservation getBooking() {
    return booking;
  }

  public Ticket getPayment() {
    return payment;
  }

  public boolean hasPayment() {
    return payment != null;
  }
}
