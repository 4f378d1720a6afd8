package app.data.remote;

import javax.inject.Provider;
import app.trips2.ReservationPricesAwsDataSource;
import dagger.internal.Factory;

public final class ReservationPriceRepository_Factory implements Factory<ReservationPriceRepository> {
  private final Provider<ReservationPricesAwsDataSource> providerProvider;

  public ReservationPriceRepository_Factory(
      Provider<ReservationPricesAwsDataSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ReservationPriceRepository get() {
    return newInstance(providerProvider.get());
  }

  public static ReservationPriceRepository_Factory create(
      Provider<ReservationPricesAwsDataSource> providerProvider) {
    return new ReservationPriceRepository_Factory(providerProvider);
  }

  public static ReservationPriceRepository newInstance(ReservationPricesAwsDataSource provider) {
    return new ReservationPriceRepository(provider);
  }
}
