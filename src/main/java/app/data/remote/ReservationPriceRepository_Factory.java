/*
 * Builds a ReservationPriceRepository on each get() from the provider's data source; create()
 * wraps a provider, and newInstance() builds directly from a data source already in hand.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.ReservationPricesAwsDataSource;
import dagger.internal.Factory;

public final class ReservationPriceRepository_Factory implements Factory<ReservationPriceRepository> {
  private final Provider<ReservationPricesAwsDataSource> awsDataSourceProvider;

  public ReservationPriceRepository_Factory(
      Provider<ReservationPricesAwsDataSource> awsDataSourceProvider) {
    this.awsDataSourceProvider = awsDataSourceProvider;
  }

  @Override
  public ReservationPriceRepository get() {
    // The provider is asked on every call, so whether two repositories share one data source
    // depends on that provider's scope.
    return newInstance(awsDataSourceProvider.get());
  }

  public static ReservationPriceRepository_Factory create(
      Provider<ReservationPricesAwsDataSource> awsDataSourceProvider) {
    return new ReservationPriceRepository_Factory(awsDataSourceProvider);
  }

  public static ReservationPriceRepository newInstance(ReservationPricesAwsDataSource awsDataSource) {
    return new ReservationPriceRepository(awsDataSource);
  }
}
