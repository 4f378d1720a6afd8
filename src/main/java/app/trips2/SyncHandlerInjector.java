/*
 * Static setters used by SyncHandlerFactory.get() to fill PaperPassTravellerRepository's
 * awsAppSyncClient and schedulerProvider fields after construction.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class SyncHandlerInjector {
    public static void injectClient(PaperPassTravellerRepository repository, AWSAppSyncClient aWSAppSyncClient) {
        repository.awsAppSyncClient = aWSAppSyncClient;
    }

    public static void injectStore(PaperPassTravellerRepository repository, SchedulerProvider store) {
        repository.schedulerProvider = store;
    }
}
