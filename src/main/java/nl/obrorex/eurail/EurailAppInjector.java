package nl.obrorex.eurail;

import android.app.Service;

import app.analytics.AnalyticsTracker;
import app.analytics.UserPropertyTracker;
import app.di.module.CloudWatchLogger;
import app.factory.UserLoginPreference;
import app.bravito.HafasSdkManager;
import app.preferences.GeneralPreferences;
import app.ticket.image.ImageSyncScheduler;
import app.trips.WidgetUpdater;
import app.worker.MapWorkerFactory;

import data.appsync.AppSyncLoader;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static helpers that each store one dependency in one field of an EurailApplication. Each setter
 * is named after the field it sets. No argument is checked, so a null is
 * stored as is.
 */
public final class EurailAppInjector {

  public static void setLogConfig(EurailApplication instance, CloudWatchLogger logConfig) {
    instance.logConfig = logConfig;
  }
  public static void setWidgetUpdater(EurailApplication instance, WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }
  public static void setWorkerFactory(EurailApplication instance, MapWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
  /**
   * Takes the same type as setGeneralPreferences but writes appSettings, not generalPreferences; swapping the
   * two calls swaps the fields.
   */
  public static void setAppSettings(EurailApplication instance, GeneralPreferences appSettings) {
    instance.appSettings = appSettings;
  }
  public static void setUserPropertyTracker(EurailApplication instance, UserPropertyTracker userPropertyTracker) {
    instance.userPropertyTracker = userPropertyTracker;
  }
  public static void setAppSyncLoader(EurailApplication instance, AppSyncLoader appSyncLoader) {
    instance.appSyncLoader = appSyncLoader;
  }
  public static void setGeneralPreferences(EurailApplication instance, GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }
  public static void setHafasManager(EurailApplication instance, HafasSdkManager hafasManager) {
    instance.hafasManager = hafasManager;
  }
  public static void setAnalyticsTracker(EurailApplication instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
  public static void setUserIdProvider(EurailApplication instance, UserLoginPreference userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }
  public static void setDataSynchronizer(EurailApplication instance, ImageSyncScheduler dataSynchronizer) {
    instance.dataSynchronizer = dataSynchronizer;
  }
  public static void setServiceInjector(EurailApplication instance, DispatchingAndroidInjector<Service> serviceInjector)
  {
    instance.serviceInjector = serviceInjector;
  }

}
