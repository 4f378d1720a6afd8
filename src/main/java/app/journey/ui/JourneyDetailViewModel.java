/*
 * Loads one journey by code from the repository and publishes the chosen leg as a
 * JourneyDetailState through LiveData. load and loadIfIdle set a loading flag and start one
 * request. The success or error callback clears the flag on the main thread, so calls made while a
 * request runs are dropped. onCleared disposes any pending request.
 */
package app.journey.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.remote.JourneyRepository;
import app.scheduler.AppSchedulerProvider;
import app.travel.Journey;
import app.travel.TrainJourney;
import app.ui2.Logger;

import io.reactivex.disposables.CompositeDisposable;

public class JourneyDetailViewModel extends ViewModel {
  private MutableLiveData<JourneyDetailState> state = new MutableLiveData<>();

  private CompositeDisposable disposables = new CompositeDisposable();

  private JourneyRepository repository;

  private AppSchedulerProvider schedulers;

  private boolean loading;

  public JourneyDetailViewModel(AppSchedulerProvider schedulers, JourneyRepository repository) {
    this.schedulers = schedulers;
    this.repository = repository;
  }

  private void fetchDetails(String code, int leg) {
    Logger.debug("Executing call");
    disposables.clear();
    // Results are observed on the main thread, which LiveData.setValue requires; both callbacks
    // also reset the loading flag there.
    disposables.add(repository.findJourneyById(code)
            .subscribeOn(schedulers.trampolineScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(it -> onDetailsLoaded(leg, it), this::onError)
    );
  }

  private void onDetailsLoaded(int leg, Journey journey) {
    loading = false;
    // An out-of-range leg gives the empty state. For example, a journey with two legs and leg 2
    // fails the check, so the view gets empty() instead of a leg.
    if (leg < journey.getJourneyLegs().size()) {
      TrainJourney selected = journey.getJourneyLegs().get(leg);
      state.setValue(JourneyDetailState.of(selected, journey.getDate().toLocalDate()));
    } else {
      state.setValue(JourneyDetailState.empty());
    }
  }

  private void onError(Throwable throwable) {
    loading = false;
    Logger.error("Error occurred");
    state.setValue(JourneyDetailState.empty());
  }

  @Override protected void onCleared() {
    super.onCleared();
    disposables.clear();
  }

  public MutableLiveData<JourneyDetailState> getState() {
    return state;
  }

  public void load(String journeyCode, int leg) {
    loadIfIdle(journeyCode, leg);
  }

  public void loadIfIdle(String journeyCode, int leg) {
    // While a request is running, later calls are ignored, even those with a different code or
    // leg. The flag clears only in onDetailsLoaded or onError.
    if (!loading) {
      loading = true;
      fetchDetails(journeyCode, leg);
    }
  }
}
