/*
 * Supplies RemoveFavouriteStation objects built on a PassRepositoryDelegate. The provider stored
 * at construction is resolved on every get() and handed to provideRouteTable, and that static
 * method can also be used with a delegate already at hand.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.PassRepositoryDelegate;

import dagger.internal.Factory;

public final class RouteTableFactory implements Factory<RemoveFavouriteStation> {
  private final Provider<PassRepositoryDelegate> provider;

  public RouteTableFactory(Provider<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  @Override
  public RemoveFavouriteStation get() {
    return provideRouteTable(provider.get());
  }

  public static RouteTableFactory create(
      Provider<PassRepositoryDelegate> provider) {
    return new RouteTableFactory(provider);
  }

  public static RemoveFavouriteStation provideRouteTable(
      PassRepositoryDelegate provider) {
    return new RemoveFavouriteStation(provider);
  }
}
