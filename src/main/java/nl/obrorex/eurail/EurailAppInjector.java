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
 * Static helpers that each store one dependency in one field of an EurailApplication. The field
 * assigned, not the method name, shows what each setter sets. No argument is checked, so a null is
 * stored as is.
 */
public final class EurailAppInjector {

  public static void setAnalytics(EurailApplication instance, CloudWatchLogger arg) {
    instance.logConfig = arg;
  }
  public static void setCrashReporter(EurailApplication instance, WidgetUpdater arg) {
    instance.widgetUpdater = arg;
  }
  public static void setClock(EurailApplication instance, MapWorkerFactory arg) {
    instance.workerFactory = arg;
  }
  /**
   * Takes the same type as setPageLoader but writes appSettings, not tripRepository; swapping the
   * two calls swaps the fields.
   */
  public static void setImageLoader(EurailApplication instance, GeneralPreferences arg) {
    instance.appSettings = arg;
  }
  public static void setLogger(EurailApplication instance, UserPropertyTracker arg) {
    instance.notificationManager = arg;
  }
  public static void setNotifier(EurailApplication instance, AppSyncLoader arg) {
    instance.databaseManager = arg;
  }
  public static void setPageLoader(EurailApplication instance, GeneralPreferences arg) {
    instance.tripRepository = arg;
  }
  public static void setRepository(EurailApplication instance, HafasSdkManager arg) {
    instance.hafasManager = arg;
  }
  public static void setRouter(EurailApplication instance, AnalyticsTracker arg) {
    instance.analyticsTracker = arg;
  }
  public static void setUserSession(EurailApplication instance, UserLoginPreference arg) {
    instance.userIdProvider = arg;
  }
  public static void setPreferences(EurailApplication instance, ImageSyncScheduler arg) {
    instance.dataSynchronizer = arg;
  }
  public static void setServiceInjector(EurailApplication instance, DispatchingAndroidInjector<Service> arg)
  {
    instance.serviceInjector = arg;
  }

}
