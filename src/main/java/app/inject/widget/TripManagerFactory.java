package app.inject.widget;

import ac.a_2;

import app.data.remote.DelegatingFavoriteRepository;
import app.preferences.GeneralPreferences;
import app.ticket.GetPassesUseCase;
import app.ticket.ValidatePassRefUseCase;
import app.trips.RenvaTiaForTripUseCase;
import app.trips.PassForTripUseCase;
import app.trips.PassRefChecker;
import app.trips.TripLoader;

import ya.d_2;

/**
 * Each get() resolves all eight providers and builds a new WidgetTripLoader. Field names do not
 * follow their types, so wire each one by its type.
 */
public final class TripManagerFactory implements d_2<WidgetTripLoader> {
  private final a_2<TripLoader> storeProvider;

  private final a_2<PassForTripUseCase> scheduleProvider;

  private final a_2<PassRefChecker> clockProvider;

  private final a_2<GetPassesUseCase> locationProvider;

  private final a_2<DelegatingFavoriteRepository> accountProvider;

  private final a_2<ValidatePassRefUseCase> currencyProvider;

  private final a_2<RenvaTiaForTripUseCase> priceProvider;

  private final a_2<GeneralPreferences> preferencesProvider;

  public TripManagerFactory(
      a_2<TripLoader> storeProvider,
      a_2<PassForTripUseCase> scheduleProvider,
      a_2<PassRefChecker> clockProvider,
      a_2<GetPassesUseCase> locationProvider,
      a_2<DelegatingFavoriteRepository> accountProvider,
      a_2<ValidatePassRefUseCase> currencyProvider,
      a_2<RenvaTiaForTripUseCase> priceProvider,
      a_2<GeneralPreferences> preferencesProvider) {
    this.storeProvider = storeProvider;
    this.scheduleProvider = scheduleProvider;
    this.clockProvider = clockProvider;
    this.locationProvider = locationProvider;
    this.accountProvider = accountProvider;
    this.currencyProvider = currencyProvider;
    this.priceProvider = priceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Providers are resolved in declaration order. A null provider throws NullPointerException here,
   * not at construction.
   */
  @Override
  public WidgetTripLoader get() {
    return provideTripManager(
        storeProvider.get(),
        scheduleProvider.get(),
        clockProvider.get(),
        locationProvider.get(),
        accountProvider.get(),
        currencyProvider.get(),
        priceProvider.get(),
        preferencesProvider.get());
  }

  public static TripManagerFactory create(
      a_2<TripLoader> storeProvider,
      a_2<PassForTripUseCase> scheduleProvider,
      a_2<PassRefChecker> clockProvider,
      a_2<GetPassesUseCase> locationProvider,
      a_2<DelegatingFavoriteRepository> accountProvider,
      a_2<ValidatePassRefUseCase> currencyProvider,
      a_2<RenvaTiaForTripUseCase> priceProvider,
      a_2<GeneralPreferences> preferencesProvider) {
    return new TripManagerFactory(
        storeProvider,
        scheduleProvider,
        clockProvider,
        locationProvider,
        accountProvider,
        currencyProvider,
        priceProvider,
        preferencesProvider);
  }

  /**
   * Arguments go positionally to WidgetTripLoader in this order: TripLoader, PassForTripUseCase,
   * PassRefChecker, GetPassesUseCase, DelegatingFavoriteRepository, ValidatePassRefUseCase,
   * RenvaTiaForTripUseCase, GeneralPreferences.
   */
  public static WidgetTripLoader provideTripManager(
      TripLoader store,
      PassForTripUseCase schedule,
      PassRefChecker clock,
      GetPassesUseCase location,
      DelegatingFavoriteRepository account,
      ValidatePassRefUseCase currency,
      RenvaTiaForTripUseCase price,
      GeneralPreferences preferences) {
    return new WidgetTripLoader(store, schedule, clock, location, account, currency, price, preferences);
  }
}
