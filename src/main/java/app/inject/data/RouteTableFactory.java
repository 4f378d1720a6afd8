package app.inject.data;

import ac.a_2;

import app.data.remote.PassRepositoryDelegate;

import ya.d_2;

public final class RouteTableFactory implements d_2<RemoveFavouriteStation> {
  private final a_2<PassRepositoryDelegate> provider;

  public RouteTableFactory(a_2<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  /**
   * Builds a new RemoveFavouriteStation on every call from the provider's current
   * PassRepositoryDelegate. A null provider fails here.
   */
  @Override
  public RemoveFavouriteStation get() {
    return provideRouteTable(provider.get());
  }

  public static RouteTableFactory create(
      a_2<PassRepositoryDelegate> provider) {
    return new RouteTableFactory(provider);
  }

  public static RemoveFavouriteStation provideRouteTable(
      PassRepositoryDelegate provider) {
    return new RemoveFavouriteStation(provider);
  }
}
