/*
 * Turns a JourneyRepository into a new StationSearch. The constructor stores the provider, and
 * each get() resolves it and passes the repository to the static provideNotifier, which constructs
 * the search object.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.JourneyRepository;

import dagger.internal.Factory;

public final class NotifierFactory implements Factory<StationSearch> {
  private final Provider<JourneyRepository> provider;

  public NotifierFactory(Provider<JourneyRepository> provider) {
    this.provider = provider;
  }

  @Override
  public StationSearch get() {
    return provideNotifier(provider.get());
  }

  public static NotifierFactory create(
      Provider<JourneyRepository> provider) {
    return new NotifierFactory(provider);
  }

  public static StationSearch provideNotifier(
      JourneyRepository provider) {
    return new StationSearch(provider);
  }
}
