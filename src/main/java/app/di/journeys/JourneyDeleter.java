/*
 * Saves a new TicketGroup for a booking reference, then hands the journeys to JourneySaver tagged
 * with that group's id, and reports the outcome through DeleteCallback. deleteJourney chains
 * savePass ahead of the JourneySaver call, so the group is stored before the journeys are saved.
 * All three fields must be injected before deleteJourney runs.
 */
package app.di.journeys;

import io.reactivex.Completable;

import app.data.remote.DelegatingTicketRepository;
import app.model.booking.TicketGroup;
import app.scheduler.SchedulerProvider;
import app.travel.Journey;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class JourneyDeleter {

  DelegatingTicketRepository service;

  JourneySaver saver;

  SchedulerProvider cache;

  private CompositeDisposable subscriptions = new CompositeDisposable();

  //region Actions
  private void deleteRemote(List<Journey> travels, String orderNumber,
      DeleteCallback callback) {
    // The order number becomes a one-element route list, and success echoes it back so the caller
    // learns which group received the journeys.
    saver.saveAllJourneys(travels, Collections.singletonList(orderNumber),
        new JourneySaver.SaveCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess(orderNumber);
          }

          @Override
          public void onError() {
            callback.onError();
          }
        });
  }
  //endregion

  //region Reactive pipeline
  private Completable deleteJourneyAsync(List<Journey> travels, String orderNumber,
      DeleteCallback callback) {
    // fromAction defers the save until subscription, so it starts only after savePass completes in
    // the andThen chain.
    return Completable.fromAction(
        () -> deleteRemote(travels, orderNumber, callback));
  }
  //endregion

  public void deleteJourney(String bookingReference, List<Journey> travels,
      DeleteCallback callback) {
    TicketGroup pass = TicketGroup.create(bookingReference);
    // Errors from savePass reach callback.onError here. Errors inside JourneySaver come back
    // through its SaveCallback instead, because JourneySaver subscribes to its own pipeline.
    subscriptions.add(service.savePass(pass)
        .andThen(deleteJourneyAsync(travels, pass.getId(), callback))
        .subscribeOn(cache.trampolineScheduler())
        .subscribe(() -> { }, throwable -> callback.onError()));
  }

  public interface DeleteCallback {

    void onSuccess(String orderNumber);

    void onError();
  }
}
