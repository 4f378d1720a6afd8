/*
 * Loads the stored trip groups from the local cache only and reports through LoadCallback whether
 * there are none, one (with its id) or several. loadTrips subscribes on the trampoline scheduler
 * and delivers on the main thread. Both fields must be injected before loadTrips is called.
 */
package app.di.journeys;

import io.reactivex.Single;

import app.model.booking.TicketGroup;
import app.scheduler.SchedulerProvider;
import app.domain.GetAllTripsUseCase;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class TripsLoader {

  SchedulerProvider tripStore;

  GetAllTripsUseCase tripRepository;

  private CompositeDisposable subscriptions = new CompositeDisposable();

  private Single<List<TicketGroup>> fetchAvailableTrips() {
    // CACHE_ONLY reads without the network. Any load error is turned into an empty list, so a
    // failed read reports onEmpty rather than onError.
    return tripRepository.loadTripsWith(AppSyncResponseFetchers.CACHE_ONLY)
        .onErrorReturnItem(Collections.emptyList());
  }

  /**
   * Chooses by count: 0 items calls onEmpty, 1 item passes that group's id to onSingleTrip, and 2
   * or more call onMultipleTrips without ids.
   */
  private static void notifyTrips(LoadCallback callback, List<TicketGroup> items) {
    if (items.isEmpty()) {
      callback.onEmpty();
    } else {
      if (items.size() == 1) {
        callback.onSingleTrip(items.get(0).getId());
      } else {
        callback.onMultipleTrips();
      }
    }
  }

  private static void onTripsError(LoadCallback callback, Throwable error) {
    Logger.errorWithCause(error, "Error loading available trips");
    callback.onError();
  }

  public void loadTrips(LoadCallback callback) {
    // Each call adds a new subscription while earlier loads keep running, so overlapping calls can
    // each invoke their callback.
    subscriptions.add(fetchAvailableTrips()
        .subscribeOn(tripStore.trampolineScheduler())
        .observeOn(tripStore.mainThreadScheduler())
        .subscribe((List<TicketGroup> items) -> notifyTrips(callback, items),
            (Throwable error) -> onTripsError(callback, error)));
  }

  public interface LoadCallback {

    void onError();

    void onEmpty();

    void onSingleTrip(String id);

    void onMultipleTrips();
  }
}
