package app.data.remote;

import javax.inject.Provider;
import app.trips2.ReservationPricesAwsDataSource;
import dagger.internal.Factory;

public final class DelegatingSettingsRepository_Factory implements Factory<JourneyRepository2> {
  private final Provider<ReservationPricesAwsDataSource> providerProvider;

  public DelegatingSettingsRepository_Factory(
      Provider<ReservationPricesAwsDataSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public JourneyRepository2 get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingSettingsRepository_Factory create(
      Provider<ReservationPricesAwsDataSource> providerProvider) {
    return new DelegatingSettingsRepository_Factory(providerProvider);
  }

  public static JourneyRepository2 newInstance(ReservationPricesAwsDataSource provider) {
    return new JourneyRepository2(provider);
  }
}
