/*
 * Dagger Factory for GlobalOutageNotifier: every get() builds a new notifier from a
 * GetPassesUseCase and an AnalyticsTracker taken, in that order, from its two providers. create
 * builds it from providers and newInstance from values already at hand.
 */
package app.mytrip;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import app.ticket.GetPassesUseCase;

import dagger.internal.Factory;

public final class TripServiceFactory implements Factory<GlobalOutageNotifier> {
  private final Provider<GetPassesUseCase> serviceProvider;

  private final Provider<AnalyticsTracker> clientProvider;

  public TripServiceFactory(Provider<GetPassesUseCase> serviceProvider,
      Provider<AnalyticsTracker> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static TripServiceFactory create(Provider<GetPassesUseCase> serviceProvider,
      Provider<AnalyticsTracker> clientProvider) {
    return new TripServiceFactory(serviceProvider, clientProvider);
  }

  public static GlobalOutageNotifier newInstance(GetPassesUseCase service,
      AnalyticsTracker client) {
    return new GlobalOutageNotifier(service, client);
  }

  @Override
  public GlobalOutageNotifier get() {
    // Asks each provider once per call; nothing is cached here.
    return newInstance(serviceProvider.get(), clientProvider.get());
  }
}
