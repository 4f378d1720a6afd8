package app.inject.data;

import ac.a_2;

import app.data.remote.JourneyRepository;

import ya.d_2;

public final class UserGatewayFactory implements d_2<NearbyStations> {
  private final a_2<JourneyRepository> provider;

  public UserGatewayFactory(a_2<JourneyRepository> provider) {
    this.provider = provider;
  }

  /**
   * Returns a new NearbyStations on each call from the provider's current JourneyRepository. A
   * null provider fails here.
   */
  @Override
  public NearbyStations get() {
    return provideUserGateway(provider.get());
  }

  public static UserGatewayFactory create(
      a_2<JourneyRepository> provider) {
    return new UserGatewayFactory(provider);
  }

  public static NearbyStations provideUserGateway(
      JourneyRepository provider) {
    return new NearbyStations(provider);
  }
}
