/*
 * Static setters that write an AWSAppSyncClient and an AppConfig directly into the package-private
 * fields of a TravelInfoRepository.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class TravelInfoRepositoryInjector {

    public static void injectAppSyncClient(TravelInfoRepository mainActivity, AWSAppSyncClient appSyncClient) {
        mainActivity.appSyncClient = appSyncClient;
    }

    public static void injectConfigProvider(TravelInfoRepository mainActivity, AppConfig configProvider) {
        mainActivity.configProvider = configProvider;
    }
}
