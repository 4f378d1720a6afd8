package app.di.journeys;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.SingleSource;

import android.util.Pair;
import android.util.SparseArray;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.journey2.JourneyConnection;
import app.model.booking.JourneyLeg;
import app.model.booking.Trip;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;
import app.trips.WidgetUpdater;
import app.ui2.Logger;
import app.ui2.UuidGenerator;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

import org.threeten.bp.LocalDate;

/**
 * Saves journeys as trips, splitting any journey that crosses midnight into one trip per day. Its
 * fields are set by JourneySaverInjector after construction.
 */
public class JourneySaver {

  DelegatingItemRepository tripService;
  SchedulerProvider tripStore;
  GeneralPreferences cache;
  DelegatingFavoriteRepository syncManager;
  WidgetUpdater localStore;
  private CompositeDisposable subscriptions = new CompositeDisposable();

  private void stopSync() {
    localStore.updateWidget();
  }

  /**
   * Emits one (route, split travel) pair per day group in ascending day order, then completes.
   * Example: leg offsets [0 special, 1, 1] give groups {0:[A], 1:[B,C]}. Only day 1 is emitted,
   * with isFirstDay false and isLastDay true.
   */
  private void emitSplitTravels(Journey travel, String route,
      io.reactivex.ObservableEmitter<Pair<String, Journey>> emitter) {
    SparseArray<List<TrainJourney>> dailySubtrips = groupJourneysByDay(travel);
    boolean departureIsFirstMidnightStop = hasSplitDeparture(travel);
    for (int i = 0; i < dailySubtrips.size(); i++) {
      if (i != 0 || !departureIsFirstMidnightStop) {
        // We skip the first Travel when it only contains the first midnight stop.
        int offset = dailySubtrips.keyAt(i);
        List<TrainJourney> dailySubtrip = dailySubtrips.get(offset);
        Journey splitTravel = splitTravel(travel, dailySubtrip, offset,
            i == 0,
            i == dailySubtrips.size() - 1);
        emitter.onNext(new Pair<>(route, splitTravel));
      }
    }
    emitter.onComplete();
  }

  /**
   * Per route, splits the travel by day, saves each part and gathers the saved trips into one
   * list. mergeAll then runs on that list, and stopSync refreshes the widget.
   */
  private io.reactivex.Single<List<Trip>> buildTravelPipeline(List<String> routes, Journey travel) {
    return Observable.fromIterable(routes)
        .flatMap(route -> makeSplitStream(travel, route))
        .flatMap(data -> saveOne(travel, data), 1)
        .toList()
        .flatMap((List<Trip> segments) -> mergeAll(segments))
        .doFinally(this::stopSync);
  }

  /**
   * Chains one pipeline per journey, each appended to the previous one with c. An empty list
   * yields Completable.complete() rather than null.
   */
  private Completable buildPipelines(List<Journey> items, List<String> routes) {
    if (items.size() > 0) {
      Completable completable = null;
      for (int i = 0; i < items.size(); i++) {
        if (completable == null) {
          completable = buildTravelPipeline(routes, items.get(i)).ignoreElement();
        } else {
          completable = completable.andThen(buildTravelPipeline(routes, items.get(i)).ignoreElement());
        }
      }
      return completable;
    }
    return Completable.complete();
  }

  private Observable<Pair<String, Journey>> splitTravelsForRoute(String route,
      Journey travel) {
    return Observable.create(e -> emitSplitTravels(travel, route, e));
  }

  /**
   * Replaces the trip's legs and returns the same trip object. Leg numbers follow list order
   * starting at 0, and every leg gets the same favourite flag, booking reference and trip id.
   */
  private Trip applySegments(Journey travel, Trip trip, Boolean isFavourite) {
    List<JourneyLeg> journeyLegs = new ArrayList<>();
    for (int i = 0; i < travel.getJourneyLegs().size(); i++) {
      String ticketId = travel.getJourneyLegs().get(i).getId();
      journeyLegs.add(
          new JourneyLeg(ticketId, i, travel.getJourneyLegs().get(i), isFavourite, trip.getBookingReference(), trip.getId(), 1));
    }
    trip.setLegs(journeyLegs);

    return trip;
  }

  /**
   * A new UUID is generated on each call, so every split part gets its own trip id.
   */
  private Trip createTripSeed(Journey travel, String route, int type) {
    return new Trip(UuidGenerator.generateUuid(), route, travel.getDepartureStationName(), travel.getArrivalStationName(),
        buildSearchRequest(travel.getReturnStation(), travel.getDate(), travel.getDepartureTime(), travel.getArrivalTime()),
        travel.getDate().toLocalDate(), type, 1);
  }

  //endregion

  //region Travel helpers

  /**
   * Creates a copy of a Travel with only the stops in a certain day.
   *
   * @param travel     The original travel that may span multiple days (by crossing midnight).
   * @param subtrips   The journeys of the day that the split Travel is going to span.
   * @param dayOffset  The corresponding key in the SparseArray for the subtrips to be included in the split Travel.
   * @param isFirstDay Whether the dailySubtrip is the first in the split array. It affects the departureStation of the new Travel to be the one of the original Travel (not the first stop in this subset).
   * @param isLastDay  Whether the dailySubtrip is the last in the split array. It affects the arrivalStation of the new Travel to be the one of the original Travel (not the last stop in this subset).
   * @return new Travel copy respecting the original object but overriding its list of subtrips and (departureStation or arrivalStation)
   */
  private Journey splitTravel(Journey travel, List<TrainJourney> subtrips, int dayOffset,
      boolean isFirstDay, boolean isLastDay) {
    // The split date is taken from the original date and dayOffset. Day 0 keeps the original date.
    LocalDate subtripDate = travel.getDate().toLocalDate().plusDays(dayOffset);
    // Only the first part keeps the original departure station. Later parts start at their first
    // leg's first stop.
    Station departureStation = isFirstDay ? travel.getDepartureStation() :
        subtrips.get(0).getFirstStop();
    Station arrivalStation = isLastDay ? travel.getArrivalStation() :
        subtrips.get(subtrips.size() - 1).getLastStop();
    List<TrainJourney> splitSubtrips = new ArrayList<>();
    // Builds new TrainJourney objects instead of changing the original legs. Each is shifted by
    // -dayOffset, so a leg at day offset 2 ends up at offset 0 relative to the split date.
    for (TrainJourney subtrip : subtrips) {
      TrainJourney clonedSubtrip = new TrainJourney(subtrip);
      clonedSubtrip.addOffset(-dayOffset);
      splitSubtrips.add(clonedSubtrip);
    }
    return new Journey(HDate.fromLocalDate(subtripDate),
        departureStation,
        arrivalStation,
        travel.getReturnStation(),
        splitSubtrips,
        travel.getType());
  }

  private JourneyConnection buildSearchRequest(Station returnStop, HDate date,
      TimeOfDay departureTime, TimeOfDay arrivalTime) {
    return new JourneyConnection(73, returnStop, date,
        departureTime, arrivalTime);
  }

  /**
   * Organizes each trip subtrip into a specific collection based on its start day in an incremental fashion.
   *
   * @param travel Travel that may span multiple days (by crossing midnight).
   * @return A SparseArray containing a list of subtrips for each day, where the key of the array matches the number of days from
   * the first subtrip, ordered from the lowest to highest.
   */
  private SparseArray<List<TrainJourney>> groupJourneysByDay(Journey travel) {
    // Keys are added in ascending order, which SparseArray.append handles best and which keyAt
    // iteration relies on.
    SparseArray<List<TrainJourney>> dailySubtrips = new SparseArray<>();
    List<TrainJourney> originalSubtrips = travel.getJourneyLegs();
    for (int i = 0; i < originalSubtrips.size(); i++) {
      TrainJourney subtrip = originalSubtrips.get(i);

      TimeOfDay subtripDateOffset = originalSubtrips.get(i).getStartTime();
      // A leg with no start time counts as day 0.
      int subtripDayOffset = (subtripDateOffset == null) ? 0 :
          subtripDateOffset.getOffset();
      if (dailySubtrips.indexOfKey(subtripDayOffset) < 0) {
        // A special-typed last leg that would open a new day is put into the previous day's group
        // instead. If there is no earlier group, the leg is dropped.
        if (i == originalSubtrips.size() - 1 && originalSubtrips.get(i).hasSpecialType()) {
          subtripDayOffset = dailySubtrips.size() > 0
              ? dailySubtrips.keyAt(dailySubtrips.size() - 1) : -1;
        } else {
          dailySubtrips.append(subtripDayOffset, new ArrayList<>());
        }

      }
      if (subtripDayOffset >= 0) {
        dailySubtrips.get(subtripDayOffset).add(subtrip);
      }
    }
    return dailySubtrips;
  }

  /**
   * True only with at least two legs, where the first is special-typed and starts on a different
   * day offset than the second.
   */
  private boolean hasSplitDeparture(Journey travel) {
    List<TrainJourney> originalSubtrips = travel.getJourneyLegs();
    if (originalSubtrips.size() > 1) {
      return originalSubtrips.get(0).hasSpecialType()
          && dayOffsetOf(originalSubtrips.get(0)) != dayOffsetOf(originalSubtrips.get(1));
    } else {
      return false;
    }
  }

  private static int dayOffsetOf(TrainJourney subtrip) {
    TimeOfDay startTime = subtrip.getStartTime();
    return (startTime == null) ? 0 : startTime.getOffset();
  }

  //endregion

  //region Success/Failure management
  private void onSaveSuccess(SaveCallback callback, List<String> routes,
      List<Trip> savedTravels) {
    Logger.debug("Saved %d travel in the remote database! :)", savedTravels.size());
    // The callback may be null here. The routes are recorded and the last used trip is cleared
    // after the callback runs.
    if (callback != null) {
      callback.onSuccess();
    }
    cache.setLastSavedTrips(routes);
    cache.clearLastUsedTrip();
  }

  private static void onSplitError(SaveCallback callback, Throwable error) {
    Logger.errorWithCause(error,
        "Error splitting Travel. Some mutations might be corrupted in the remote database");
    if (callback != null) {
      callback.onError();
    }
  }

  /**
   * Calls the callback without a null check, so callers must pass a non-null callback.
   */
  private static void onSaveError(SaveCallback callback, Throwable error) {
    Logger.errorWithCause(error, "Error saving journeys.");
    callback.onError();
  }
  //endregion

  //region Reactive pipeline
  private SingleSource<List<Trip>> mergeAll(List<Trip> data) {
    // Deletes stations for the saved trips, then passes the same list on.
    return tripService.deleteStations(data)
        .andThen(io.reactivex.Single.just(data));
  }

  private io.reactivex.ObservableSource<Pair<String, Journey>> makeSplitStream(Journey travel, String route) {
    return splitTravelsForRoute(route, travel);
  }

  private Trip applySegmentsOf(Pair<String, Journey> data, Trip seed,
      Boolean isFavourite) {
    return applySegments(data.second, seed, isFavourite);
  }

  private io.reactivex.ObservableSource<Trip> fetchTripDetails(Pair<String, Journey> data, Trip seed) {
    // Looks up the favourite flag by route before the legs are built.
    return syncManager.hasFavourite(data.first)
        .map((Boolean isFavourite) -> applySegmentsOf(data, seed, isFavourite))
        .toObservable();
  }

  private io.reactivex.ObservableSource<Trip> saveOne(Journey travel, Pair<String, Journey> data) {
    // The trip type comes from the unsplit travel, not from the split part.
    return Observable.just(createTripSeed(data.second, data.first, travel.getType()))
        .flatMap((Trip seed) -> fetchTripDetails(data, seed));
  }

  //endregion
  public void saveJourneys(Journey travel, List<String> routes, SaveCallback callback) {
    // saveJourneys and saveAllJourneys share one subscriptions object, and both call d() on it
    // before adding their own.
    subscriptions.clear();
    subscriptions.add(buildTravelPipeline(routes, travel)
        .subscribeOn(tripStore.trampolineScheduler())
        .observeOn(tripStore.mainThreadScheduler())
        .subscribe(
            (List<Trip> split) -> onSaveSuccess(callback, routes, split),
            (Throwable error) -> onSplitError(callback, error)));
  }

  public void saveAllJourneys(List<Journey> items, List<String> routes,
      SaveCallback callback) {
    subscriptions.clear();
    // The callback must not be null, because callback::onSuccess is evaluated right here and
    // onSaveError uses it unchecked.
    subscriptions.add(buildPipelines(items, routes)
        .subscribe(callback::onSuccess, (Throwable error) -> onSaveError(callback, error)));
  }

  public interface SaveCallback {

    void onSuccess();

    void onError();
  }
}
