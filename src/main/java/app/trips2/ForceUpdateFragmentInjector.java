/*
 * Static setters that write an AppSync client and an AppConfig straight into the package-visible
 * appSyncClient and configProvider fields of a TravelServicesRepository.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class ForceUpdateFragmentInjector {
    public static void setClient(TravelServicesRepository fragment, AWSAppSyncClient client) {
        fragment.appSyncClient = client;
    }

    public static void setConfig(TravelServicesRepository fragment, AppConfig config) {
        fragment.configProvider = config;
    }
}
