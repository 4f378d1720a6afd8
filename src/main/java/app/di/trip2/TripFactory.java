/*
 * Dagger factory for ConnectTripViewModel.ConnectTripViewModelFactory, which is built from a
 * PassFetcher, a TripPassRefLoader, a CreateTripUseCase, a PassRefTripUpdater and an
 * AnalyticsTracker. It keeps one Provider per dependency and resolves none of them when it is
 * constructed. get() calls the five providers in a fixed order and hands the results to
 * newInstance. newInstance passes them positionally to the ViewModelFactory constructor.
 */
package app.di.trip2;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;
import app.injection.factories.PassRefTripUpdater;
import app.ticket.CreateTripUseCase;
import app.ticket.PassFetcher;
import app.ticket.TripPassRefLoader;
import dagger.internal.Factory;

public final class TripFactory implements Factory<ConnectTripViewModel.ConnectTripViewModelFactory> {
  private final Provider<PassFetcher> passFetcherProvider;

  private final Provider<TripPassRefLoader> tripPassRefLoaderProvider;

  private final Provider<CreateTripUseCase> createTripUseCaseProvider;

  private final Provider<PassRefTripUpdater> passRefTripUpdaterProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TripFactory(Provider<PassFetcher> passFetcherProvider,
      Provider<TripPassRefLoader> tripPassRefLoaderProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider,
      Provider<PassRefTripUpdater> passRefTripUpdaterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.passFetcherProvider = passFetcherProvider;
    this.tripPassRefLoaderProvider = tripPassRefLoaderProvider;
    this.createTripUseCaseProvider = createTripUseCaseProvider;
    this.passRefTripUpdaterProvider = passRefTripUpdaterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static TripFactory create(Provider<PassFetcher> passFetcherProvider,
      Provider<TripPassRefLoader> tripPassRefLoaderProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider,
      Provider<PassRefTripUpdater> passRefTripUpdaterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TripFactory(passFetcherProvider, tripPassRefLoaderProvider, createTripUseCaseProvider, passRefTripUpdaterProvider, analyticsTrackerProvider);
  }

  /**
   * The arguments are positional. All five types are distinct, so a wrong order fails to compile
   * rather than mixing up dependencies.
   */
  public static ConnectTripViewModel.ConnectTripViewModelFactory newInstance(PassFetcher passFetcher,
      TripPassRefLoader tripPassRefLoader, CreateTripUseCase createTripUseCase,
      PassRefTripUpdater passRefTripUpdater, AnalyticsTracker analyticsTracker) {
    return new ConnectTripViewModel.ConnectTripViewModelFactory(passFetcher, tripPassRefLoader, createTripUseCase, passRefTripUpdater, analyticsTracker);
  }

  /**
   * Each call resolves all five providers again and builds a new ViewModelFactory. If any provider
   * throws, the exception escapes before anything is constructed.
   */
  @Override
  public ConnectTripViewModel.ConnectTripViewModelFactory get() {
    return newInstance(passFetcherProvider.get(), tripPassRefLoaderProvider.get(), createTripUseCaseProvider.get(), passRefTripUpdaterProvider.get(), analyticsTrackerProvider.get());
  }
}
