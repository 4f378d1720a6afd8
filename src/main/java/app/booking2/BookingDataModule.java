/*
 * Dagger factory that builds a BookingUseCase from an AwsBookingDataSource and a NetworkUtils.
 * Each get call fetches both from their providers and returns a new use case, so no instance is
 * cached here.
 */
package app.booking2;

import javax.inject.Provider;

import app.network.graphql.NetworkUtils;

import nl.obrorex.eurail.data.source.booking.AwsBookingDataSource;

import dagger.internal.Factory;

public final class BookingDataModule implements Factory<BookingUseCase> {
  private final Provider<AwsBookingDataSource> awsBookingDataSourceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public BookingDataModule(Provider<AwsBookingDataSource> awsBookingDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.awsBookingDataSourceProvider = awsBookingDataSourceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static BookingDataModule create(
      Provider<AwsBookingDataSource> awsBookingDataSourceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new BookingDataModule(awsBookingDataSourceProvider, networkUtilsProvider);
  }

  /**
   * Static construction path for callers that already hold both dependencies; get delegates here,
   * so the constructor call lives in one place.
   */
  public static BookingUseCase provideBookingUseCase(AwsBookingDataSource awsBookingDataSource,
      NetworkUtils network) {
    return new BookingUseCase(awsBookingDataSource, network);
  }

  @Override
  public BookingUseCase get() {
    // Whether the two arguments are shared between use cases depends on the scopes of the
    // providers.
    return provideBookingUseCase(awsBookingDataSourceProvider.get(), networkUtilsProvider.get());
  }
}
