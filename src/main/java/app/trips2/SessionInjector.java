/*
 * Static setters that write an AWSAppSyncClient into awsAppSyncClient and a SchedulerProvider into
 * updateStore, two package-private fields of an AwsEntityUpdateSource.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class SessionInjector {
    public static void injectAppSyncClient(AwsEntityUpdateSource reminderManager, AWSAppSyncClient awsAppSyncClient) {
        reminderManager.awsAppSyncClient = awsAppSyncClient;
    }

    public static void injectSessionManager(AwsEntityUpdateSource reminderManager, SchedulerProvider updateStore) {
        reminderManager.updateStore = updateStore;
    }
}
