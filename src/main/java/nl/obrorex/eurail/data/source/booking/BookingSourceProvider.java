package nl.obrorex.eurail.data.source.booking;

import ac.a_2;

import app.trips2.BookingAwsDataSource;

import ya.d_2;

/**
 * Each get() builds a new AwsBookingDataSource from a fresh provider.get(), so instances are never
 * shared.
 */
public final class BookingSourceProvider implements d_2<AwsBookingDataSource> {
  private final a_2<BookingAwsDataSource> provider;

  public BookingSourceProvider(a_2<BookingAwsDataSource> provider) {
    this.provider = provider;
  }

  @Override
  public AwsBookingDataSource get() {
    return createBookingSource(provider.get());
  }

  public static BookingSourceProvider create(a_2<BookingAwsDataSource> provider) {
    return new BookingSourceProvider(provider);
  }

  public static AwsBookingDataSource createBookingSource(BookingAwsDataSource accessApi) {
    return new AwsBookingDataSource(accessApi);
  }
}
