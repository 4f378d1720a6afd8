/*
 * Builds a CloudWatchLogger for Dagger's Factory contract. get() takes one value from each of the
 * four providers and hands them, in constructor order, to newInstance, which calls the
 * constructor. Each get() call makes a new logger and nothing is cached here, so any
 * single-instance rule must come from whoever holds this factory.
 */
package app.di.module;

import android.content.Context;

import ui.settings.NotificationPreferences;

import dagger.internal.Factory;

import app.logging.CloudWatchUploader;

import app.network.graphql.NetworkUtils;

import javax.inject.Provider;

public final class CloudWatchLoggerFactory implements Factory<CloudWatchLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationPreferences> configProvider;

  private final Provider<CloudWatchUploader> uploaderProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CloudWatchLoggerFactory(
      Provider<Context> contextProvider,
      Provider<NotificationPreferences> configProvider,
      Provider<CloudWatchUploader> uploaderProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.uploaderProvider = uploaderProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public CloudWatchLogger get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order. If
    // one of them throws, the later ones are not called and no logger is made.
    return newInstance(
        contextProvider.get(),
        configProvider.get(),
        uploaderProvider.get(),
        networkUtilsProvider.get());
  }

  public static CloudWatchLoggerFactory create(
      Provider<Context> contextProvider,
      Provider<NotificationPreferences> configProvider,
      Provider<CloudWatchUploader> uploaderProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CloudWatchLoggerFactory(
        contextProvider, configProvider, uploaderProvider, networkUtilsProvider);
  }

  public static CloudWatchLogger newInstance(
      Context context,
      NotificationPreferences config,
      CloudWatchUploader uploader,
      NetworkUtils networkUtils) {
    return new CloudWatchLogger(context, config, uploader, networkUtils);
  }
}
