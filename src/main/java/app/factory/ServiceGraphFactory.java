package app.factory;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;
import app.analytics.UserPropertyTracker;
import app.auth.CognitoAuthProvider;
import app.data.CacheSource;
import app.data.Clearable;
import app.data.HistoryRepository;
import app.data.remote.JourneyRepository;
import app.di.PaperPassChangeStore;
import app.di.factories.BarcodeImageStore;
import app.di.factories.PaperDeviceConfigStore;
import app.di.factories.PaperDeviceInfoStore;
import app.di.factories.PaperPassStore;
import app.di.factories.SecurityImageStore;
import app.di.service.SessionService;
import app.ixdator.storage.EycaStorage;
import app.preferences.GeneralPreferences;
import app.sync.SyncStatusManager;
import app.ticket.PassAvatarColors;
import app.trips.WidgetUpdater;
import login.config.AppConfig;
import ui.settings.NotificationPreferences;
import dagger.internal.Factory;

/**
 * Builds a UserSessionManager from twenty-five dependencies. Go by each field's type argument
 * rather than its name: clock holds a PaperPassChangeStore and analytics holds an EycaStorage.
 */
public final class ServiceGraphFactory implements Factory<UserSessionManager> {
  private final Provider<SyncStatusManager> gfSource;

  private final Provider<UserLoginPreference> bundleProvider;

  private final Provider<CognitoAuthProvider> networkClient;

  private final Provider<Context> context;

  private final Provider<PassAvatarColors> appSettings;

  private final Provider<PaperPassStore> preferences;

  private final Provider<CacheSource> passRepository;

  private final Provider<SecurityImageStore> ticketStore;

  private final Provider<BarcodeImageStore> databaseHelper;

  private final Provider<WidgetUpdater> syncManager;

  private final Provider<PaperDeviceConfigStore> tripCache;

  private final Provider<PaperDeviceInfoStore> fileCache;

  private final Provider<PaperPassChangeStore> clock;

  private final Provider<EycaStorage> analytics;

  private final Provider<CredentialStore> choosePassTypeInjector;

  private final Provider<SessionService> notifier;

  private final Provider<AWSAppSyncClient> appSyncClient;

  private final Provider<AppConfig> apiConfig;

  private final Provider<GeneralPreferences> rawData;

  private final Provider<NotificationPreferences> timeSource;

  private final Provider<AnalyticsTracker> storage;

  private final Provider<UserPropertyTracker> imageLoader;

  private final Provider<HistoryRepository> scheduler;

  private final Provider<Clearable> ticketRepository;

  private final Provider<JourneyRepository> eventBus;

  /**
   * Stores each argument as given, with no null check. A null argument only fails later, with a
   * NullPointerException when get() dereferences that field.
   */
  public ServiceGraphFactory(Provider<SyncStatusManager> gfSource,
      Provider<UserLoginPreference> bundleProvider, Provider<CognitoAuthProvider> networkClient,
      Provider<Context> context, Provider<PassAvatarColors> appSettings,
      Provider<PaperPassStore> preferences, Provider<CacheSource> passRepository,
      Provider<SecurityImageStore> ticketStore, Provider<BarcodeImageStore> databaseHelper,
      Provider<WidgetUpdater> syncManager, Provider<PaperDeviceConfigStore> tripCache,
      Provider<PaperDeviceInfoStore> fileCache, Provider<PaperPassChangeStore> clock,
      Provider<EycaStorage> analytics, Provider<CredentialStore> choosePassTypeInjector,
      Provider<SessionService> notifier, Provider<AWSAppSyncClient> appSyncClient,
      Provider<AppConfig> apiConfig, Provider<GeneralPreferences> rawData,
      Provider<NotificationPreferences> timeSource, Provider<AnalyticsTracker> storage,
      Provider<UserPropertyTracker> imageLoader, Provider<HistoryRepository> scheduler,
      Provider<Clearable> ticketRepository, Provider<JourneyRepository> eventBus) {
    this.gfSource = gfSource;
    this.bundleProvider = bundleProvider;
    this.networkClient = networkClient;
    this.context = context;
    this.appSettings = appSettings;
    this.preferences = preferences;
    this.passRepository = passRepository;
    this.ticketStore = ticketStore;
    this.databaseHelper = databaseHelper;
    this.syncManager = syncManager;
    this.tripCache = tripCache;
    this.fileCache = fileCache;
    this.clock = clock;
    this.analytics = analytics;
    this.choosePassTypeInjector = choosePassTypeInjector;
    this.notifier = notifier;
    this.appSyncClient = appSyncClient;
    this.apiConfig = apiConfig;
    this.rawData = rawData;
    this.timeSource = timeSource;
    this.storage = storage;
    this.imageLoader = imageLoader;
    this.scheduler = scheduler;
    this.ticketRepository = ticketRepository;
    this.eventBus = eventBus;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Keep the two lists in step
   * when a dependency is added or removed.
   */
  public static ServiceGraphFactory create(Provider<SyncStatusManager> gfSource,
      Provider<UserLoginPreference> bundleProvider, Provider<CognitoAuthProvider> networkClient,
      Provider<Context> context, Provider<PassAvatarColors> appSettings,
      Provider<PaperPassStore> preferences, Provider<CacheSource> passRepository,
      Provider<SecurityImageStore> ticketStore, Provider<BarcodeImageStore> databaseHelper,
      Provider<WidgetUpdater> syncManager, Provider<PaperDeviceConfigStore> tripCache,
      Provider<PaperDeviceInfoStore> fileCache, Provider<PaperPassChangeStore> clock,
      Provider<EycaStorage> analytics, Provider<CredentialStore> choosePassTypeInjector,
      Provider<SessionService> notifier, Provider<AWSAppSyncClient> appSyncClient,
      Provider<AppConfig> apiConfig, Provider<GeneralPreferences> rawData,
      Provider<NotificationPreferences> timeSource, Provider<AnalyticsTracker> storage,
      Provider<UserPropertyTracker> imageLoader, Provider<HistoryRepository> scheduler,
      Provider<Clearable> ticketRepository, Provider<JourneyRepository> eventBus) {
    return new ServiceGraphFactory(gfSource, bundleProvider, networkClient, context, appSettings, preferences, passRepository, ticketStore, databaseHelper, syncManager, tripCache, fileCache, clock, analytics, choosePassTypeInjector, notifier, appSyncClient, apiConfig, rawData, timeSource, storage, imageLoader, scheduler, ticketRepository, eventBus);
  }

  /**
   * Argument order must match the UserSessionManager constructor exactly. All twenty-five types
   * differ, so a swapped pair only compiles if one type is assignable to the other. Keep create,
   * newInstance and get in the same order.
   */
  public static UserSessionManager newInstance(SyncStatusManager gfSource,
      UserLoginPreference bundleProvider, CognitoAuthProvider networkClient, Context context,
      PassAvatarColors appSettings, PaperPassStore preferences, CacheSource passRepository,
      SecurityImageStore ticketStore, BarcodeImageStore databaseHelper, WidgetUpdater syncManager,
      PaperDeviceConfigStore tripCache, PaperDeviceInfoStore fileCache, PaperPassChangeStore clock,
      EycaStorage analytics, CredentialStore choosePassTypeInjector, SessionService notifier,
      AWSAppSyncClient appSyncClient, AppConfig apiConfig, GeneralPreferences rawData,
      NotificationPreferences timeSource, AnalyticsTracker storage, UserPropertyTracker imageLoader,
      HistoryRepository scheduler, Clearable ticketRepository, JourneyRepository eventBus) {
    return new UserSessionManager(gfSource, bundleProvider, networkClient, context, appSettings, preferences, passRepository, ticketStore, databaseHelper, syncManager, tripCache, fileCache, clock, analytics, choosePassTypeInjector, notifier, appSyncClient, apiConfig, rawData, timeSource, storage, imageLoader, scheduler, ticketRepository, eventBus);
  }

  @Override
  public UserSessionManager get() {
    // On every call, get() is invoked on all twenty-five fields, left to right in declaration
    // order. Each UserSessionManager is therefore new and holds whatever each source returns at
    // that moment.
    return newInstance(gfSource.get(), bundleProvider.get(), networkClient.get(), context.get(), appSettings.get(), preferences.get(), passRepository.get(), ticketStore.get(), databaseHelper.get(), syncManager.get(), tripCache.get(), fileCache.get(), clock.get(), analytics.get(), choosePassTypeInjector.get(), notifier.get(), appSyncClient.get(), apiConfig.get(), rawData.get(), timeSource.get(), storage.get(), imageLoader.get(), scheduler.get(), ticketRepository.get(), eventBus.get());
  }
}
