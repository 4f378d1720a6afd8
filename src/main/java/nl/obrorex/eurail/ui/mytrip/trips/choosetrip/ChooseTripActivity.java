/*
 * Lets the user pick one or more trips, or ask to create a new one, and hands the choice back to
 * the calling activity as its result. On each resume before the dialog has been shown, it loads
 * the cached trips, gives each a digital pass through its cached pass reference and, failing that,
 * a paper pass, then opens ChooseTripDialog with the full list. The dialog reports back through
 * the OnChooseTripListener methods, each of which sets or keeps the result and finishes the
 * activity. The dialogShown flag and the disposables are shared between the lifecycle methods and
 * the load.
 */
package nl.obrorex.eurail.ui.mytrip.trips.choosetrip;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.resources.BaseActivity;

import app.model.booking.PassDetails;
import app.model.booking.TicketGroup;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import app.data.ProductSource;

import eu.interrail.tortevia.R;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.eurail.data.source.models.Pass;
import nl.obrorex.eurail.data.source.models.PassRef;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

import app.pass4.PassHolder;
import app.pass4.TripOverviewModel;

import app.preferences.GeneralPreferences;

import app.data.remote.DelegatingFavoriteRepository;

import app.domain.GetAllTripsUseCase;

import app.trips.PaperPassForTripUseCase;

import app.ui2.Logger;

public class ChooseTripActivity extends BaseActivity implements ChooseTripDialog.OnChooseTripListener {

    /**
     * Assigned from outside through ChooseTripInjector and must be set before onResume starts
     * loading.
     */
    GetAllTripsUseCase tripsQueryApi;
    ProductSource passRepository;
    DelegatingFavoriteRepository tripRepository;
    PaperPassForTripUseCase paperPassRepository;
    GeneralPreferences analytics;

    /**
     * Set only after the dialog is actually shown; while false, each onResume starts a fresh load,
     * so a skipped or failed show is tried again on the next resume.
     */
    private boolean dialogShown;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private LoadingIndicator loadingIndicator;

    /**
     * Every trip starts with NoPass; the digital step and then the paper step may replace the
     * holder with a pass.
     */
    private static TripOverviewModel toTripItem(TicketGroup group) {
        return new TripOverviewModel(
                group.getId(),
                group.getName(),
                PassHolder.NoPass.INSTANCE
        );
    }

    private Single<TripOverviewModel> fetchPaperPasses(TripOverviewModel trip) {
        PassHolder passHolder = trip.getPassHolder();
        // A trip that already has a digital pass needs no paper pass.
        if (passHolder instanceof PassHolder.MPass) {
            return Single.just(trip);
        }

        // Any error from the lookup or from toSingle is replaced by the unchanged trip, so one
        // trip's failure never fails the whole list.
        return paperPassRepository.getPaperPassForTrip(trip.getTripId())
                .map(paper -> toPaperPassItem(trip, paper))
                .toSingle()
                .onErrorReturnItem(trip);
    }

    /**
     * Any error in the cached reference lookup or the pass fetch yields the unchanged trip, which
     * then goes on to the paper pass step.
     */
    private Single<TripOverviewModel> fetchDigitalPasses(TripOverviewModel trip) {
        return fetchTrip(trip.getTripId())
                .map(pass -> toDigitalPassItem(trip, pass))
                .onErrorReturnItem(trip);
    }

    /**
     * Reads the trip's pass reference from the cache only, then loads the full pass by the pass id
     * it holds.
     */
    private Single<Pass> fetchTrip(String tripId) {
        return tripRepository.getFavourite(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                .flatMapSingle(this::fetchPassesForOrder);
    }

    private SingleSource<Pass> fetchPassesForOrder(PassRef tripRef) {
        return passRepository.getProductDetails(tripRef.getPassId());
    }

    private static TripOverviewModel toDigitalPassItem(TripOverviewModel trip, Pass pass) {
        PassHolder passHolder = new PassHolder.MPass(pass);
        return new TripOverviewModel(
                trip.getTripId(),
                trip.getTripName(),
                passHolder
        );
    }

    private static TripOverviewModel toPaperPassItem(TripOverviewModel trip, PassDetails paper) {
        PassHolder passHolder = new PassHolder.PPass(paper);
        return new TripOverviewModel(
                trip.getTripId(),
                trip.getTripName(),
                passHolder
        );
    }

    /**
     * Returns the chosen ids under TRIP_IDS with RESULT_OK; the list is copied because the extra
     * needs an ArrayList.
     */
    @Override
    public void onTripsSelected(List<String> tripIds) {
        Logger.debug("you selected %d trips", tripIds.size());

        Intent intent = new Intent();
        intent.putStringArrayListExtra("TRIP_IDS", new ArrayList<>(tripIds));
        setResult(RESULT_OK, intent);

        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Also uses RESULT_OK, so the caller tells this apart from a selection by which extra is
     * present.
     */
    @Override
    public void onCreateNewTrip() {
        Logger.debug("Start create new Trip flow.");

        Intent intent = new Intent();
        intent.putExtra("CREATE_TRIP_EXTRA", true);
        setResult(RESULT_OK, intent);

        closeActivity();
    }

    /**
     * The caller receives the outcome in onActivityResult under request code 21.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ChooseTripActivity.class);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Every exit path goes through finish, so each close uses the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs on the main thread with the completed list; an empty list still opens the dialog.
     */
    private void showTripDialog(List<TripOverviewModel> trips) {
        setLoading(false);

        if (!dialogShown) {
            final ChooseTripDialog dialog = ChooseTripDialog.newInstance();
            dialog.setTrips(trips);
            try {
                FragmentManager fm = getSupportFragmentManager();
                // Showing a fragment after state is saved throws, so this returns without setting
                // dialogShown and the next onResume loads and tries again.
                if (fm.isStateSaved()) {
                    return;
                }

                dialog.show(fm, "choose-trip-dialog");
                dialogShown = true;
            } catch (Throwable throwable) {
                Logger.errorThrowable(throwable);
            }
        }
    }

    /**
     * Reached when the dialog is dismissed; no result is set here, so unless one was set earlier
     * the caller gets RESULT_CANCELED.
     */
    @Override
    public void onCancel() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        // Disposing the load stops a late result from reaching this destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_container);

        loadingIndicator = (LoadingIndicator) findViewById(R.id.loadingIndicator);

        // A new or recreated activity always starts with a fresh load on its first resume.
        dialogShown = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps a return to this screen from reloading and showing a second dialog.
        if (!dialogShown) {
            // Drops a load still running from an earlier resume, so two loads never race to show
            // the dialog.
            disposables.clear();

            // The loader stays on until showTripDialog or onLoadError turns it off. In the chain,
            // flatMap may emit trips as their lookups finish rather than in load order, and toList
            // emits one list once all are done.
            setLoading(true);
            // Every trip is completed with its digital pass, then its paper pass, before the dialog is shown.
            disposables.add(tripsQueryApi.loadTripsWith(AppSyncResponseFetchers.CACHE_ONLY).toObservable()
                    .flatMapIterable(ChooseTripActivity::toIterable)
                    .map(ChooseTripActivity::toTripItem)
                    .flatMap(this::completeDigitalFetch)
                    .flatMap(this::completePaperFetch)
                    .toList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showTripDialog, this::onLoadError));
        }
    }

    /**
     * Adapts the Single so it fits flatMap in the load chain.
     */
    private ObservableSource<TripOverviewModel> completePaperFetch(TripOverviewModel trip) {
        return fetchPaperPasses(trip).toObservable();
    }

    private ObservableSource<TripOverviewModel> completeDigitalFetch(TripOverviewModel trip) {
        return fetchDigitalPasses(trip).toObservable();
    }

    /**
     * Per-trip lookups replace their own errors with the trip, so errors here come from other
     * steps such as loading the trips; the activity closes without setting a result.
     */
    private void onLoadError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error loading passes");

        setLoading(false);
        closeActivity();
    }

    /**
     * Lets flatMapIterable split the loaded list into single trip groups.
     */
    private static Iterable<TicketGroup> toIterable(List<TicketGroup> tripGroups) {
        return tripGroups;
    }

    /**
     * Uses loadingIndicator, which onCreate assigns, so it must not be called before onCreate.
     */
    public void setLoading(boolean loading) {
        loadingIndicator.setLoaderEnabled(loading);
    }
}
