package app.mytrip;

import ac.a_2;

import app.analytics.AnalyticsTracker;

import app.ticket.GetPassesUseCase;

import ya.d_2;

/**
 * Creates a fresh GlobalOutageNotifier on each get(); no instance is kept.
 */
public final class TripServiceFactory implements d_2<GlobalOutageNotifier> {
  private final a_2<GetPassesUseCase> serviceProvider;

  private final a_2<AnalyticsTracker> clientProvider;

  public TripServiceFactory(a_2<GetPassesUseCase> serviceProvider,
      a_2<AnalyticsTracker> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static TripServiceFactory create(a_2<GetPassesUseCase> serviceProvider,
      a_2<AnalyticsTracker> clientProvider) {
    return new TripServiceFactory(serviceProvider, clientProvider);
  }

  public static GlobalOutageNotifier newInstance(GetPassesUseCase service,
      AnalyticsTracker client) {
    // Use case first, then tracker, as the constructor expects.
    return new GlobalOutageNotifier(service, client);
  }

  @Override
  public GlobalOutageNotifier get() {
    return newInstance(serviceProvider.get(), clientProvider.get());
  }
}
