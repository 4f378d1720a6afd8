/*
 * Runs the data sync as a scheduled job once no mutations are queued. It fetches travel passes
 * from the network and reads them back from the cache to compare counts, fetches the stations of
 * each cached group, then refreshes favourites and paper passes, each network first and cache
 * second. Steps run in sequence through andThen; recoverFromCacheMiss turns NotFoundException into
 * an empty list, and any other error ends the chain in onSyncFailed, which asks for a retry.
 */
package nl.obrorex.eurail.service;

import io.reactivex.Single;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.data.remote.PaperPassRepository;
import app.exception.NotFoundException;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.model.booking.TicketGroup;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.scheduler.SchedulerProvider;
import app.sync.SyncStatusManager;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjection;

import data.appsync.AppSyncLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class SyncDataJobService extends JobService {

    /**
     * Per-instance state shared by logNetworkTrips and verifyTripCache; onStartJob does not reset
     * it, so remoteTripCount keeps the last value written.
     */
    class TripSyncCache {
        int remoteTripCount = 0;
        HashMap<String, Integer> cachedTripCounts = new HashMap<>();
    }

    /**
     * Holds the running sync chain so onStartJob and onStopJob can cancel it; clear() keeps the
     * container usable for later additions.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    TripSyncCache tripCache = new TripSyncCache();

    AWSAppSyncClient appSyncClient;
    AppSyncLoader cacheStore;
    MigrationPreferences mutationStore;
    DelegatingTicketRepository tripFetcher;
    DelegatingItemRepository tripTravelsQuery;
    PaperPassRepository paperPassRepository;
    DelegatingFavoriteRepository mobilePassRefQuery;
    GeneralPreferences syncStatus;
    SchedulerProvider schedulers;
    SyncStatusManager syncNotifier;

    /**
     * The cancel is needed because scheduleSyncJob does nothing while a job with this id is
     * pending, so without it the old job would stay.
     */
    public static void resetSyncJob(Context context) {

        JobSchedulerHelper.cancelJob(context, JobId.SYNC_DATA.getValue());
        scheduleSyncJob(context);
    }

    public static void scheduleSyncJob(Context context) {

        if (!JobSchedulerHelper.isJobPending(context, JobId.SYNC_DATA.getValue())) {

            // Zero initial backoff with a linear policy governs the retries that jobFinished(job,
            // true) requests; any network connection meets the constraint.
            JobInfo job = new JobInfo.Builder(JobId.SYNC_DATA.getValue(),
                new ComponentName(context, SyncDataJobService.class))
                .setBackoffCriteria(0, JobInfo.BACKOFF_POLICY_LINEAR)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(job);
        }
    }

    /**
     * A NotFoundException is answered with an empty list, so a missing entry counts as zero items.
     * Every other error is handed to Single.error unchanged.
     */
    private <T> Single<List<T>> recoverFromCacheMiss(Throwable error) {

        if (error instanceof NotFoundException) {
            return Single.just(Collections.emptyList());
        } else {
            return Single.error(error);
        }
    }

    private static void logCachedPaperpasses(List cachedPaperPasses) {

        Logger.forTag("[SyncJob]").debug("Number of CACHED Paperpasses: " + cachedPaperPasses.size());
    }

    private static void logNetworkPaperpasses(List networkPaperPasses) {

        Logger.forTag("[SyncJob]").debug("Number of NETWORK Paperpasses: " + networkPaperPasses.size());
    }

    private static void logNetworkPassRefs(List network) {

        Logger.forTag("[SyncJob]").log("Number of NETWORK mobile passRefs: " + network.size(), true);
    }

    private static void logCachedPassRefs(List cached) {

        Logger.forTag("[SyncJob]").log("Number of CACHED mobile passRefs: " + cached.size(), true);
    }

    private void logNetworkTrips(List networkTrips) {

        Logger.forTag("[SyncJob]").log("Number of network trips: " + networkTrips.size(), true);

        // Stores the network count for verifyTripCache; if the fetch fails with NotFoundException
        // this callback is skipped and the earlier count stays.
        tripCache.remoteTripCount = networkTrips.size();
    }

    private void verifyTripCache(List cachedTrips) {

        int tripCount = cachedTrips.size();
        Logger.forTag("[SyncJob]").log("Number of cached trips: " + tripCount, true);

        // A mismatch is only reported, not raised in the chain, so the sync carries on: with 4
        // network trips and 3 cached, the report reads remoteTrips=4 cachedTrips= 3 and the travel
        // fetches still run.
        if (tripCache.remoteTripCount != tripCount) {

            IllegalStateException error = new IllegalStateException("Cache corruption, remoteTrips=" +
                tripCache.remoteTripCount + " cachedTrips= " + tripCount);
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    private static void logTripTravels(String tripId, List items) {

        // An id shorter than five characters makes substring throw; inside doOnSuccess that
        // becomes a stream error that recoverFromCacheMiss passes on, so the whole sync fails.
        Logger.forTag("[SyncJob]").log("Number of network trip " + tripId.substring(0, 5) +
            " travels: " + items.size(), true);
    }

    private io.reactivex.CompletableSource fetchTripTravels(TicketGroup ticketGroup) {

        String groupId = ticketGroup.getId();

        // Stations are fetched from the network only; the list is logged and then dropped by
        // ignoreElement, so only completion or an error reaches the chain.
        return tripTravelsQuery
            .getStations(AppSyncResponseFetchers.NETWORK_ONLY, groupId)
            .doOnSuccess(items -> logTripTravels(groupId, items))
            .onErrorResumeNext(this::recoverFromCacheMiss)
            .ignoreElement();
    }

    private void onSyncSucceeded(JobParameters job) {

        Logger.forTag("[SyncJob]").log("Job finished successfully", true);

        // The flag is written and markSynced is called only on the first success; later successes
        // skip both.
        if (!syncStatus.isFirstSyncSucceeded()) {

            syncStatus.setFirstSyncSucceeded(true);
            syncNotifier.markSynced();
        }

        jobFinished(job, false);
    }

    private void onSyncFailed(JobParameters job, Throwable error) {

        // If the sync didn't succeed, we schedule another job
        Logger.forTag("[SyncJob]").log("Job finished with error ==> RESCHEDULE", true);
        Logger.forTag("[SyncJob]").errorAndReport("Error in SyncDataJobService", error, true);

        // True asks the scheduler to run the job again under the backoff set in scheduleSyncJob.
        jobFinished(job, true);
    }

    private io.reactivex.Completable syncPaperpasses() {

        io.reactivex.Completable fromNetwork = paperPassRepository
            .getPaperPasses(AppSyncResponseFetchers.NETWORK_ONLY)
            .doOnSuccess(SyncDataJobService::logNetworkPaperpasses)
            .onErrorResumeNext(this::recoverFromCacheMiss)
            .ignoreElement();

        io.reactivex.Completable fromCache = paperPassRepository
            .getPaperPasses(AppSyncResponseFetchers.CACHE_ONLY)
            .doOnSuccess(SyncDataJobService::logCachedPaperpasses)
            .onErrorResumeNext(this::recoverFromCacheMiss)
            .ignoreElement();

        // andThen starts the cache read only after the network fetch completes; a network error
        // other than NotFoundException skips the cache read and fails the sync.
        return fromNetwork.andThen(fromCache);
    }

    private io.reactivex.Completable syncPassRefs() {

        io.reactivex.Completable remote = mobilePassRefQuery
            .getFavourites(AppSyncResponseFetchers.NETWORK_ONLY)
            .doOnSuccess(SyncDataJobService::logNetworkPassRefs)
            .onErrorResumeNext(this::recoverFromCacheMiss)
            .ignoreElement();

        io.reactivex.Completable cache = mobilePassRefQuery
            .getFavourites(AppSyncResponseFetchers.CACHE_ONLY)
            .doOnSuccess(SyncDataJobService::logCachedPassRefs)
            .onErrorResumeNext(this::recoverFromCacheMiss)
            .ignoreElement();

        return remote.andThen(cache);
    }

    @Override
    public void onCreate() {

        // Injection runs before super.onCreate so the fields are set before any job callback uses
        // them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStartJob(final JobParameters startId) {

        // Drops any chain left from an earlier start of this instance before a new one is added.
        disposables.clear();

        Logger.forTag("[SyncJob]").log("Service started", true);

        // We can only do the sync once all mutations are done
        if (!appSyncClient.isMutationQueueEmpty()) {

            Logger.forTag("[SyncJob]").log("Job finished because of pending mutations ==> RESCHEDULE", true);
            // The job finishes at once with a retry requested, so the sync is attempted again
            // after the backoff.
            jobFinished(startId, true);
            return true;
        }

        // The cache read follows the network fetch, so verifyTripCache sees this run's count when
        // that fetch succeeded. An empty cached list emits no groups and fetches no stations.
        // flatMapCompletable subscribes to each group's fetch without waiting for earlier ones and
        // fails on the first error that is not NotFoundException. Both outcomes are observed on
        // the main-thread scheduler.
        disposables.add(
            tripFetcher
                .getTravelPasses(AppSyncResponseFetchers.NETWORK_ONLY)
                .doOnSuccess(this::logNetworkTrips)
                .onErrorResumeNext(this::recoverFromCacheMiss)
                .ignoreElement()
                .andThen(tripFetcher
                    .getTravelPasses(AppSyncResponseFetchers.CACHE_ONLY)
                    .doOnSuccess(this::verifyTripCache)
                    .onErrorResumeNext(this::recoverFromCacheMiss)
                    .toObservable()
                    .flatMapIterable(SyncDataJobService::toIterable)
                    .flatMapCompletable(this::fetchTripTravels))
                .andThen(syncPassRefs())
                .andThen(syncPaperpasses())
                .subscribeOn(schedulers.trampolineScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(
                    () -> onSyncSucceeded(startId),
                    error -> onSyncFailed(startId, error)
                ));

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters param) {

        Logger.info("[SyncJob]", "onStopJob: %s", param.getJobId());

        // Cancels the chain so no callback calls jobFinished after the stop; returning true asks
        // for the job to be rescheduled.
        if (disposables != null) disposables.clear();
        return true;
    }

    private static Iterable<TicketGroup> toIterable(List<TicketGroup> list) {
        return list;
    }
}
