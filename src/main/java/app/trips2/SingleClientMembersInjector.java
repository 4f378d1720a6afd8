/*
 * Static setter that puts an AppSync client into OvercastBenefitRepository's awsAppSyncClient
 * field.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class SingleClientMembersInjector {
  public static void injectClient(OvercastBenefitRepository instance, AWSAppSyncClient client) {
    instance.awsAppSyncClient = client;
  }
}
