/*
 * Builds NearbyStations from a JourneyRepository, the same input NotifierFactory uses for
 * StationSearch. get() resolves the provider and calls provideUserGateway, which returns a new
 * NearbyStations each time.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.JourneyRepository;

import dagger.internal.Factory;

public final class UserGatewayFactory implements Factory<NearbyStations> {
  private final Provider<JourneyRepository> provider;

  public UserGatewayFactory(Provider<JourneyRepository> provider) {
    this.provider = provider;
  }

  @Override
  public NearbyStations get() {
    return provideUserGateway(provider.get());
  }

  public static UserGatewayFactory create(
      Provider<JourneyRepository> provider) {
    return new UserGatewayFactory(provider);
  }

  public static NearbyStations provideUserGateway(
      JourneyRepository provider) {
    return new NearbyStations(provider);
  }
}
