/*
 * Dagger factory that builds a new TravellerPassRepository on each get call from the LoginSource
 * the provider currently supplies. The static create method wraps a provider in a factory, and
 * newInstance constructs the repository directly from a LoginSource instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.LoginSource;
import dagger.internal.Factory;

public final class DelegatingTripRepository_Factory implements Factory<TravellerPassRepository> {
  private final Provider<LoginSource> loginSourceProvider;

  public DelegatingTripRepository_Factory(Provider<LoginSource> loginSourceProvider) {
    this.loginSourceProvider = loginSourceProvider;
  }

  @Override
  public TravellerPassRepository get() {
    return newInstance(loginSourceProvider.get());
  }

  public static DelegatingTripRepository_Factory create(Provider<LoginSource> loginSourceProvider) {
    return new DelegatingTripRepository_Factory(loginSourceProvider);
  }

  public static TravellerPassRepository newInstance(LoginSource loginSource) {
    return new TravellerPassRepository(loginSource);
  }
}
