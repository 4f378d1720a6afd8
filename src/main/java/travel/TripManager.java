/*
 * Exports journeys and passes to the backend as shareable images or ids, imports them back, and
 * hands files or text to the platform share sheet. Each export runs as one chain: a connectivity
 * check deferred to subscription time, a cached-station check for passes, an ID token fetch, the
 * API call, and for images a caching step that yields a File. Results arrive through callback
 * interfaces on the main-thread scheduler. Exports share one CompositeDisposable and imports
 * another, and each new load clears its set first.
 */
package travel;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

import api.JourneyShareApi;

import app.auth.CognitoAuthProvider;

import app.model.booking.TicketGroup;

import app.injection.ImageCache;

import login.config.AppConfig;

import exceptions.EmptyTravelDataException;
import connectivity.NoConnectionException;

import app.travel.Journey;

import app.mapper.CartPayloadMapper;
import app.mapper.TripJourneyMapper;

import app.network.graphql.NetworkUtils;

import app.scheduler.SchedulerProvider;

import app.ui2.ProviderPreferences;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import eu.interrail.tortevia.R;

import java.io.File;
import java.util.List;

import retrofit2.Response;

import nl.obrorex.eurail.data.source.models.IdentifiedModel;
import nl.obrorex.eurail.data.source.models.TravelsModel;
import nl.obrorex.eurail.data.source.models.TripModel;

/**
 * Exports, shares and imports trips and journeys through the backend.
 */
public class TripManager {

    /**
     * Its typeName is the string sent as the view argument when a journey image is shared.
     */
    public enum ViewMode {
        MAP("map"),
        LIST("list");

        private String typeName;

        ViewMode(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Its typeName goes to both the journey image share request and the journey export request.
     */
    public enum PlannerType {
        TRIP("trip"),
        PLANNER("planner");

        private String typeName;

        PlannerType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Its typeName selects the view in the pass image share request made by loadResults.
     */
    public enum ResultMode {
        MAP("map"),
        LIST("list"),
        STATISTICS("statistics");

        private String typeName;

        ResultMode(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Chosen by notifyError and notifyFileError from the exception type; import failures use the
     * callbacks' no-argument onError instead.
     */
    public enum ErrorType {
        DEFAULT,
        NO_CONNECTION,
        EMPTY_TRIP
    }

    public interface UrlCallback {
        void onSuccess(final String url);

        void onError(final ErrorType errorType);
    }

    public interface FileCallback {
        void onSuccess(final File file);

        void onError(final ErrorType errorType);
    }

    public interface TripCallback {
        void onSuccess(final Journey journey);

        void onError();
    }

    public interface TripGroupCallback {
        void onSuccess(final TripGroup tripGroup);

        void onError();
    }

    /**
     * These dependencies are package-private and left null by the constructor; the factory's
     * member injection sets them, and every load method needs them.
     */
    ImageCache responseHandler;

    CognitoAuthProvider locationService;

    SchedulerProvider dataSource;
    DelegatingItemRepository ticketService;
    DelegatingTicketRepository plannerService;

    JourneyShareApi tripService;

    AppConfig regionChecker;

    ProviderPreferences localeManager;

    NetworkUtils connectivity;

    /**
     * Holds the current export request: each export loader clears it first, which disposes any
     * export still running.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Kept apart from subscriptions so imports and exports do not cancel each other; loadTrip and
     * loadTripGroup still cancel one another.
     */
    private io.reactivex.disposables.CompositeDisposable backgroundSubscriptions = new io.reactivex.disposables.CompositeDisposable();

    public TripManager() {

    }

    /**
     * Reads connectivity at the moment it is called; deferCheckConnection delays the call to
     * subscription time.
     */
    private Completable checkConnection() {
        if (connectivity.isConnected()) {
            return Completable.complete();
        } else {
            return Completable.error(new NoConnectionException());
        }
    }

    /**
     * Only size is checked, so a raw list type is enough; null or empty fails with
     * EmptyTravelDataException, which becomes EMPTY_TRIP.
     */
    private static CompletableSource checkNotEmpty(final List stations) {
        if (stations == null || stations.isEmpty()) {
            return Completable.error(new EmptyTravelDataException());
        } else {
            return Completable.complete();
        }

    }

    /**
     * Reads stations with a cache-only fetcher; a null or empty list fails the chain before any
     * token is fetched.
     */
    private CompletableSource loadCachedTrips(final String id, final TicketGroup ignore) {
        return ticketService.getStations(AppSyncResponseFetchers.CACHE_ONLY, id)
                .flatMapCompletable(TripManager::checkNotEmpty);
    }

    /**
     * Sends the mapped journey, the view and planner names, the language key and the token as a
     * Bearer authorization value.
     */
    private SingleSource<? extends Response> fetchTripsByType(final Journey journey, final ViewMode mode, final PlannerType type, final String token) {
        return tripService.shareJourneyImage(
                        new CartPayloadMapper().toPayload(journey),
                        mode.getTypeName(),
                        type.getTypeName(),
                        getLanguage(), "Bearer " + token);
    }

    /**
     * Turns the raw response into a cached image file that is passed to the FileCallback.
     */
    private SingleSource<File> handleResponse(Response response) {
        return responseHandler.cacheImageSingle(response);
    }

    private SingleSource fetchTrip(final Journey journey, final PlannerType type, final String token) {
        return tripService.exportJourney(
                new CartPayloadMapper().toPayload(journey),
                type.getTypeName(),
                getLanguage(),
                "Bearer " + token);
    }

    private SingleSource<? extends Response> fetchResults(final String passId, final ResultMode mode, final String token) {
        return tripService.shareTripImage(passId, mode.getTypeName(), getLanguage(), "Bearer " + token);
    }

    private SingleSource<File> handleStatisticsResponse(final Response response) {
        return responseHandler.cacheImageSingle(response);
    }

    private SingleSource fetchTripById(final String passId, final String token) {
        return tripService.exportTrip(passId, getLanguage(), "Bearer " + token);
    }

    /**
     * Success needs a successful status, a body and exactly code 200; a 204 with no body, for
     * example, reports onError. Only the first trip in the list is converted.
     */
    private void onTripLoaded(final TripCallback callback, final Response<TravelsModel> response) {
        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
            final List<Trip> trips = response.body().getTravels();
            if (trips != null && trips.size() > 0) {
                // the first trip is mapped to the journey model
                callback.onSuccess(convertTrip(trips.get(0)));
            } else {
                callback.onError();
            }
        } else {
            callback.onError();
        }
    }

    /**
     * The throwable is dropped; the callback learns only that the import failed.
     */
    private static void onTripError(final TripCallback callback, final Throwable error) {
        callback.onError();
    }

    private static void onStatisticsLoaded(final TripGroupCallback callback, final Response<TripModel> response) {
        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
            callback.onSuccess(response.body().getTrip());
        } else {
            callback.onError();
        }
    }

    private static void onStatisticsError(final TripGroupCallback callback, final Throwable error) {
        callback.onError();
    }

    /**
     * Any throwable that is neither a NoConnectionException nor an EmptyTravelDataException, such
     * as a network failure, becomes DEFAULT.
     */
    private static void notifyError(final UrlCallback callback, final Throwable error) {
        if (error instanceof NoConnectionException) {
            callback.onError(ErrorType.NO_CONNECTION);
        } else if (error instanceof EmptyTravelDataException) {
            callback.onError(ErrorType.EMPTY_TRIP);
        } else {
            callback.onError(ErrorType.DEFAULT);
        }
    }

    private static void notifyFileError(final FileCallback callback, final Throwable error) {
        if (error instanceof NoConnectionException) {
            callback.onError(ErrorType.NO_CONNECTION);
        } else if (error instanceof EmptyTravelDataException) {
            callback.onError(ErrorType.EMPTY_TRIP);
        } else {
            callback.onError(ErrorType.DEFAULT);
        }
    }

    /**
     * A 201 response passes isSuccessful but fails the code check and reports DEFAULT, as does a
     * 200 whose body has a null id; only a non-null id reaches onSuccess.
     */
    private static void onUrlLoaded(final UrlCallback callback, final Response<IdentifiedModel> response) {
        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
            final String id = response.body().getId();
            if (id != null) {
                callback.onSuccess(id);
            } else {
                callback.onError(ErrorType.DEFAULT);
            }
        } else {
            callback.onError(ErrorType.DEFAULT);
        }
    }

    /**
     * Wraps notifyError as a Consumer so it can be passed straight to subscribe.
     */
    private io.reactivex.functions.Consumer<Throwable> errorHandler(final UrlCallback callback) {
        return throwable -> notifyError(callback, throwable);
    }

    private io.reactivex.functions.Consumer<Throwable> fileErrorHandler(final FileCallback callback) {
        return throwable -> notifyFileError(callback, throwable);
    }

    private io.reactivex.functions.Consumer<Response<IdentifiedModel>> successHandler(final UrlCallback callback) {
        return response -> onUrlLoaded(callback, response);
    }

    /**
     * Does nothing on a null context or when no app can take the share; the read grant lets the
     * chosen app open the content URI that the file provider builds.
     */
    public static void shareImage(final Context context, final File file) {
        if (context != null) {
            final Uri uri = FileProvider.getUriForFile(context, "eu.interrail.tortevia.fileprovider", file);
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.general_share_text_android)));
            }
        }
    }

    /**
     * A null context is ignored; the chooser is shown with no title.
     */
    public static void shareText(final Context context, final String text) {
        if(context != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    private Completable deferCheckConnection() {
        // checkConnection is not called here; it runs only when Completable.defer invokes the reference, so
        // connectivity is read then.
        return Completable.defer(this::checkConnection);
    }

    /**
     * Looks up the pass in the cache, then checks its stations; an empty result stops the chain
     * before the token source is subscribed or any request is sent.
     */
    private Completable loadTripsFor(final String ticketId) {
        return plannerService.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, ticketId)
                .flatMapCompletable(ticketGroup -> loadCachedTrips(ticketId, ticketGroup));
    }

    /**
     * The steps run in order: connectivity check, ID token, image request, image cached to a file,
     * then the result on the main-thread scheduler. Offline, for example, gives NO_CONNECTION
     * without subscribing to the token source.
     */
    public void loadTripDetails(final Journey journey, final ViewMode viewMode, final PlannerType plannerType, final FileCallback callback) {
        // Clearing first disposes any export still running, so only the newest request can reach a
        // callback.
        subscriptions.clear();
        subscriptions.add(deferCheckConnection()
                .andThen(locationService.getIdTokenSingle())
                .flatMap(token -> fetchTripsByType(journey, viewMode, plannerType, token))
                .flatMap(this::handleResponse)
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(callback::onSuccess, fileErrorHandler(callback)));
    }

    /**
     * Follows the same path as loadTripDetails but reports the exported id through successHandler
     * instead of a file.
     */
    public void loadPlannerTrip(final Journey journey, final PlannerType plannerType, final UrlCallback callback) {
        subscriptions.clear();
        subscriptions.add(deferCheckConnection()
                .andThen(locationService.getIdTokenSingle())
                .flatMap(token -> fetchTrip(journey, plannerType, token))
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(successHandler(callback), errorHandler(callback)));
    }

    /**
     * Adds a cached-station check after the connection check: a device that is online but has no
     * cached stations ends in EMPTY_TRIP, and the image request is never made.
     */
    public void loadResults(final String ticketId, final ResultMode mode, final FileCallback callback) {
        subscriptions.clear();
        subscriptions.add(deferCheckConnection()
                .andThen(loadTripsFor(ticketId))
                .andThen(locationService.getIdTokenSingle())
                .flatMap(token -> fetchResults(ticketId, mode, token))
                .flatMap(this::handleStatisticsResponse)
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(callback::onSuccess, fileErrorHandler(callback)));

    }

    /**
     * Uses the same checks as loadResults, but exports the pass and reports the returned id.
     */
    public void loadSavedTrip(final String passId, final UrlCallback callback) {
        subscriptions.clear();
        subscriptions.add(deferCheckConnection()
                .andThen(loadTripsFor(passId))
                .andThen(locationService.getIdTokenSingle())
                .flatMap(token -> fetchTripById(passId, token))
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(successHandler(callback), errorHandler(callback)));
    }

    /**
     * Runs no connection check, so an offline failure arrives through the plain onError callback.
     */
    public void loadTrip(final String tripId, final TripCallback callback) {
        backgroundSubscriptions.clear();
        backgroundSubscriptions.add(tripService.importJourney(tripId)
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(response -> onTripLoaded(callback, response),
                        error -> onTripError(callback, error)));
    }

    public void loadTripGroup(final String tripGroupId, final TripGroupCallback callback) {
        backgroundSubscriptions.clear();
        backgroundSubscriptions.add(tripService.importTrip(tripGroupId)
                .subscribeOn(dataSource.trampolineScheduler())
                .observeOn(dataSource.mainThreadScheduler())
                .subscribe(response -> onStatisticsLoaded(callback, response),
                        error -> onStatisticsError(callback, error)));
    }

    /**
     * Leaves the whole Trip-to-Journey conversion to TripJourneyMapper.
     */
    private Journey convertTrip(final Trip trip) {
        return new TripJourneyMapper().toModel(trip);
    }

    /**
     * Language key sent to the backend.
     */
    private String getLanguage() {
        // When the region check passes, "deu" is sent whatever the brand value is.
        if (regionChecker.isDeuMarket()) {
            return "deu";
        } else {
            return localeManager.brand();
        }
    }

}
