/*
 * Static helpers that each assign one dependency to a field of a CreateTripActivity. They share no
 * state and can run in any order. The fields must be public because the activity lives in another
 * package, and each assignment stores the given reference as is, null included.
 */
package app.createtrip;

import app.analytics.AnalyticsTracker;
import app.data.ProductSource;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingTicketRepository;
import app.ticket.CreateTripUseCase;
import app.trips.PassLoader;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity;

public final class CreateTripActivityInjector {
  /**
   * Each method writes exactly the one field in its body; here that is analyticsService.
   */
  public static void injectTripPresenter(final CreateTripActivity target,
      final AnalyticsTracker arg) {
    target.analyticsService = arg;
  }

  public static void injectTripDates(final CreateTripActivity target, final CreateTripUseCase arg) {
    target.createTripUseCase = arg;
  }

  public static void injectTripSettings(final CreateTripActivity target, final PassLoader arg) {
    target.getUnusedPassesUseCase = arg;
  }

  public static void injectTripDataSource(final CreateTripActivity target,
      final DelegatingFavoriteRepository arg) {
    target.passRepository = arg;
  }

  public static void injectTripFormatter(final CreateTripActivity target, final ProductSource arg) {
    target.ticketRepository = arg;
  }

  public static void injectTripRepository(final CreateTripActivity target,
      final SchedulerProvider arg) {
    target.schedulerProvider = arg;
  }

  public static void injectTripCreator(final CreateTripActivity target,
      final DelegatingTicketRepository arg) {
    target.tripRepository = arg;
  }
}
