/*
 * Static setters that write an AWSAppSyncClient and a SchedulerProvider into TripRepository's
 * appSyncClient and schedulers fields.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class SyncWorkerInjector {
    public static void injectClient(TripRepository repository, AWSAppSyncClient aWSAppSyncClient) {
        repository.appSyncClient = aWSAppSyncClient;
    }

    public static void injectStore(TripRepository repository, SchedulerProvider schedulerProvider) {
        repository.schedulers = schedulerProvider;
    }
}
