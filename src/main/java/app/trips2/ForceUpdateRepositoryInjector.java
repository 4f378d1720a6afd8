/*
 * Static setters that write the AppSync client and AppConfig into ForceUpdateRepositoryImpl's
 * package-visible fields after construction.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class ForceUpdateRepositoryInjector {
    public static void setClient(ForceUpdateRepositoryImpl repository, AWSAppSyncClient client) {
        repository.client = client;
    }

    public static void setConfig(ForceUpdateRepositoryImpl repository, AppConfig config) {
        repository.config = config;
    }
}
