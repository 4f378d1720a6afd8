/*
 * Dagger factory that wraps whatever BookingAwsDataSource its provider yields in a new
 * AwsBookingDataSource; get() asks the provider on each call, so each call builds a new source.
 */
package nl.obrorex.eurail.data.source.booking;

import javax.inject.Provider;

import app.trips2.BookingAwsDataSource;

import dagger.internal.Factory;

public final class BookingSourceProvider implements Factory<AwsBookingDataSource> {
  private final Provider<BookingAwsDataSource> provider;

  public BookingSourceProvider(Provider<BookingAwsDataSource> provider) {
    this.provider = provider;
  }

  @Override
  public AwsBookingDataSource get() {
    return createBookingSource(provider.get());
  }

  public static BookingSourceProvider create(Provider<BookingAwsDataSource> provider) {
    return new BookingSourceProvider(provider);
  }

  /**
   * Lets generated code build the source directly from an access API without a factory instance.
   */
  public static AwsBookingDataSource createBookingSource(BookingAwsDataSource accessApi) {
    return new AwsBookingDataSource(accessApi);
  }
}
