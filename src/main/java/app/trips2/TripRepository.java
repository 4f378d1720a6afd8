/*
 * Keeps trips in the AppSync normalized cache and on the server, paging through GetAllTripsQuery
 * results of up to 100 trips keyed by nextFrom. Reads go through fetchAllTripsPages, which chains
 * page queries until a page has no nextFrom, then flattens the trips and maps them to TicketGroup.
 * Writes are optimistic: the cached page holding the trip is rewritten first, and only after that
 * write completes is the create, update or delete mutation started in the background, with its
 * outcome only logged. clearPasses rebuilds the first cached page from raw cache records.
 * appSyncClient and schedulers must be set before use.
 */
package app.trips2;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import android.annotation.SuppressLint;

import app.data.TravelPassRepository;
import app.exception.NotFoundException;
import app.graphql.CreateTripMutation;
import app.graphql.DeleteTripMutation;
import app.graphql.GetAllTripsQuery;
import app.graphql.UpdateTripMutation;
import app.mapper.SegmentMapper;
import app.model.booking.TicketGroup;
import app.scheduler.SchedulerProvider;
import app.time.DateTimeParser;
import app.ui2.Logger;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.mivovex.type.VersionedRecord;

import com.apollographql.apollo.exception.ApolloException;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

public class TripRepository implements TravelPassRepository {
    AWSAppSyncClient appSyncClient;
    SchedulerProvider schedulers;

    /**
     * Formats OffsetDateTime values into the strings stored in cached and sent trip records; every
     * date this class writes goes through it.
     */
    private final DateTimeParser tripsCache = new DateTimeParser();

    @Override
    public Completable clearPasses() {
        // The key names the cached first page, the one queried with limit 100 and nextFrom null,
        // which is also the page written back below, so the rebuilt record replaces the one read
        // here.
        com.apollographql.apollo.cache.normalized.Record cacheRecord = appSyncClient.getStore().read("getTrips({\"limit\":100,\"nextFrom\":null})", com.apollographql.apollo.cache.CacheHeaders.NONE);

        if (cacheRecord != null) {
            // Start migration process
            Logger.forTag("[Migration]").infoAndReport("Migration started.", true);
            // Each entry of "trips" is a reference to a separate normalized record, which the loop
            // reads by its key.
            List<com.apollographql.apollo.cache.normalized.CacheReference> trips = (List<com.apollographql.apollo.cache.normalized.CacheReference>) cacheRecord.fields().get("trips");

            if (trips != null) {
                List<GetAllTripsQuery.Trip> newTripCacheRecord = new ArrayList<>();

                OffsetDateTime now = OffsetDateTime.now();

                for (com.apollographql.apollo.cache.normalized.CacheReference trip : trips) {
                    Map record = appSyncClient.getStore().read(trip.key(), com.apollographql.apollo.cache.CacheHeaders.NONE).fields();

                    String typename = (String) record.get("__typename");
                    String id = (String)  record.get("id");
                    String name = (String) record.get("name");
                    String createDateTimeStr =  (String) record.get("createDateTime");
                    String modificationDateTimeStr = (String) record.get("modificationDateTime");

                    OffsetDateTime createDateTime, modificationDateTime;

                    // A missing or unparseable date, null included, is logged and replaced by the
                    // migration's start time, so every migrated trip gets a valid date string.
                    try {
                        createDateTime = OffsetDateTime.parse(createDateTimeStr);
                    } catch (Exception e) {
                        Logger.forTag("[Migration]").errorAndReport("Error parsing creationDate.", e, true);
                        createDateTime = now;
                    }

                    try {
                        modificationDateTime = OffsetDateTime.parse(modificationDateTimeStr);
                    } catch (Exception e) {
                        Logger.forTag("[Migration]").errorAndReport("Error parsing modificationDate.", e, true);
                        modificationDateTime = now;
                    }

                    // Version stays 0 when the field is absent or its text is not a number;
                    // schemaVersion below stays null when absent or not a string.
                    double version = 0;

                    if (record.containsKey("version")) {
                        try {
                            version = Double.parseDouble(record.get("version").toString());
                        } catch (Exception e) {
                            Logger.forTag("[Migration]").errorAndReport("Error reading version field", e, true);
                        }
                    }

                    String schemaVersion = null;

                    if (record.containsKey("schemaVersion")) {
                        try {
                            schemaVersion =  (String) record.get("schemaVersion");
                        } catch (Exception e) {
                            Logger.forTag("[Migration]").errorAndReport("Error reading version field", e, true);
                        }
                    }

                    // Each rebuilt Trip keeps the record's typename, id and name and re-formats
                    // both dates through tripsCache.
                    newTripCacheRecord.add(new GetAllTripsQuery.Trip(typename, id, name, version, tripsCache.format(createDateTime), tripsCache.format(modificationDateTime), schemaVersion));
                }

                // Only the first page is rewritten, with no nextFrom, holding one rebuilt trip for
                // each reference read above.
                GetAllTripsQuery.Data data  = new GetAllTripsQuery.Data(new GetAllTripsQuery.GetTrips("TripResult", newTripCacheRecord, null));
                GetAllTripsQuery allTripsQuery =  GetAllTripsQuery.newBuilder().limit(100).nextFrom(null).build();

                try {
                    appSyncClient.getStore().write(allTripsQuery, data).execute();
                    Logger.forTag("[Migration]").infoAndReport("Migration Completed without errors.", true);
                    return Completable.complete();
                } catch (ApolloException e) {
                    Logger.forTag("[Migration]").errorAndReport("Failed migration.", e, true);
                    return Completable.error(e);
                }
            }
        }

        // With no cached first page, or one without a trips field, nothing is migrated and the
        // call completes.
        return Completable.complete();
    }

    @Override
    public Completable savePass(TicketGroup ticketGroup) {
        // One timestamp serves as both creation and modification time in the cached copy and the
        // mutation input, so the two agree.
        OffsetDateTime now = OffsetDateTime.now();
        CreateTripMutation.Data data = toCreateTripData(ticketGroup, now);
        CreateTripMutation request = toCreateTripInput(ticketGroup, now);
        // The returned Completable completes once the cache write succeeds and the mutation has
        // been started; it does not wait for the server, and a failed mutation is only logged. If
        // the cache write fails, the mutation is never sent.
        return addTripToQuery(data)
                .andThen(Completable.create((emitter) -> {
                    runCreateTripMutation(request, data);
                    emitter.onComplete();
                }));
    }

    @Override
    public Completable deletePass(TicketGroup ticketGroup) {
        // Runs updateTripOptimistically: the cached trip is replaced by a copy stamped with the
        // current modification time, and then UpdateTripMutation is sent.
        return updateTripOptimistically(ticketGroup);
    }

    @Override
    public Completable updatePass(TicketGroup ticketGroup) {

        // The cached trip is removed first; DeleteTripMutation, carrying only the trip id, starts
        // after that step completes. A failed cache write is logged but still lets the mutation go
        // out.
        DeleteTripMutation.Data data = toDeleteTripData(ticketGroup, OffsetDateTime.now());
        DeleteTripMutation request = toDeleteTripInput(ticketGroup);
        return deleteTripOptimistically(data)
                .andThen(Completable.create((emitter) ->
                {
                    runDeleteTripMutation(data, request);
                    emitter.onComplete();
                }));
    }

    @Override
    public Single<List<TicketGroup>> getTravelPasses(final ResponseFetcher responseFetcher) {
        // Pages are collected in order, flattened into raw Trip entries and mapped to TicketGroup
        // by SegmentMapper; the last steps re-collect the mapped items into a new list.
        return fetchAllTripsPages(responseFetcher, null)
                .toList()
                .map(TripRepository::flattenTrips)
                .map(TripRepository::sortTrips)
                .toObservable()
                .flatMapIterable(list -> list)
                .toList();
    }

    @Override
    public Single<TicketGroup> getTravelPass(final ResponseFetcher responseFetcher, String ticketGroupId) {
        // With CACHE_FIRST the cache is searched alone first; any failure there, including a trip
        // absent from the cache, falls back to a NETWORK_FIRST search. Both branches are cold, so
        // the network query only runs if the cache search fails. Other fetchers are used as given.
        if (responseFetcher.equals(AppSyncResponseFetchers.CACHE_FIRST)) {
            return findTripById(AppSyncResponseFetchers.CACHE_ONLY, ticketGroupId)
                    .onErrorResumeNext(findTripById(AppSyncResponseFetchers.NETWORK_FIRST, ticketGroupId));
        } else {
            return findTripById(responseFetcher, ticketGroupId);
        }
    }

    private CreateTripMutation.Data toCreateTripData(TicketGroup travelPass, OffsetDateTime now) {
        // The cached copy of a new trip uses the pass amount as its version, now as both dates and
        // a null schemaVersion.
        CreateTripMutation.CreateTrip trip = new CreateTripMutation.CreateTrip("Trip", travelPass.getId(), travelPass.getName(), travelPass.getAmount(),
                tripsCache.format(now), tripsCache.format(now), null);
        return new CreateTripMutation.Data(trip);
    }

    private DeleteTripMutation.Data toDeleteTripData(TicketGroup travelPass, OffsetDateTime now) {
        DeleteTripMutation.DeletedTrip trip = new DeleteTripMutation.DeletedTrip("Trip", travelPass.getId(), travelPass.getName(), travelPass.getAmount(),
                tripsCache.format(now), tripsCache.format(now), null);
        return new DeleteTripMutation.Data(trip);
    }

    private UpdateTripMutation.Data toUpdateTripData(TicketGroup travelPass, OffsetDateTime now) {
        // Unlike the create path, this keeps the pass's own date as creation time and stamps now
        // only as modification time.
        UpdateTripMutation.UpdateTrip trip = new UpdateTripMutation.UpdateTrip("Trip", travelPass.getId(), travelPass.getName(), travelPass.getAmount(),
                tripsCache.format(travelPass.getDate()), tripsCache.format(now), null);
        return new UpdateTripMutation.Data(trip);
    }

    private CreateTripMutation toCreateTripInput(TicketGroup travelPass, OffsetDateTime now) {
        return CreateTripMutation.builder()
                .setTrip(VersionedRecord.builder()
                        .setId(travelPass.getId())
                        .setModificationDateTime(tripsCache.format(now))
                        .setName(travelPass.getName())
                        .setVersion(travelPass.getAmount())
                        .setCreateDateTime(tripsCache.format(now))
                        .build())
                .build();
    }

    private UpdateTripMutation toUpdateTripInput(TicketGroup travelPass, OffsetDateTime now) {
        return UpdateTripMutation.builder()
                .setTrip(VersionedRecord.builder()
                        .setId(travelPass.getId())
                        .setName(travelPass.getName())
                        .setVersion(travelPass.getAmount())
                        .setCreateDateTime(tripsCache.format(travelPass.getDate()))
                        .setModificationDateTime(tripsCache.format(now))
                        .build())
                .build();
    }

    private DeleteTripMutation toDeleteTripInput(TicketGroup deletedPass) {
        return DeleteTripMutation.builder()
                .setTripId(deletedPass.getId())
                .build();
    }

    @SuppressLint("CheckResult")
    private void runDeleteTripMutation(DeleteTripMutation.Data data, DeleteTripMutation input) {
        // The Completable is subscribed here and its Disposable dropped, so the caller cannot
        // cancel the mutation and its result reaches only the log methods.
        Completable.create(emitter -> sendDeleteTripMutation(input, data, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TripRepository::logDeleteTripSuccess, TripRepository::logDeleteTripError);
    }

    @SuppressLint("CheckResult")
    private void runCreateTripMutation(CreateTripMutation input, CreateTripMutation.Data data) {
        Completable.create(emitter -> sendCreateTripMutation(input, data, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TripRepository::logCreateTripSuccess, TripRepository::logCreateTripError);
    }

    @SuppressLint("CheckResult")
    private void runUpdateTripMutation(UpdateTripMutation.Data data, UpdateTripMutation input) {
        Completable.create(emitter -> sendUpdateTripMutation(input, data, emitter))
                .subscribeOn(schedulers.mainThreadScheduler())
                .subscribe(TripRepository::logUpdateTripSuccess, TripRepository::logUpdateTripError);
    }

    /**
     * Starting from nextFrom null, each page is emitted before the page at its nextFrom is
     * requested, and concatMap keeps pages in request order. A first page with nextFrom T leads to
     * a query with nextFrom T; a page with a null nextFrom ends the chain.
     */
    private Observable<GetAllTripsQuery.Data> fetchAllTripsPages(ResponseFetcher responseFetcher, String nextFrom) {
        return fetchTripsPage(responseFetcher, nextFrom)
                .concatMap(result -> fetchNextTripPage(responseFetcher, result));
    }

    private Completable addTripToQuery(CreateTripMutation.Data data) {
        // Reads only what the cache already holds; any read error, such as an empty cache, becomes
        // an empty list so a first trip can still be added.
        return fetchAllTripsPages(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(trips -> {
                    return addTripToTripsList(data, trips);
                });
    }

    private Completable deleteTripOptimistically(DeleteTripMutation.Data data) {
        // Same cache read as addTripToQuery, but both subscription and observation run on the io
        // scheduler.
        return fetchAllTripsPages(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.ioScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(trips -> {
                    return removeTripFromTrips(data, trips);
                });
    }

    private Completable updateTripOptimistically(TicketGroup deletedTicketGroup) {
        OffsetDateTime now = OffsetDateTime.now();
        UpdateTripMutation.Data data = toUpdateTripData(deletedTicketGroup, now);
        UpdateTripMutation request = toUpdateTripInput(deletedTicketGroup, now);
        return updateTripsInCache(data)
                .andThen(Completable.create((emitter) ->
                {
                    runUpdateTripMutation(data, request);
                    emitter.onComplete();
                }));
    }

    private Completable updateTripsInCache(UpdateTripMutation.Data data) {
        // A read error yields an empty list, which then fails in updateTripInList with "Trip not
        // found", so the mutation is skipped.
        return fetchAllTripsPages(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList()
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(trips -> {
                    return updateTripInTrips(data, trips);
                });
    }

    private void sendDeleteTripMutation(DeleteTripMutation deleteTripInput, DeleteTripMutation.Data data, CompletableEmitter emitter) {
        final TripMutationCallback<DeleteTripMutation.Data> callback = new TripMutationCallback<>(emitter);

        // The data goes to mutate alongside the mutation as its optimistic result; the callback
        // completes or fails the emitter from the server's reply.
        appSyncClient.mutate(deleteTripInput, data).enqueue(callback);
    }

    private void sendCreateTripMutation(CreateTripMutation mutationInput, CreateTripMutation.Data data, CompletableEmitter emitter) {
        final TripMutationCallback<CreateTripMutation.Data> callback = new TripMutationCallback<>(emitter);

        appSyncClient.mutate(mutationInput, data).enqueue(callback);
    }

    private void sendUpdateTripMutation(UpdateTripMutation updateTripInput, UpdateTripMutation.Data data, CompletableEmitter emitter) {
        final TripMutationCallback<UpdateTripMutation.Data> callback = new TripMutationCallback<>(emitter);

        appSyncClient.mutate(updateTripInput, data).enqueue(callback);
    }

    private Observable<GetAllTripsQuery.Data> fetchTripsPage(ResponseFetcher responseFetcher, String nextFrom) {
        return Observable.create(emitter -> {
            queryTripsPage(nextFrom, responseFetcher, emitter);
        });
    }

    private CompletableSource addTripToTripsList(CreateTripMutation.Data data, List<GetAllTripsQuery.Data> trips) {
        return addTripToList(data, trips);
    }

    /**
     * The new trip is always appended to the end of the first page and written under the
     * first-page key (nextFrom null), even when more pages are cached. With 3 cached trips on page
     * one, the page is written back with 4; with an empty cache, a page of typename "TripResult"
     * with one trip and no nextFrom is created.
     */
    private Completable addTripToList(CreateTripMutation.Data data, List<GetAllTripsQuery.Data> tripsList) {
        List<GetAllTripsQuery.Trip> trips = new ArrayList<>();

        if (tripsList.size() > 0) {
            trips = tripsList.get(0).getGetTrips().getTrips();
        }

        // Copied so the list held by the cached page object is not changed.
        List<GetAllTripsQuery.Trip> updatedTripsList = appendTripToList(new ArrayList<>(trips), data);

        final String typeName = tripsList.size() > 0 ? tripsList.get(0).getGetTrips().getTypename() : "TripResult";
        final String nextFrom = tripsList.size() > 0 ? tripsList.get(0).getGetTrips().getNextFrom() : null;
        GetAllTripsQuery.Data result =  new GetAllTripsQuery.Data(new GetAllTripsQuery.GetTrips(typeName, updatedTripsList, nextFrom));
        GetAllTripsQuery query = GetAllTripsQuery.newBuilder().limit(100).nextFrom(null).build();

        try {
            appSyncClient.getStore().write(query, result).execute();
            return Completable.complete();
        } catch (ApolloException e) {
            // A failed write fails the returned Completable, which stops savePass from sending the
            // mutation.
            Logger.errorWithCause(e, "Failed to add Trip query optimistically");
            return Completable.error(e);
        }
    }

    private Completable removeTripFromList(DeleteTripMutation.Data data, List<GetAllTripsQuery.Data> tripsList) {
        final String idToDelete = data.getDeleteTrip().getId();

        // The trip may sit on any cached page, so the page index is found first.
        int delIndex = indexOfTripById(tripsList, idToDelete);

        if (delIndex != -1) {
            List<GetAllTripsQuery.Trip> trips = tripsList.get(delIndex).getGetTrips().getTrips();

            trips = removeTripById(new ArrayList<>(trips), idToDelete);

            final String typeName = tripsList.get(delIndex).getGetTrips().getTypename();
            final String nextFrom = tripsList.get(delIndex).getGetTrips().getNextFrom();

            GetAllTripsQuery.Data cachedData = new GetAllTripsQuery.Data(new GetAllTripsQuery.GetTrips(typeName, trips, nextFrom));
            // A page is stored under the nextFrom it was requested with, which is the previous
            // page's nextFrom; page 0 was requested with null. For delIndex 2 the write key uses
            // page 1's nextFrom.
            final String previousNextFrom = delIndex == 0 ? null : tripsList.get(delIndex - 1).getGetTrips().getNextFrom();
            GetAllTripsQuery query = GetAllTripsQuery.newBuilder().limit(100).nextFrom(previousNextFrom).build();
            try {
                appSyncClient.getStore().write(query, cachedData).execute();
                return Completable.complete();
            } catch (ApolloException e) {
                // A failed write is logged and still completes, so the delete mutation is sent
                // anyway.
                Logger.errorWithCause(e, "Failed to delete Trip query optimistically");
                return Completable.complete();
            }
        }

        return Completable.complete();
    }

    private Completable updateTripInList(UpdateTripMutation.Data data, List<GetAllTripsQuery.Data> tripsList) {
        // The updated trip is written back only to the first page holding its id, under the same
        // previous-page key rule as removeTripFromList.
        int updIndex = indexOfTripById(tripsList, data.updateTrip().getId());

        if (updIndex != -1) {
            List<GetAllTripsQuery.Trip> trips = tripsList.get(updIndex).getGetTrips().getTrips();

            final String typeName = tripsList.get(updIndex).getGetTrips().getTypename();
            final String nextFrom = tripsList.get(updIndex).getGetTrips().getNextFrom();

            List<GetAllTripsQuery.Trip> updatedTripsList = replaceTripInList(new ArrayList<>(trips), data);

            GetAllTripsQuery.Data result =  new GetAllTripsQuery.Data(new GetAllTripsQuery.GetTrips(typeName, updatedTripsList, nextFrom));

            final String previousNextFrom = updIndex == 0 ? null : tripsList.get(updIndex - 1).getGetTrips().getNextFrom();
            GetAllTripsQuery query = GetAllTripsQuery.newBuilder().limit(100).nextFrom(previousNextFrom).build();

            try {
                appSyncClient.getStore().write(query, result).execute();
                return Completable.complete();
            } catch (ApolloException e) {
                Logger.errorWithCause(e, "Failed to update Trip query optimistically");
                return Completable.error(e);
            }
        }

        // An id found on no cached page fails with "Trip not found", so updateTripOptimistically
        // never starts the mutation.
        return Completable.error(new Throwable("Trip not found"));
    }

    private CompletableSource removeTripFromTrips(DeleteTripMutation.Data data, List<GetAllTripsQuery.Data> trips) {
        return removeTripFromList(data, trips);
    }

    private CompletableSource updateTripInTrips(UpdateTripMutation.Data data, List<GetAllTripsQuery.Data> trips) {
        return updateTripInList(data, trips);
    }

    private void queryTripsPage(String nextFrom, ResponseFetcher responseFetcher, ObservableEmitter<GetAllTripsQuery.Data> emitter) {
        // The page size of 100 matches the one used to build cache keys in the write paths, so
        // reads and writes meet the same cache entries.
        GetAllTripsQuery query = GetAllTripsQuery.newBuilder()
                .limit(100)
                .nextFrom(nextFrom)
                .build();

        TripQueryCallback callback = new TripQueryCallback(emitter);
        appSyncClient.query(query)
                .responseFetcher(responseFetcher)
                .enqueue(callback);
    }

    private static void logUpdateTripSuccess() {
        Logger.debug("Trip UPDATE mutation succeeded!");
    }

    private static void logDeleteTripSuccess() {
        Logger.debug("Trip DELETE mutation succeeded!");
    }

    private static void logCreateTripSuccess() {
        Logger.debug("Trip ADD mutation succeeded!");
    }

    private static void logUpdateTripError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Trip UPDATE mutation");
    }

    private static void logDeleteTripError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Trip DELETE mutation");
    }

    private static void logCreateTripError(Throwable e) {
        Logger.errorWithCause(e, "Error trying to execute Trip ADD mutation");
    }

    /**
     * A reply with no errors and non-null data emits that page once and completes; errors or null
     * data end the paging chain with NotFoundException.
     */
    static final class TripQueryCallback extends
            com.apollographql.apollo.GraphQLCall.Callback<GetAllTripsQuery.Data> {

        private final ObservableEmitter<GetAllTripsQuery.Data> emitter;

        TripQueryCallback(ObservableEmitter<GetAllTripsQuery.Data> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(Response<GetAllTripsQuery.Data> response) {
            if (!response.hasErrors() && response.data() != null) {
                GetAllTripsQuery.Data data = response.data();
                emitter.onNext(data);
                emitter.onComplete();
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NotFoundException("No trips found."));
                }
            }
        }
    }

    /**
     * Completes the emitter when the server reply has no errors; otherwise logs the first error
     * and fails with a generic exception. Transport failures pass through as the ApolloException.
     */
    final class TripMutationCallback<T> extends com.apollographql.apollo.GraphQLCall.Callback<T> {
        private final CompletableEmitter emitter;

        TripMutationCallback(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(Response<T> response) {
            if (!response.hasErrors()) {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } else {
                final List<com.apollographql.apollo.api.Error> errors = response.errors();
                Logger.error("Mutation trip error: %s", errors.get(0).toString());

                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Mutation error for Trip object."));
                }
            }
        }
    }

    /**
     * getGetTrips() is assumed non-null on every page. Only null pages and null trip lists are
     * skipped.
     */
    private static List flattenTrips(List<GetAllTripsQuery.Data> tripList) {
        List<GetAllTripsQuery.Trip> acc = new ArrayList<>();
        for (GetAllTripsQuery.Data getAllTrips : tripList) {
            if (getAllTrips != null && getAllTrips.getGetTrips().getTrips() != null) {
                acc.addAll(getAllTrips.getGetTrips().getTrips());
            }
        }
        return acc;
    }

    /**
     * Maps raw trip entries to TicketGroup through a new SegmentMapper on each call.
     */
    private static List<TicketGroup> sortTrips(List travelPassesList) {
        return new SegmentMapper().mapList(travelPassesList);
    }

    private ObservableSource<GetAllTripsQuery.Data> fetchNextTripPage(ResponseFetcher responseFetcher, GetAllTripsQuery.Data result) {
        // Paging stops when the page has no getTrips result or a null nextFrom; any other value
        // requests another page.
        return result.getGetTrips() == null || result.getGetTrips().getNextFrom() == null ? Observable.just(result)
                : Observable.just(result)
                .concatWith(fetchAllTripsPages(responseFetcher, result.getGetTrips().getNextFrom()));
    }

    /**
     * Pages are searched in order and the index of the first page containing a trip with that id
     * is returned, or -1 if none does. Each page's getGetTrips() and trip list must be non-null.
     */
    private int indexOfTripById(List<GetAllTripsQuery.Data> trips, String idToFind) {
        int foundIdx = -1;
        for (int i = 0; i < trips.size(); ++i) {
            boolean found = false;
            for (GetAllTripsQuery.Trip trip : trips.get(i).getGetTrips().getTrips()) {
                if (trip.getId().equals(idToFind)) {
                    foundIdx = i;
                    found = true;
                    break;
                }
            }

            if (found) {
                break;
            }
        }
        return foundIdx;
    }

    /**
     * Only the first trip with the id is removed; an id not present leaves the contents as they
     * were. The result is a fresh copy.
     */
    private List<GetAllTripsQuery.Trip> removeTripById(List<GetAllTripsQuery.Trip> trips, String idToDelete) {
        int delIdx = -1;
        for(int i = 0; i < trips.size(); i++) {
            if (trips.get(i).getId().equals(idToDelete)) {
                delIdx = i;
                break;
            }
        }

        if (delIdx != -1) {
            trips.remove(delIdx);
        }

        return new ArrayList<>(trips);
    }

    /**
     * Converts the create result into a query Trip field by field and adds it to the end of the
     * given list, which is changed in place.
     */
    private List<GetAllTripsQuery.Trip> appendTripToList(List<GetAllTripsQuery.Trip> listTrips, CreateTripMutation.Data data) {
        final GetAllTripsQuery.Trip tripMutationResult = new GetAllTripsQuery.Trip(
                data.getCreateTrip().getTypename(),
                data.getCreateTrip().getId(),
                data.getCreateTrip().getName(),
                data.getCreateTrip().getVersion(),
                data.getCreateTrip().getCreateDateTime(),
                data.getCreateTrip().getModificationDateTime(),
                data.getCreateTrip().getSchemaVersion()
        );

        listTrips.add(tripMutationResult);
        return listTrips;

    }

    /**
     * Replaces the first trip with the same id by a Trip built from the update result; without a
     * match the list comes back unchanged.
     */
    private List<GetAllTripsQuery.Trip> replaceTripInList(List<GetAllTripsQuery.Trip> listTrips, UpdateTripMutation.Data data) {
        final GetAllTripsQuery.Trip tripMutationResult = new GetAllTripsQuery.Trip(
                data.updateTrip().getTypename(),
                data.updateTrip().getId(),
                data.updateTrip().getName(),
                data.updateTrip().getVersion(),
                data.updateTrip().getCreateDateTime(),
                data.updateTrip().getModificationDateTime(),
                data.updateTrip().getSchemaVersion()
        );

        for (int i = 0; i < listTrips.size(); i++) {
            if (listTrips.get(i).getId().equals(data.updateTrip().getId())) {
                listTrips.set(i, tripMutationResult);
                break;
            }
        }

        return listTrips;
    }

    private Single<TicketGroup> findTripById(ResponseFetcher responseFetcher, String searchId) {
        // Loads all trips with the given fetcher and returns the first whose id equals searchId;
        // no match fails with NoSuchElementException.
        return getTravelPasses(responseFetcher)
                .flattenAsObservable(travelPasses -> Arrays.asList(travelPasses))
                .flatMapIterable(list -> list)
                .filter(ticket -> matchesTripId(searchId, ticket))
                .firstOrError();
    }

    private static boolean matchesTripId(String searchId, TicketGroup ticket) {
        return searchId.equals(ticket.getId());
    }
}
