package app.inject.data;

import ac.a_2;

import app.data.remote.JourneyRepository;

import ya.d_2;

public final class NotifierFactory implements d_2<StationSearch> {
  private final a_2<JourneyRepository> provider;

  public NotifierFactory(a_2<JourneyRepository> provider) {
    this.provider = provider;
  }

  /**
   * Builds a new StationSearch on every call from the provider's current JourneyRepository. A null
   * provider fails here.
   */
  @Override
  public StationSearch get() {
    return provideNotifier(provider.get());
  }

  public static NotifierFactory create(
      a_2<JourneyRepository> provider) {
    return new NotifierFactory(provider);
  }

  public static StationSearch provideNotifier(
      JourneyRepository provider) {
    return new StationSearch(provider);
  }
}
