/*
 * Builds a ValidatePassRefUseCase from a PassRepository, a CreateTripUseCase, a TripFetcher and an
 * AnalyticsTracker. It sits between RouterProvider, which builds the CreateTripUseCase type, and
 * FragmentProvider, which consumes ValidatePassRefUseCase.
 */
package app.ticket;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import app.factory2.PassRepository;

import app.trips.TripFetcher;

import dagger.internal.Factory;

public final class ScreenProvider implements Factory<ValidatePassRefUseCase> {
  private final Provider<PassRepository> dataProvider;

  private final Provider<CreateTripUseCase> routerProvider;

  private final Provider<TripFetcher> stateProvider;

  private final Provider<AnalyticsTracker> resourceProvider;

  public ScreenProvider(Provider<PassRepository> dataProvider, Provider<CreateTripUseCase> routerProvider,
      Provider<TripFetcher> stateProvider, Provider<AnalyticsTracker> resourceProvider) {
    this.dataProvider = dataProvider;
    this.routerProvider = routerProvider;
    this.stateProvider = stateProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePassRefUseCase get() {
    // Resolving routerProvider may itself build a new CreateTripUseCase with its three
    // repositories, so each get() can create a small object graph rather than one object.
    return createScreen(dataProvider.get(), routerProvider.get(), stateProvider.get(), resourceProvider.get());
  }

  public static ScreenProvider newInstance(Provider<PassRepository> dataProvider,
      Provider<CreateTripUseCase> routerProvider, Provider<TripFetcher> stateProvider,
      Provider<AnalyticsTracker> resourceProvider) {
    return new ScreenProvider(dataProvider, routerProvider, stateProvider, resourceProvider);
  }

  /**
   * Arguments go to the constructor in the same order they are fetched.
   */
  public static ValidatePassRefUseCase createScreen(PassRepository data, CreateTripUseCase router, TripFetcher state,
      AnalyticsTracker resource) {
    return new ValidatePassRefUseCase(data, router, state, resource);
  }
}
