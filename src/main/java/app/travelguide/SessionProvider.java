/*
 * Dagger factory that builds a TravelGuideUseCase from three providers: the green routes
 * repository, the journey repository and the network utilities. create() wraps the providers,
 * while newInstance() takes already-resolved values and calls the constructor directly.
 */
package app.travelguide;

import javax.inject.Provider;
import app.data.JourneyRepository;
import app.network.graphql.NetworkUtils;
import app.trips2.GreenRoutesRepository;
import dagger.internal.Factory;

public final class SessionProvider implements Factory<TravelGuideUseCase> {

  private final Provider<GreenRoutesRepository> api;

  private final Provider<JourneyRepository> tracker;

  private final Provider<NetworkUtils> storage;

  public SessionProvider(Provider<GreenRoutesRepository> api,
      Provider<JourneyRepository> tracker, Provider<NetworkUtils> storage) {
    this.api = api;
    this.tracker = tracker;
    this.storage = storage;
  }

  public static SessionProvider create(Provider<GreenRoutesRepository> api,
      Provider<JourneyRepository> tracker, Provider<NetworkUtils> storage) {
    return new SessionProvider(api, tracker, storage);
  }

  public static TravelGuideUseCase newInstance(GreenRoutesRepository api, JourneyRepository tracker,
      NetworkUtils storage) {
    return new TravelGuideUseCase(api, tracker, storage);
  }

  @Override
  public TravelGuideUseCase get() {
    // Each call resolves all three providers, left to right, and returns a new use case; nothing
    // is cached here.
    return newInstance(api.get(), tracker.get(), storage.get());
  }
}
