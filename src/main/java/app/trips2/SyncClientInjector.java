/*
 * Static setter that places an AWSAppSyncClient into FaqRepository's appSyncClient field.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class SyncClientInjector {
    public static void injectClient(FaqRepository faqRepository, AWSAppSyncClient client) {
        faqRepository.appSyncClient = client;
    }
}
