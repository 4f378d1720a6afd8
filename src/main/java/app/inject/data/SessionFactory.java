package app.inject.data;

import ac.a_2;

import app.data.remote.PassRepositoryDelegate;

import ya.d_2;

public final class SessionFactory implements d_2<AddRecentStation> {
  private final a_2<PassRepositoryDelegate> provider;

  public SessionFactory(a_2<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  /**
   * Returns a new AddRecentStation on each call, built from the provider's current
   * PassRepositoryDelegate. A null provider fails here.
   */
  @Override
  public AddRecentStation get() {
    return provideSessionHandler(provider.get());
  }

  public static SessionFactory create(
      a_2<PassRepositoryDelegate> provider) {
    return new SessionFactory(provider);
  }

  public static AddRecentStation provideSessionHandler(
      PassRepositoryDelegate provider) {
    return new AddRecentStation(provider);
  }
}
