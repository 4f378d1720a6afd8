/*
 * Creates AddRecentStation from a PassRepositoryDelegate. get() resolves the stored provider and
 * delegates to provideSessionHandler, which returns a fresh AddRecentStation per call because
 * nothing is cached in this factory.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.PassRepositoryDelegate;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<AddRecentStation> {
  private final Provider<PassRepositoryDelegate> provider;

  public SessionFactory(Provider<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  @Override
  public AddRecentStation get() {
    return provideSessionHandler(provider.get());
  }

  public static SessionFactory create(
      Provider<PassRepositoryDelegate> provider) {
    return new SessionFactory(provider);
  }

  public static AddRecentStation provideSessionHandler(
      PassRepositoryDelegate provider) {
    return new AddRecentStation(provider);
  }
}
