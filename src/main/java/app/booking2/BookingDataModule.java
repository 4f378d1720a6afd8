package app.booking2;

import ac.a_2;

import app.network.graphql.NetworkUtils;

import nl.obrorex.eurail.data.source.booking.AwsBookingDataSource;

import ya.d_2;

/**
 * Supplies BookingUseCase from an AwsBookingDataSource and a NetworkUtils, both read from their
 * providers.
 */
public final class BookingDataModule implements d_2<BookingUseCase> {
  private final a_2<AwsBookingDataSource> awsBookingDataSourceProvider;

  private final a_2<NetworkUtils> networkUtilsProvider;

  public BookingDataModule(a_2<AwsBookingDataSource> awsBookingDataSourceProvider,
      a_2<NetworkUtils> networkUtilsProvider) {
    this.awsBookingDataSourceProvider = awsBookingDataSourceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static BookingDataModule create(
      a_2<AwsBookingDataSource> awsBookingDataSourceProvider,
      a_2<NetworkUtils> networkUtilsProvider) {
    return new BookingDataModule(awsBookingDataSourceProvider, networkUtilsProvider);
  }

  /**
   * Static so a BookingUseCase can be built from ready values without a module instance.
   */
  public static BookingUseCase provideBookingUseCase(AwsBookingDataSource awsBookingDataSource,
      NetworkUtils network) {
    return new BookingUseCase(awsBookingDataSource, network);
  }

  @Override
  public BookingUseCase get() {
    return provideBookingUseCase(awsBookingDataSourceProvider.get(), networkUtilsProvider.get());
  }
}
