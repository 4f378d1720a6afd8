/*
 * Static setters that write an AWSAppSyncClient, a SchedulerProvider and an AppConfig directly
 * into the package-private fields of a FeedbackRepository, which is why they share its package.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

import login.config.AppConfig;

public final class FeedbackRepositoryInjector {
    public static void injectAppSyncClient(FeedbackRepository mainActivity, AWSAppSyncClient appSyncClient) {
        mainActivity.appSyncClient = appSyncClient;
    }

    public static void injectSessionManager(FeedbackRepository mainActivity, SchedulerProvider sessionManager) {
        mainActivity.sessionManager = sessionManager;
    }

    public static void injectConfigProvider(FeedbackRepository mainActivity, AppConfig configProvider) {
        mainActivity.configProvider = configProvider;
    }
}
