/*
 * Implements FavouriteRepository over AppSync trip-pass records. Every read pages through
 * GetAllTripPassesQuery 100 records at a time, flattens the pages, maps them to PassRef and then
 * filters by the integer type (0 or 1), tripId or passId. Every write first reads the cached pages
 * with CACHE_ONLY and rewrites the affected page in the AppSync store. It then starts the GraphQL
 * mutation on localStore's main-thread scheduler without waiting for it, and reports success from
 * the local data. After a cache-side add or delete, syncPassRefs may clear localCache depending on
 * how many records remain. appSyncClient, localStore and localCache are set by
 * PassRefRepositoryMembersInjector and must be present before any call.
 */
package app.trips2;

import app.ticket.BenefitCacheClearer;
import app.data.FavouriteRepository;
import app.time.DateTimeParser;
import app.exception.NotFoundException;
import app.graphql.CreateTripPassMutation;
import app.graphql.DeleteTripPassMutation;
import app.graphql.GetAllTripPassesQuery;
import app.graphql.UpdateTripPassRefMutation;
import app.mapper.PassengerMapper;
import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.data.source.models.PassRef;
import app.ui2.Logger;
import app.ui2.UuidGenerator;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import android.annotation.SuppressLint;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.mivovex.type.PassUsage;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

public class PassRefRepository implements FavouriteRepository {

    /**
     * Formats OffsetDateTime values (pass validity, create and modification times) into the
     * strings placed in mutation requests and optimistic payloads.
     */
    private DateTimeParser disposables = new DateTimeParser();

    /**
     * Runs queries and mutations and gives access to the local store that the optimistic writes go
     * to; injected after construction.
     */
    AWSAppSyncClient appSyncClient;

    /**
     * Supplies the trampoline, io and main-thread schedulers used by the cache reads and mutation
     * subscriptions.
     */
    SchedulerProvider localStore;

    /**
     * Its clearCache is returned by chooseSourceResult when the cached pass list becomes empty, or
     * holds exactly one record after an add.
     */
    BenefitCacheClearer localCache;

    @Override
    public io.reactivex.Single<Boolean> isLoggedIn(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // True as soon as any record has type 0 or 1; any() stops at the first hit and yields
        // false for an empty list, while a fetch error reaches the caller unchanged.
        return fetchPassRefModels(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableActivePresence)
                .any(PassRefRepository::isActiveOrInactive);
    }

    @Override
    public Maybe<PassRef> getFavourite(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String uuid) {
        // Looks among type-0 records (from getFavourites) for the first whose tripId equals uuid;
        // the Maybe completes empty when none match.
        return getFavourites(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableForId)
                .filter(passRef -> matchesPassIdFilter(uuid, passRef))
                .firstElement();
    }

    @Override
    public io.reactivex.Completable addFavourite(PassRef item) {
        // Removes item from the repository. The cached page holding its id is rewritten without
        // it, and the DeleteTripPassMutation is then started without waiting. Finally
        // syncPassRefs(false) clears localCache if no cached records remain. The cache step never
        // fails, so the mutation always starts, but a failing cache reread in syncPassRefs still
        // fails the returned Completable.
        OffsetDateTime now = OffsetDateTime.now();
        final DeleteTripPassMutation.DeleteTripPassData input = toDeleteInputData(item, now);
        final DeleteTripPassMutation request = toDeleteRequest(item);
        // Remove it from the cached query first, then run the mutation and resync
        return deletePassRefRemote(input)
                .andThen(io.reactivex.Completable.create(emitter -> deletePassRefAndNotify(input, request, emitter)))
                .andThen(syncPassRefs(false));
    }

    /**
     * Resolves favId with a cache-only findFavourite (matching passId among type-0 records) and
     * removes the result through addFavourite. With no match, the NoSuchElementException from
     * firstOrError fails the Completable and nothing is removed.
     */
    @Override
    public io.reactivex.Completable removeFavourite(String favId) {
        // Get existing favourite and delete it
        return findFavourite(AppSyncResponseFetchers.CACHE_ONLY, favId)
                .flatMapCompletable(this::addFavourite);
    }

    @Override
    public io.reactivex.Single<Boolean> isFavourite(String passId) {
        // getFavourite matches tripId, not passId. toSingle turns an empty Maybe into a
        // NoSuchElementException, which onErrorReturnItem maps to false along with any fetch
        // error; a match yields true.
        return getFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                .toSingle()
                .map(PassRefRepository::mapToTrue) // Nothing emitted means not found
                .onErrorReturnItem(false);
    }

    @Override
    public io.reactivex.Single<PassRef> findFavourite(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String uuid) {
        // For this strategy, try one source first and fall back to the other on error
        if (strategy.equals(AppSyncResponseFetchers.CACHE_FIRST)) {
            // CACHE_FIRST is resolved here rather than by AppSync. A CACHE_ONLY lookup runs first,
            // and on any error, including no match, a NETWORK_FIRST lookup follows. The fallback
            // Single is built eagerly, but its query only starts when it is subscribed after the
            // error, because the fetch is wrapped in Observable.create.
            return fetchPassRefById(AppSyncResponseFetchers.CACHE_ONLY, uuid)
                    .onErrorResumeNext(fetchPassRefById(AppSyncResponseFetchers.NETWORK_FIRST, uuid));
        } else {
            // Any other strategy goes straight to AppSync; both branches search type-0 records by
            // passId.
            return fetchPassRefById(strategy, uuid);
        }
    }

    @Override
    public io.reactivex.Single<List<PassRef>> getFavourites(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // Keeps only records with type 0, in page order.
        return fetchPassRefModels(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableInactive)
                .filter(PassRefRepository::isInactive)
                .toList();
    }

    @Override
    public io.reactivex.Single<PassRef> getFavouriteByCode(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String authorisationCode) {
        // Searches type-1 records for the first whose passId equals authorisationCode; no match
        // fails with NoSuchElementException.
        return getRecentFavourites(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableMatch)
                .filter(passRef -> matchesPassNumber(authorisationCode, passRef))
                .firstOrError();
    }

    @Override
    public io.reactivex.Single<List<PassRef>> getRecentFavourites(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // Keeps only records with type 1, in page order.
        return fetchPassRefModels(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableActive)
                .filter(PassRefRepository::isActive)
                .toList();
    }

    @Override
    public io.reactivex.Single<PassRef> updateFavourite(PassRef item) {
        // Delegates to addPassRefLocally, which appends item to the first cached page and then
        // sends a create mutation.
        return addPassRefLocally(item);
    }

    @Override
    public io.reactivex.Single<PassRef> getFavouriteName(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String passNumber) {
        // On any lookup error, a new record built from a generated uuid, "--", passNumber and the
        // current time is stored through updateFavourite. That call runs while the chain is
        // assembled, so its log line is written even when the lookup succeeds. Its cache write and
        // mutation, though, run only after a failure.
        return findFavourite(strategy, passNumber)
                .onErrorResumeNext(updateFavourite(new PassRef(UuidGenerator.generateUuid(), "--", passNumber, OffsetDateTime.now(), 0, false, null, null)));
    }

    @Override
    public io.reactivex.Single<List<PassRef>> getAllFavourites(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // Returns every record of every page, unfiltered.
        return fetchPassRefModels(strategy);
    }

    @Override
    public io.reactivex.Single<PassRef> replaceFavourite(PassRef item) {
        // Rewrites item in its cached page and then sends an update mutation; see
        // updatePassRefOnline.
        return updatePassRefOnline(item);
    }

    @Override
    public io.reactivex.Single<List<PassRef>> getPendingFavourites(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // Among type-0 records, keeps those whose tripId is exactly "--".
        return getFavourites(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableAll)
                .filter(PassRefRepository::isPlaceholder)
                .toList();
    }

    @Override
    public io.reactivex.Single<Boolean> hasFavourite(String passNumber) {
        // Reads the cache only: true if some type-1 record has a tripId equal to passNumber; no
        // match or a read error gives false.
        return getRecentFavourites(AppSyncResponseFetchers.CACHE_ONLY)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterablePresence)
                .filter(item -> matchesPassId(passNumber, item))
                .firstOrError()
                .map(PassRefRepository::mapToTrueFlag)
                .onErrorReturnItem(false);
    }

    /**
     * Type is compared as an int; the predicates here recognise only the values 0 and 1.
     */
    private static boolean isActive(PassRef item) {
        return item.getType() == 1;
    }

    private static boolean isActiveOrInactive(PassRef item) {
        return item.getType() == 1 || item.getType() == 0;
    }

    private static boolean isInactive(PassRef item) {
        return item.getType() == 0;
    }

    /**
     * Like the other equality predicates, this expects the compared field to be non-null.
     */
    private static boolean isPlaceholder(PassRef item) {
        return item.getTripId().equals("--");
    }

    private static boolean matchesPassIdFilter(String uuid, PassRef item) {
        return item.getTripId().equals(uuid);
    }

    /**
     * Compares passId, unlike matchesPassIdFilter, which compares tripId.
     */
    private static boolean matchesPassNumberFilter(String authorisationCode, PassRef item) {
        return item.getPassId().equals(authorisationCode);
    }

    private static boolean matchesPassNumber(String authorisationCode, PassRef item) {
        return item.getPassId().equals(authorisationCode);
    }

    /**
     * Concatenates the pass lists of all pages in order, skipping a null page, a page without
     * getAllTripPasses or a null list. For example, pages of 100, null and 40 passes give 140
     * entries.
     */
    private static List flattenPassRefs(List<GetAllTripPassesQuery.Data> res) {
        List<GetAllTripPassesQuery.Pass> allPasses = new ArrayList<>();
        for (GetAllTripPassesQuery.Data data : res) {
            if (data != null && data.getAllTripPasses() != null) {
                List<GetAllTripPassesQuery.Pass> pass = data.getAllTripPasses().passes();
                if (pass != null) {
                    allPasses.addAll(pass);
                }
            }
        }
        return allPasses;
    }

    /**
     * Converts the flattened GraphQL passes into PassRef models with a new PassengerMapper per
     * call.
     */
    private static List mapToModels(List<GetAllTripPassesQuery.Pass> passes) {
        PassengerMapper mapper = new PassengerMapper();
        return mapper.mapList(passes);
    }

    /**
     * Each asIterable helper returns the list unchanged; it only gives flatMapIterable a typed
     * method reference.
     */
    private static Iterable<PassRef> asIterableActive(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterableInactive(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterableActivePresence(List<PassRef> items) {
        return items;
    }

    /**
     * Reached only when a match was emitted, so the value is always true.
     */
    private static Boolean mapToTrue(PassRef item) {
        return true;
    }

    private static Boolean mapToTrueFlag(PassRef item) {
        return true;
    }

    private static Iterable<PassRef> asIterableMatch(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterableForId(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterablePresence(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterableFetch(List<PassRef> items) {
        return items;
    }

    private static Iterable<PassRef> asIterableAll(List<PassRef> items) {
        return items;
    }

    private io.reactivex.Single<List<PassRef>> fetchPassRefModels(com.apollographql.apollo.fetcher.ResponseFetcher strategy) {
        // Starts at the first page with a null cursor. toList waits until every page has arrived,
        // so one failing page fails the whole read.
        return fetchPassRefQuery(strategy, null)
                .toList()
                .map(PassRefRepository::flattenPassRefs)
                .map(PassRefRepository::mapToModels);
    }

    private io.reactivex.Observable<GetAllTripPassesQuery.Data> fetchPassRefQuery(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String nextCursor) {
        // Each fetched page goes to buildPassRefQuery, which appends the remaining pages;
        // concatMap keeps them in order.
        return queryPassRefs(strategy, nextCursor)
                .concatMap(response -> buildPassRefQuery(strategy, response));
    }

    private io.reactivex.Observable<GetAllTripPassesQuery.Data> queryPassRefs(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String cursor) {
        // Observable.create defers the AppSync call until subscription, so building the chain
        // sends nothing.
        return io.reactivex.Observable.create(emitter -> fetchPassRefsInto(cursor, strategy, emitter));
    }

    /**
     * Bridges one page query to the emitter. A page is emitted and the stream completed only when
     * data and getAllTripPasses are both present, which buildPassRefQuery relies on when it reads
     * nextFrom.
     */
    static final class PassRefQueryCallback extends com.apollographql.apollo.GraphQLCall.Callback<GetAllTripPassesQuery.Data> {
        private final ObservableEmitter<GetAllTripPassesQuery.Data> emitter;

        PassRefQueryCallback(ObservableEmitter<GetAllTripPassesQuery.Data> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponse(Response<GetAllTripPassesQuery.Data> response) {
            GetAllTripPassesQuery.Data result = response.data();
            if (result != null && result.getAllTripPasses() != null) {
                emitter.onNext(result);
                emitter.onComplete();
            } else if (!emitter.isDisposed()) {
                // A response without data becomes NotFoundException instead of an empty stream;
                // the write paths map this error to an empty list.
                emitter.onError(new NotFoundException("No pass references found."));
            }
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException exception) {
            if (!emitter.isDisposed()) {
                emitter.onError(exception);
            }
        }
    }

    // Follows the page cursor so that every page of the query is emitted
    private ObservableSource buildPassRefQuery(com.apollographql.apollo.fetcher.ResponseFetcher strategy, GetAllTripPassesQuery.Data response) {
        // Example: a first page with nextFrom "c1" emits itself and then fetches with cursor "c1".
        // If that page's nextFrom is null the recursion stops, giving two pages in order.
        if (response.getAllTripPasses().nextFrom() == null) {
            return io.reactivex.Observable.just(response);
        }
        return io.reactivex.Observable.just(response).concatWith(fetchPassRefQuery(strategy, response.getAllTripPasses().nextFrom()));
    }

    private void fetchPassRefsInto(String cursor, com.apollographql.apollo.fetcher.ResponseFetcher strategy, ObservableEmitter<GetAllTripPassesQuery.Data> emitter) {
        // Each page asks for at most 100 passes. The store keys the cached result by these
        // variables, so the optimistic writes rebuild the query with limit 100 and the same cursor
        // to overwrite the right page.
        final GetAllTripPassesQuery allTrips = GetAllTripPassesQuery.builder()
                .limit(100)
                .nextFrom(cursor)
                .build();
        PassRefQueryCallback callback = new PassRefQueryCallback(emitter);
        // strategy decides where this page comes from; the callback forwards the outcome to
        // emitter.
        appSyncClient.query(allTrips).responseFetcher(strategy).enqueue(callback);
    }

    /**
     * Returns the index of the page whose passes contain refId, or -1; every page must carry a
     * non-null pass list.
     */
    private int indexOfPassRef(List<GetAllTripPassesQuery.Data> res, String refId) {
        for (int i = 0; i < res.size(); i++) {
            GetAllTripPassesQuery.Data data = res.get(i);
            for (GetAllTripPassesQuery.Pass p : data.getAllTripPasses().passes()) {
                if (p.id().equals(refId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The record is first appended to the first cached page. syncPassRefs(true) then clears
     * localCache if one cached record (or none) is left. Only after both succeed is the create
     * mutation started, without waiting, and a copy of receivedData emitted. A failed store write
     * stops the chain before any mutation.
     */
    private io.reactivex.Single<PassRef> addPassRefLocally(PassRef receivedData) {
        OffsetDateTime now = OffsetDateTime.now();
        Logger.error("Robin adding a pass here with passref " + receivedData.getId() + " and pass = " + receivedData.getPassId());

        // The optimistic payload and the request share now, so their create and modification times
        // agree.
        final CreateTripPassMutation.Data input = toAddInputData(receivedData, now);
        final CreateTripPassMutation request = toCreateRequest(receivedData, now);
        return syncAddPassRef(input, receivedData.getTripId())
                .andThen(syncPassRefs(true))
                .andThen(io.reactivex.Single.create(emitter -> addPassRefAndNotify(request, input, receivedData, emitter)));
    }

    private io.reactivex.Completable syncAddPassRef(CreateTripPassMutation.Data receivedData, final String tripId) {
        // Reads all cached pages on the trampoline scheduler. A read error gives an empty list, so
        // the record is then written as a one-entry first page.
        return fetchPassRefQuery(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList().subscribeOn(this.localStore.trampolineScheduler())
                .observeOn(this.localStore.trampolineScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(val -> addPassRefOptimisticallyFrom(tripId, receivedData, val));
    }

    private void addPassRefAndNotify(CreateTripPassMutation request, CreateTripPassMutation.Data input, PassRef provided, io.reactivex.SingleEmitter<PassRef> emitter) {
        runAddMutation(request, input);
        // Emit a copy of the pass reference that was given
        emitter.onSuccess(provided.duplicate());
    }

    private CompletableSource addPassRefOptimisticallyFrom(String tripId, CreateTripPassMutation.Data receivedData, List<GetAllTripPassesQuery.Data> res) {
        return addPassRefOptimistically(tripId, receivedData, res);
    }

    private io.reactivex.Completable addPassRefOptimistically(final String tripID, CreateTripPassMutation.Data data, final List<GetAllTripPassesQuery.Data> res) {
        List<GetAllTripPassesQuery.Pass> passes = new ArrayList<>();
        // Only page 0 is extended, whatever the number of pages; for example, cached pages of 100
        // and 40 become 101 and 40. With no cached pages, a new page is built with typename
        // "TripPass" and no next cursor.
        if (res.size() > 0) {
            passes = res.get(0).getAllTripPasses().passes();
        }
        // The append goes into a copy, so the list held by the cached Data object is not changed.
        passes = appendPassRef(new ArrayList<>(passes), data);
        String typename = "TripPass";
        if (res.size() > 0) {
            typename = res.get(0).getAllTripPasses().__typename();
        }
        String nextPage = null;
        if (res.size() > 0) {
            nextPage = res.get(0).getAllTripPasses().nextFrom();
        }

        GetAllTripPassesQuery.Data newData = new GetAllTripPassesQuery.Data(new GetAllTripPassesQuery.GetAllTripPasses(typename, passes, nextPage));
        // nextFrom null matches the variables of the first page, so this write replaces page 0 in
        // the store.
        GetAllTripPassesQuery allTrips = GetAllTripPassesQuery.builder()
                .limit(100)
                .nextFrom(null)
                .build();

        // The write runs synchronously through execute(). A failure is logged and fails the
        // Completable, which stops addPassRefLocally before the mutation.
        try {
            appSyncClient.getStore()
                    .write(allTrips, newData)
                    .execute();
            return io.reactivex.Completable.complete();
        } catch (com.apollographql.apollo.exception.ApolloException e) {
            Logger.errorWithCause(e, "Failed to add PassRef optimistically");
            return io.reactivex.Completable.error(e);
        }
    }

    /**
     * Copies the created record's fields into a query Pass and adds it to items, which is changed
     * in place and returned. The three trailing nulls sit where replacePassRefInList passes deu,
     * passNumber and lastName.
     */
    private List<GetAllTripPassesQuery.Pass> appendPassRef(List<GetAllTripPassesQuery.Pass> items, CreateTripPassMutation.Data data) {
        items.add(new GetAllTripPassesQuery.Pass(
                data.createTripPass().__typename(),
                data.createTripPass().id(),
                data.createTripPass().tripId(),
                data.createTripPass().passId(),
                data.createTripPass().passValidTo(),
                data.createTripPass().type(),
                data.createTripPass().createDateTime(),
                data.createTripPass().modificationDateTime(),
                null,
                null,
                null
        ));
        return items;
    }


    private static void logAddPassRefSuccess() {
        Logger.debug("PassRef ADD mutation succeeded!");
    }

    private static void logDeletePassRefSuccess() {
        Logger.debug("PassRef DELETE mutation succeeded!");
    }

    private static void logUpdatePassRefSuccess() {
        Logger.debug("PassRef UPDATE mutation succeeded!");
    }

    private static void logAddPassRefError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error trying to execute PassRef ADD mutation");
    }

    private static void logDeletePassRefError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error trying to execute PassRef DELETE mutation");
    }

    private static void logUpdatePassRefError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error trying to execute Trip UPDATE mutation");
    }

    /**
     * Starts the mutation and forgets it. The Completable subscribes on localStore's main-thread
     * scheduler, its Disposable is dropped and the outcome is only logged, so callers never see a
     * mutation error. Here request carries the DeleteTripPassData and response the mutation, and
     * they are handed on mutation first.
     */
    @SuppressLint("CheckResult")
    private void runDeleteMutation(DeleteTripPassMutation.DeleteTripPassData request, DeleteTripPassMutation response) {
        io.reactivex.Completable.create(emitter -> executeDeleteMutation(response, request, emitter))
                .subscribeOn(this.localStore.mainThreadScheduler())
                .subscribe(PassRefRepository::logDeletePassRefSuccess, PassRefRepository::logDeletePassRefError);
    }

    /**
     * Same start-and-forget pattern as runDeleteMutation, for updates, with the same order of
     * arguments.
     */
    @SuppressLint("CheckResult")
    private void runUpdateMutation(UpdateTripPassRefMutation.UpdateTripPassData request, UpdateTripPassRefMutation response) {
        io.reactivex.Completable.create(emitter -> executeUpdateMutation(response, request, emitter))
                .subscribeOn(this.localStore.mainThreadScheduler())
                .subscribe(PassRefRepository::logUpdatePassRefSuccess, PassRefRepository::logUpdatePassRefError);
    }

    /**
     * Same pattern for creates; here request is the mutation and response the optimistic data.
     */
    @SuppressLint("CheckResult")
    private void runAddMutation(CreateTripPassMutation request, CreateTripPassMutation.Data response) {
        io.reactivex.Completable.create(emitter -> executeAddMutation(request, response, emitter))
                .subscribeOn(this.localStore.mainThreadScheduler())
                .subscribe(PassRefRepository::logAddPassRefSuccess, PassRefRepository::logAddPassRefError);
    }

    /**
     * mutate with a second argument hands AppSync the prebuilt data as the optimistic response.
     * EmitterCallback completes or fails emitter when the server answers.
     */
    private void executeAddMutation(CreateTripPassMutation request, CreateTripPassMutation.Data response, io.reactivex.CompletableEmitter emitter) {
        EmitterCallback<CreateTripPassMutation.Data> callback = new EmitterCallback<>(emitter);
        appSyncClient.mutate(request, response).enqueue(callback);
    }

    private void executeDeleteMutation(DeleteTripPassMutation request, DeleteTripPassMutation.DeleteTripPassData response, io.reactivex.CompletableEmitter emitter) {
        EmitterCallback<DeleteTripPassMutation.DeleteTripPassData> callback = new EmitterCallback<>(emitter);
        appSyncClient.mutate(request, response).enqueue(callback);
    }

    private void executeUpdateMutation(UpdateTripPassRefMutation request, UpdateTripPassRefMutation.UpdateTripPassData response, io.reactivex.CompletableEmitter emitter) {
        EmitterCallback<UpdateTripPassRefMutation.UpdateTripPassData> callback = new EmitterCallback<>(emitter);
        appSyncClient.mutate(request, response).enqueue(callback);
    }

    /**
     * The copy of data is emitted at once, before the update mutation has answered.
     */
    private void updatePassRefAndNotify(UpdateTripPassRefMutation.UpdateTripPassData request, UpdateTripPassRefMutation response, PassRef data, io.reactivex.SingleEmitter<PassRef> emitter) {
        runUpdateMutation(request, response);
        emitter.onSuccess(data.duplicate());
    }

    private static boolean matchesPassId(String tripId, PassRef item) {
        return item.getTripId().equals(tripId);
    }

    /**
     * Clears localCache when the cached list is empty, or when merge is true and it holds exactly
     * one record; otherwise it completes. For example, merge false with 0 records clears and with
     * 3 completes, while merge true with 1 record clears and with 2 completes.
     */
    private CompletableSource chooseSourceResult(Boolean merge, List cached) {
        if (cached.size() != 0 && (!merge || cached.size() != 1)) {
            return io.reactivex.Completable.complete();
        }
        return localCache.clearCache();
    }

    /**
     * Re-reads every page through AppSyncResponseFetchers.CACHE_ONLY on the io scheduler, then decides
     * through chooseSourceResult whether to clear localCache.
     */
    private io.reactivex.Completable syncPassRefs(Boolean merge) {
        // There is no error fallback here. A failing cache reread, such as NotFoundException,
        // fails the caller's Completable after the store write has already been made.
        return fetchPassRefModels(AppSyncResponseFetchers.CACHE_ONLY)
                .subscribeOn(this.localStore.ioScheduler())
                .observeOn(this.localStore.ioScheduler())
                .toObservable()
                .flatMapCompletable(cached -> chooseSourceResult(merge, cached));
    }

    /**
     * The cached page is rewritten first, and only if that succeeds is the update mutation
     * started, without waiting, and a copy of item emitted. A record missing from the cache fails
     * with "PassRef not found" and no mutation is sent.
     */
    private io.reactivex.Single<PassRef> updatePassRefOnline(PassRef item) {
        OffsetDateTime now = OffsetDateTime.now();
        final UpdateTripPassRefMutation.UpdateTripPassData input = toUpdateInputData(item, now);
        final UpdateTripPassRefMutation request = toUpdateRequest(item, now);
        return updatePassRefRemote(input)
                .andThen(io.reactivex.Single.create(emitter -> updatePassRefAndNotify(input, request, item, emitter)));
    }

    private io.reactivex.Completable updatePassRefRemote(UpdateTripPassRefMutation.UpdateTripPassData receivedData) {
        // The cache read runs on the trampoline scheduler and continues on the main-thread
        // scheduler. A read error becomes an empty list and therefore the not-found error.
        return fetchPassRefQuery(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList().subscribeOn(this.localStore.trampolineScheduler())
                .observeOn(this.localStore.mainThreadScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(val -> updatePassRefFromList(receivedData, val));
    }

    private CompletableSource updatePassRefFromList(UpdateTripPassRefMutation.UpdateTripPassData input, List<GetAllTripPassesQuery.Data> res) {
        return updatePassRefOptimistically(input, res);
    }

    private CompletableSource updatePassRefOptimistically(UpdateTripPassRefMutation.UpdateTripPassData receivedData, List<GetAllTripPassesQuery.Data> res) {
        int index = indexOfPassRef(res, receivedData.getUpdateTripPass().id());
        if (index != -1) {
            List<GetAllTripPassesQuery.Pass> passes = res.get(index).getAllTripPasses().passes();
            passes = replacePassRefInList(new ArrayList<>(passes), receivedData);
            String typename = res.get(index).getAllTripPasses().__typename();
            String nextPage = res.get(index).getAllTripPasses().nextFrom();

            // Also set the data for the respective query
            GetAllTripPassesQuery.Data newData = new GetAllTripPassesQuery.Data(new GetAllTripPassesQuery.GetAllTripPasses(typename, passes, nextPage));
            // Page i was fetched with the nextFrom of page i-1 and is stored under those
            // variables. So a record found in page 2 is written under page 1's nextFrom, and one
            // in page 0 under null.
            String cursor = index == 0 ? null : res.get(index - 1).getAllTripPasses().nextFrom();
            GetAllTripPassesQuery allTrips = GetAllTripPassesQuery.builder()
                    .limit(100)
                    .nextFrom(cursor)
                    .build();

            // A failed write is logged and fails the update, so the mutation is not sent.
            try {
                appSyncClient.getStore()
                        .write(allTrips, newData)
                        .execute();
                return io.reactivex.Completable.complete();
            } catch (com.apollographql.apollo.exception.ApolloException e) {
                Logger.errorWithCause(e, "Failed to update PassRef query optimistically");
                return io.reactivex.Completable.error(e);
            }
        }
        return io.reactivex.Completable.error(new Throwable("PassRef not found"));
    }

    /**
     * Replaces only the first pass with the same id; if none matches, the list comes back
     * unchanged. Unlike appendPassRef, deu, passNumber and lastName are filled in from the
     * payload.
     */
    private List<GetAllTripPassesQuery.Pass> replacePassRefInList(List<GetAllTripPassesQuery.Pass> passes, UpdateTripPassRefMutation.UpdateTripPassData data) {
        GetAllTripPassesQuery.Pass newPass = new GetAllTripPassesQuery.Pass(
                data.getUpdateTripPass().typename(),
                data.getUpdateTripPass().id(),
                data.getUpdateTripPass().tripId(),
                data.getUpdateTripPass().passId(),
                data.getUpdateTripPass().passValidTo(),
                data.getUpdateTripPass().type(),
                data.getUpdateTripPass().createDateTime(),
                data.getUpdateTripPass().modificationDateTime(),
                data.getUpdateTripPass().deu(),
                data.getUpdateTripPass().passNumber(),
                data.getUpdateTripPass().lastName()
        );

        int listSize = passes.size();
        for (int x = 0; x < listSize; x++) {
            if (passes.get(x).id().equals(data.getUpdateTripPass().id())) {
                passes.set(x, newPass);
                break;
            }
        }
        return passes;
    }

    private CompletableSource deletePassRefFromList(DeleteTripPassMutation.DeleteTripPassData input, List<GetAllTripPassesQuery.Data> res) {
        return removePassRefOptimistically(input, res);
    }

    /**
     * The cache read and rewrite run on the io scheduler. A read error yields an empty list, which
     * removes nothing and still completes.
     */
    private io.reactivex.Completable deletePassRefRemote(DeleteTripPassMutation.DeleteTripPassData input) {
        return fetchPassRefQuery(AppSyncResponseFetchers.CACHE_ONLY, null)
                .toList().subscribeOn(this.localStore.ioScheduler())
                .observeOn(this.localStore.ioScheduler())
                .onErrorReturnItem(new ArrayList<>())
                .flatMapCompletable(val -> deletePassRefFromList(input, val));
    }

    /**
     * Completes right after starting the mutation, so the caller's next step, syncPassRefs, does
     * not wait for the server.
     */
    private void deletePassRefAndNotify(DeleteTripPassMutation.DeleteTripPassData request, DeleteTripPassMutation response, io.reactivex.CompletableEmitter emitter) {
        runDeleteMutation(request, response);
        emitter.onComplete();
    }

    /**
     * Completes in every case: a record not found, or a failed store write that is only logged,
     * both complete. So the delete mutation is sent either way.
     */
    private io.reactivex.Completable removePassRefOptimistically(DeleteTripPassMutation.DeleteTripPassData receivedData, final List<GetAllTripPassesQuery.Data> res) {
        String id = receivedData.getDeleteTripPass().getId();
        int index = indexOfPassRef(res, id);
        if (index != -1) {
            // Find the pass reference in the page that holds it
            List<GetAllTripPassesQuery.Pass> localPasses = res.get(index).getAllTripPasses().passes();
            final List<GetAllTripPassesQuery.Pass> leftPasses = removePassRefFromList(new ArrayList<>(localPasses), id);
            String typename = res.get(index).getAllTripPasses().__typename();
            String nextPage = res.get(index).getAllTripPasses().nextFrom();
            // Also set the data for the respective query
            GetAllTripPassesQuery.Data newData = new GetAllTripPassesQuery.Data(new GetAllTripPassesQuery.GetAllTripPasses(typename, leftPasses, nextPage));
            // Same cursor rule as the update path: the page is written under the previous page's
            // nextFrom, or under null for page 0.
            String cursor = index == 0 ? null : res.get(index - 1).getAllTripPasses().nextFrom();
            GetAllTripPassesQuery allTrips = GetAllTripPassesQuery.builder()
                    .limit(100)
                    .nextFrom(cursor)
                    .build();

            try {
                appSyncClient.getStore()
                        .write(allTrips, newData)
                        .execute();
                return io.reactivex.Completable.complete();
            } catch (com.apollographql.apollo.exception.ApolloException e) {
                Logger.errorWithCause(e, "Failed to delete PassRef optimistically");
                return io.reactivex.Completable.complete();
            }
        }
        return io.reactivex.Completable.complete();
    }

    /**
     * Removes the first pass whose id equals passNumber and returns a fresh copy of the list; no
     * match leaves the contents as they were.
     */
    private List<GetAllTripPassesQuery.Pass> removePassRefFromList(List<GetAllTripPassesQuery.Pass> passes, String passNumber) {
        int x = 0;
        int listSize = passes.size();
        int index = -1;
        for (; x < listSize; x++) {
            if (passes.get(x).id().equals(passNumber)) {
                index = x;
                break;
            }
        }
        // Don't remove anything if not found..
        if (index != -1) {
            passes.remove(index);
        }
        return new ArrayList<>(passes);
    }

    /**
     * Maps a mutation answer onto a Completable. A response without GraphQL errors completes,
     * errors in the response become a generic Exception, and a transport failure is passed on as
     * its ApolloException; disposed emitters are skipped.
     */
    static final class EmitterCallback<T> extends com.apollographql.apollo.GraphQLCall.Callback<T> {
        private final io.reactivex.CompletableEmitter emitter;

        EmitterCallback(io.reactivex.CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponse(Response<T> response) {
            if (!response.hasErrors()) {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Mutation error for PassRef object."));
                }
            }
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException exception) {
            if (!emitter.isDisposed()) {
                emitter.onError(exception);
            }
        }
    }

    /**
     * Searches type-0 records for the first whose passId equals uuid, failing with
     * NoSuchElementException when none match; findFavourite builds on it.
     */
    @Deprecated
    private io.reactivex.Single<PassRef> fetchPassRefById(com.apollographql.apollo.fetcher.ResponseFetcher strategy, String uuid) {
        return getFavourites(strategy)
                .toObservable()
                .flatMapIterable(PassRefRepository::asIterableFetch)
                .filter(match -> matchesPassNumberFilter(uuid, match))
                .firstOrError();
    }

    /**
     * The create request carries only the PassUsage fields, with both timestamps set to time.
     */
    private CreateTripPassMutation toCreateRequest(PassRef receivedData, OffsetDateTime time) {
        return CreateTripPassMutation.builder()
                .setTripPass(PassUsage.builder()
                        .setId(receivedData.getId())
                        .setTripId(receivedData.getTripId())
                        .setPassId(receivedData.getPassId())
                        .setPassValidTo(disposables.format(receivedData.getPassValidTo()))
                        .setType(receivedData.getType())
                        .setCreateDateTime(disposables.format(time))
                        .setModificationDateTime(disposables.format(time))
                        .build()
                )
                .build();
    }

    /**
     * Optimistic update payload with typename "TripPass". It carries isDeu, passNumber and
     * lastName, which the PassUsage in toUpdateRequest does not set, and both of its timestamps
     * are now.
     */
    private UpdateTripPassRefMutation.UpdateTripPassData toUpdateInputData(PassRef item, OffsetDateTime now) {
        return new UpdateTripPassRefMutation.UpdateTripPassData(
                new UpdateTripPassRefMutation.UpdateTripPassPayload("TripPass",
                        item.getId(),
                        item.getTripId(),
                        item.getPassId(),
                        disposables.format(item.getPassValidTo()),
                        item.getType(),
                        disposables.format(now),
                        disposables.format(now),
                        item.isDeu(),
                        item.getPassNumber(),
                        item.getLastName()
                )
        );
    }

    /**
     * Create and modification times are both set to now here as well.
     */
    private UpdateTripPassRefMutation toUpdateRequest(PassRef item, OffsetDateTime now) {
        return UpdateTripPassRefMutation.builder()
                .tripPass(PassUsage.builder()
                        .setId(item.getId())
                        .setTripId(item.getTripId())
                        .setPassId(item.getPassId())
                        .setPassValidTo(disposables.format(item.getPassValidTo()))
                        .setType(item.getType())
                        .setCreateDateTime(disposables.format(now))
                        .setModificationDateTime(disposables.format(now))
                        .build())
                .build();
    }

    /**
     * Optimistic create payload, matching toCreateRequest field for field.
     */
    private CreateTripPassMutation.Data toAddInputData(PassRef receivedData, OffsetDateTime time) {
        return new CreateTripPassMutation.Data(
                new CreateTripPassMutation.CreateTripPass("TripPass",
                        receivedData.getId(),
                        receivedData.getTripId(),
                        receivedData.getPassId(),
                        disposables.format(receivedData.getPassValidTo()),
                        receivedData.getType(),
                        disposables.format(time),
                        disposables.format(time)
                )
        );
    }

    /**
     * The delete request identifies the record by id alone.
     */
    private DeleteTripPassMutation toDeleteRequest(PassRef item) {
        return DeleteTripPassMutation.builder()
                .id(item.getId())
                .build();
    }

    /**
     * Of this payload only the id is read locally, by removePassRefOptimistically; the whole
     * payload is also passed to mutate as the optimistic response.
     */
    private DeleteTripPassMutation.DeleteTripPassData toDeleteInputData(PassRef item, OffsetDateTime now) {
        return new DeleteTripPassMutation.DeleteTripPassData(
                new DeleteTripPassMutation.DeleteTripPass("TripPass",
                        item.getId(),
                        item.getTripId(),
                        item.getPassId(),
                        disposables.format(item.getPassValidTo()),
                        item.getType(),
                        disposables.format(now),
                        disposables.format(now)
                )
        );
    }
}
