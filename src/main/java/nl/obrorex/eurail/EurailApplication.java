/*
 * Application class that sets up the process. attachBaseContext falls back to English when the
 * device language is not in AppConfig.LANGUAGES. onCreate then initialises in order: date support,
 * Paper storage, logging, the database schema load, Crashlytics keys, the Hafas SDK, a
 * notification-preference migration and WorkManager. A process lifecycle observer flags the
 * user-property tracker on foreground and background, and on return it refreshes screens and the
 * trip widget. Job scheduling and image sync start only through ensureInitialized, which the
 * initialized flag limits to one run until resetInitialized clears it.
 */
package nl.obrorex.eurail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.AnalyticsTracker;
import app.analytics.UserPropertyTracker;
import app.analytics.SearchParams;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.schedulers.Schedulers;
import app.controller.Controller;
import app.di5.AppComponent;
import app.di.module.CloudWatchLogger;
import app.factory.UserLoginPreference;
import app.bravito.HafasSdkManager;
import com.jakewharton.threetenabp.AndroidThreeTen;
import app.injection.JobSchedulerHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.preferences.GeneralPreferences;
import androidx.preference.PreferenceManager;
import app.resources.AppConfig;
import app.startup.StartupInitializer;
import app.ticket.image.ImageSyncScheduler;
import app.trips.WidgetUpdater;
import app.ui2.Logger;
import app.ui2.PackageInfoHelper;
import androidx.work.WorkManager;
import app.worker.MapWorkerFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.appsync.AppSyncLoader;

import eu.interrail.tortevia.R;

import io.paperdb.Paper;

import java.util.Locale;

import nl.obrorex.eurail.service.CheckUpdateJobService;
import nl.obrorex.eurail.service.CleanupJobService;
import nl.obrorex.eurail.service.CleanupTicketJobService;
import nl.obrorex.eurail.service.ForceUpdateJobService;
import nl.obrorex.eurail.service.GetConfigJobService;
import nl.obrorex.eurail.service.SyncDataJobService;

public class EurailApplication extends Controller implements LifecycleObserver, CameraXConfig.Provider {
    /**
     * Static copy of the application Resources, set in onCreate; getAppResources returns null
     * before that point.
     */
    @Deprecated
    private static Resources resources;
    GeneralPreferences appSettings;
    UserPropertyTracker userPropertyTracker;
    ImageSyncScheduler dataSynchronizer;
    WidgetUpdater widgetUpdater;

    GeneralPreferences generalPreferences;
    CloudWatchLogger logConfig;
    AppSyncLoader appSyncLoader;
    HafasSdkManager hafasManager;
    MapWorkerFactory workerFactory;
    AnalyticsTracker analyticsTracker;
    UserLoginPreference userIdProvider;
    /**
     * Starts as FALSE in every new process, so the first ensureInitialized call in a process
     * always schedules the jobs and starts sync.
     */
    private Boolean initialized = Boolean.FALSE;
    private AndroidInjector<? extends Controller> injector;

    DispatchingAndroidInjector<Service> serviceInjector;

    private void startBackgroundWork() {
        dataSynchronizer.start();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @SuppressLint("CheckResult")
    private void initHafas() {
        // No disposable is kept; success and failure are only logged, and observeOn moves both
        // callbacks to an io thread.
        hafasManager.initialize()
            .observeOn(Schedulers.io())
            .subscribe(
                EurailApplication::logHafasInitSuccess,
                EurailApplication::logHafasInitError
            );
    }

    private void setupNotifications() {
        // Users who have not finished onboarding only get the migration flag set. Onboarded users
        // whose flag is still unset have both notification preferences copied into the tracker
        // (false when absent) before the flag is set.
        if (!appSettings.isOnboardingCompleted()) {
            appSettings.setFirebaseMigration();
        } else if (!appSettings.isFirebaseMigration()) {
            boolean useServiceNotification = getPreferences().getBoolean(getString(R.string.preference_service_notification_key), false);
            boolean useAdditionalNotification = getPreferences().getBoolean(getString(R.string.preference_additional_notification_key), false);

            userPropertyTracker.setService(useServiceNotification);
            userPropertyTracker.setMarketing(useAdditionalNotification);

            userPropertyTracker.trackBrand();

            appSettings.setFirebaseMigration();
        }
    }

    private void schedulePeriodicWork() {

        // WorkManager may give its JobScheduler jobs ids only from 10000 up to Integer.MAX_VALUE,
        // and its workers are built by workerFactory.
        androidx.work.Configuration config = new androidx.work.Configuration.Builder()
            .setJobSchedulerJobIdRange(10000, Integer.MAX_VALUE)
            .setWorkerFactory(workerFactory)
            .build();


        // WorkManager.initialize throws IllegalStateException if called twice in a process, and it
        // must run before any WorkManager.getInstance call.
        WorkManager.initialize(this, config);
    }

    private static void logHafasInitSuccess() {
        Logger.debug("Hafas Manager initialized successfully.");
    }

    private static void logHafasInitError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Something went wrong in the initialization of the Hafas SDK.");
    }

    private static void logSchemaUpToDate() {
        Logger.debug("Database running with latest schema version.");
    }

    private static void logSchemaMigrationError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Something went wrong in the schema migration.");
    }

    @SuppressLint("CheckResult")
    private void initDatabase() {
        // Both the subscription and the callbacks use the computation pool; a migration failure is
        // logged and not rethrown, so onCreate carries on.
        appSyncLoader.load()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe(
                EurailApplication::logSchemaUpToDate,
                EurailApplication::logSchemaMigrationError
            );
    }

    @Deprecated
    public static Resources getAppResources() {
        return resources;
    }

    private void startJobServices() {
        SyncDataJobService.scheduleSyncJob(this);
        CheckUpdateJobService.schedule(this);
        GetConfigJobService.schedule(this);
        CleanupTicketJobService.schedule(this);
        ForceUpdateJobService.schedule(this);
        CleanupJobService.scheduleSyncJob(this);
    }

    private static Context withLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the JVM-wide default as a side effect; onCreate later reads
        // that default for the Crashlytics Locale key and the AppStart event.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private void refreshWidgetAfterOfflineChanges() {
        if (generalPreferences.isWidgetTripMapNeedReloading()) {
            Logger.info("Widget is being updated now after offline modification to trips");
            widgetUpdater.updateWidget();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        String[] languages = AppConfig.LANGUAGES;

        // Only the first locale in the device's list is checked. Example: with a language missing
        // from AppConfig.LANGUAGES, the app gets an English context and English as its default
        // locale; a listed language passes base through unchanged and leaves the default as it
        // was.
        Locale locale = ConfigurationCompat.getLocales(base.getResources().getConfiguration()).get(0);
        String currentLanguage = locale.getLanguage();
        boolean isSupportedLanguage = false;
        for (String lang : languages) {
            if (lang.equalsIgnoreCase(currentLanguage)) {
                isSupportedLanguage = true;

                break;
            }
        }
        if(isSupportedLanguage) {
            super.attachBaseContext(base);
        } else {
            super.attachBaseContext(withLocale(base, Locale.ENGLISH.getLanguage()));
        }
    }

    @Override
    protected AndroidInjector<? extends Controller> createInjector() {
        // Built on the first call and cached, so later calls return the same component.
        if (injector == null) {
            injector = AppComponent
                .builder()
                .application(this)
                .build();
        }
        return injector;
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }


    /**
     * Called through the ProcessLifecycleOwner observer added in onCreate, so ON_STOP means the
     * whole app went to the background, not one activity.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        userPropertyTracker.setInitialized(false);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        userPropertyTracker.setInitialized(true);
        // The broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_NORRALIO_REFESH_SCREEN"));
        refreshWidgetAfterOfflineChanges();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AndroidThreeTen.init(this);
        Paper.init(this);
        resources = getResources();
        StartupInitializer.initialize();
        // Logger.init runs before setSignature and before initDatabase, whose callbacks log.
        // logConfig, userIdProvider and the other injected fields are never assigned in this
        // class, so they must already be set when these lines run.
        Logger.init(logConfig);
        Logger.setSignature(userIdProvider.getCurrentUserId());
        initDatabase();

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // Crash reports are collected only if analytics tracking is enabled at start-up.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(analyticsTracker.isTrackingEnabled());
        firebaseCrashlytics.setCustomKey("CS", PackageInfoHelper.getAppSignature(getApplicationContext()));
        firebaseCrashlytics.setCustomKey("IsInstalledFromGooglePlay", PackageInfoHelper.isFromPlayStore(getApplicationContext()));
        firebaseCrashlytics.setUserId(appSettings.getFirebaseUserId());

        String locale = Locale.getDefault().toString();
        firebaseCrashlytics.setCustomKey("Locale", locale);

        initHafas();
        setupNotifications();

        // The start event carries the same default-locale string that was sent to Crashlytics.
        analyticsTracker.trackEventWithParams("AppStart_event", SearchParams.ofValue(locale));

        schedulePeriodicWork();
    }

    public void resetInitialized() {
        // Clearing the flag first makes ensureInitialized schedule the job services and start
        // image sync again.
        initialized = Boolean.FALSE;
        ensureInitialized();
    }

    public void ensureInitialized() {
        // The flag is set only after both steps return; if either throws, the next call runs both
        // again.
        if (!initialized) {
            startJobServices();
            startBackgroundWork();
            initialized = Boolean.TRUE;
        }
    }

    public void restartApp() {
        // Only cancels the jobs; initialized keeps its value, so ensureInitialized will not
        // reschedule them until resetInitialized is called.
        JobSchedulerHelper.cancelAllJobs(this);
    }
}
