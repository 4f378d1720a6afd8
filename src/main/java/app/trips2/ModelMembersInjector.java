/*
 * Static setters that put an AppSync client and an AppConfig into ReleaseNotesRepository's
 * awsAppSyncClient and variantConfigs fields.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class ModelMembersInjector {
  public static void injectClient(ReleaseNotesRepository instance, AWSAppSyncClient client) {
    instance.awsAppSyncClient = client;
  }

  public static void injectSource(ReleaseNotesRepository instance, AppConfig source) {
    instance.variantConfigs = source;
  }
}
