/*
 * Supplies a WidgetTripLoader built from eight collaborators: a TripLoader, several pass use
 * cases, a PassRefChecker, a DelegatingFavoriteRepository and GeneralPreferences. The constructor
 * only stores the eight providers, and nothing is resolved until get(). get() asks each provider
 * once, in declaration order, and forwards the results to provideTripManager. That static method
 * passes them unchanged, in the same positional order, to the WidgetTripLoader constructor, so
 * adding or reordering a dependency means changing the fields, both parameter lists and that call
 * together.
 */
package app.inject.widget;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;
import app.preferences.GeneralPreferences;
import app.ticket.GetPassesUseCase;
import app.ticket.ValidatePassRefUseCase;
import app.trips.PaperPassForTripUseCase;
import app.trips.PassForTripUseCase;
import app.trips.PassRefChecker;
import app.trips.TripLoader;

import dagger.internal.Factory;

public final class TripManagerFactory implements Factory<WidgetTripLoader> {
  /**
   * Each provider is identified by its type parameter rather than its field name. Which instance
   * it returns is decided by the provider passed in, not by this class.
   */
  private final Provider<TripLoader> storeProvider;

  private final Provider<PassForTripUseCase> scheduleProvider;

  private final Provider<PassRefChecker> clockProvider;

  private final Provider<GetPassesUseCase> locationProvider;

  private final Provider<DelegatingFavoriteRepository> accountProvider;

  private final Provider<ValidatePassRefUseCase> currencyProvider;

  private final Provider<PaperPassForTripUseCase> priceProvider;

  private final Provider<GeneralPreferences> preferencesProvider;

  /**
   * Stores the providers without calling any of them, so resolution is deferred entirely to get().
   */
  public TripManagerFactory(
      Provider<TripLoader> storeProvider,
      Provider<PassForTripUseCase> scheduleProvider,
      Provider<PassRefChecker> clockProvider,
      Provider<GetPassesUseCase> locationProvider,
      Provider<DelegatingFavoriteRepository> accountProvider,
      Provider<ValidatePassRefUseCase> currencyProvider,
      Provider<PaperPassForTripUseCase> priceProvider,
      Provider<GeneralPreferences> preferencesProvider) {
    this.storeProvider = storeProvider;
    this.scheduleProvider = scheduleProvider;
    this.clockProvider = clockProvider;
    this.locationProvider = locationProvider;
    this.accountProvider = accountProvider;
    this.currencyProvider = currencyProvider;
    this.priceProvider = priceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WidgetTripLoader get() {
    // Java evaluates these arguments left to right, so each provider is called exactly once per
    // get() in this order. A provider that throws stops the build before any WidgetTripLoader is
    // created.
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

  /**
   * Static equivalent of the constructor, taking the providers in the same order as the fields.
   */
  public static TripManagerFactory create(
      Provider<TripLoader> storeProvider,
      Provider<PassForTripUseCase> scheduleProvider,
      Provider<PassRefChecker> clockProvider,
      Provider<GetPassesUseCase> locationProvider,
      Provider<DelegatingFavoriteRepository> accountProvider,
      Provider<ValidatePassRefUseCase> currencyProvider,
      Provider<PaperPassForTripUseCase> priceProvider,
      Provider<GeneralPreferences> preferencesProvider) {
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
   * Usable with instances already at hand, bypassing providers. The arguments reach the
   * WidgetTripLoader constructor in exactly this order, and a new loader is built on each call.
   */
  public static WidgetTripLoader provideTripManager(
      TripLoader store,
      PassForTripUseCase schedule,
      PassRefChecker clock,
      GetPassesUseCase location,
      DelegatingFavoriteRepository account,
      ValidatePassRefUseCase currency,
      PaperPassForTripUseCase price,
      GeneralPreferences preferences) {
    return new WidgetTripLoader(store, schedule, clock, location, account, currency, price, preferences);
  }
}
