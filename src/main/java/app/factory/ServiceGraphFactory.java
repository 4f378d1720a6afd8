package app.factory;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import ac.a_2;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.auth.CognitoAuthProvider;
import app.data.CacheSource;
import app.data.Clearable;
import app.data.HistoryRepository;
import app.data.remote.JourneyRepository;
import app.di.RenvaTiaChangeStore;
import app.di.factories.BarcodeImageStore;
import app.di.factories.PaperDeviceConfigStore;
import app.di.factories.PaperDeviceInfoStore;
import app.di.factories.RenvaTiaStore;
import app.di.factories.SecurityImageStore;
import app.di.service.SessionService;
import app.ixdator.storage.EycaStorage;
import app.preferences.GeneralPreferences;
import app.sync.SyncStatusManager;
import app.ticket.PassAvatarColors;
import app.trips.WidgetUpdater;
import login.config.AppConfig;
import ui.settings.NotificationPreferences;
import ya.d_2;

/**
 * Builds a UserSessionManager from twenty-five dependencies. Go by each field's type argument
 * rather than its name: clock holds a RenvaTiaChangeStore and analytics holds an EycaStorage.
 */
public final class ServiceGraphFactory implements d_2<UserSessionManager> {
  private final a_2<SyncStatusManager> gfSource;

  private final a_2<UserLoginPreference> bundleProvider;

  private final a_2<CognitoAuthProvider> networkClient;

  private final a_2<Context> context;

  private final a_2<PassAvatarColors> appSettings;

  private final a_2<RenvaTiaStore> preferences;

  private final a_2<CacheSource> passRepository;

  private final a_2<SecurityImageStore> ticketStore;

  private final a_2<BarcodeImageStore> databaseHelper;

  private final a_2<WidgetUpdater> syncManager;

  private final a_2<PaperDeviceConfigStore> tripCache;

  private final a_2<PaperDeviceInfoStore> fileCache;

  private final a_2<RenvaTiaChangeStore> clock;

  private final a_2<EycaStorage> analytics;

  private final a_2<CredentialStore> choosePassTypeInjector;

  private final a_2<SessionService> notifier;

  private final a_2<AWSAppSyncClient> appSyncClient;

  private final a_2<AppConfig> apiConfig;

  private final a_2<GeneralPreferences> rawData;

  private final a_2<NotificationPreferences> timeSource;

  private final a_2<AnalyticsTracker> storage;

  private final a_2<AnalyticsTracker2> imageLoader;

  private final a_2<HistoryRepository> scheduler;

  private final a_2<Clearable> ticketRepository;

  private final a_2<JourneyRepository> eventBus;

  /**
   * Stores each argument as given, with no null check. A null argument only fails later, with a
   * NullPointerException when get() dereferences that field.
   */
  public ServiceGraphFactory(a_2<SyncStatusManager> gfSource,
      a_2<UserLoginPreference> bundleProvider, a_2<CognitoAuthProvider> networkClient,
      a_2<Context> context, a_2<PassAvatarColors> appSettings,
      a_2<RenvaTiaStore> preferences, a_2<CacheSource> passRepository,
      a_2<SecurityImageStore> ticketStore, a_2<BarcodeImageStore> databaseHelper,
      a_2<WidgetUpdater> syncManager, a_2<PaperDeviceConfigStore> tripCache,
      a_2<PaperDeviceInfoStore> fileCache, a_2<RenvaTiaChangeStore> clock,
      a_2<EycaStorage> analytics, a_2<CredentialStore> choosePassTypeInjector,
      a_2<SessionService> notifier, a_2<AWSAppSyncClient> appSyncClient,
      a_2<AppConfig> apiConfig, a_2<GeneralPreferences> rawData,
      a_2<NotificationPreferences> timeSource, a_2<AnalyticsTracker> storage,
      a_2<AnalyticsTracker2> imageLoader, a_2<HistoryRepository> scheduler,
      a_2<Clearable> ticketRepository, a_2<JourneyRepository> eventBus) {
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
  public static ServiceGraphFactory create(a_2<SyncStatusManager> gfSource,
      a_2<UserLoginPreference> bundleProvider, a_2<CognitoAuthProvider> networkClient,
      a_2<Context> context, a_2<PassAvatarColors> appSettings,
      a_2<RenvaTiaStore> preferences, a_2<CacheSource> passRepository,
      a_2<SecurityImageStore> ticketStore, a_2<BarcodeImageStore> databaseHelper,
      a_2<WidgetUpdater> syncManager, a_2<PaperDeviceConfigStore> tripCache,
      a_2<PaperDeviceInfoStore> fileCache, a_2<RenvaTiaChangeStore> clock,
      a_2<EycaStorage> analytics, a_2<CredentialStore> choosePassTypeInjector,
      a_2<SessionService> notifier, a_2<AWSAppSyncClient> appSyncClient,
      a_2<AppConfig> apiConfig, a_2<GeneralPreferences> rawData,
      a_2<NotificationPreferences> timeSource, a_2<AnalyticsTracker> storage,
      a_2<AnalyticsTracker2> imageLoader, a_2<HistoryRepository> scheduler,
      a_2<Clearable> ticketRepository, a_2<JourneyRepository> eventBus) {
    return new ServiceGraphFactory(gfSource, bundleProvider, networkClient, context, appSettings, preferences, passRepository, ticketStore, databaseHelper, syncManager, tripCache, fileCache, clock, analytics, choosePassTypeInjector, notifier, appSyncClient, apiConfig, rawData, timeSource, storage, imageLoader, scheduler, ticketRepository, eventBus);
  }

  /**
   * Argument order must match the UserSessionManager constructor exactly. All twenty-five types
   * differ, so a swapped pair only compiles if one type is assignable to the other. Keep create,
   * newInstance and get in the same order.
   */
  public static UserSessionManager newInstance(SyncStatusManager gfSource,
      UserLoginPreference bundleProvider, CognitoAuthProvider networkClient, Context context,
      PassAvatarColors appSettings, RenvaTiaStore preferences, CacheSource passRepository,
      SecurityImageStore ticketStore, BarcodeImageStore databaseHelper, WidgetUpdater syncManager,
      PaperDeviceConfigStore tripCache, PaperDeviceInfoStore fileCache, RenvaTiaChangeStore clock,
      EycaStorage analytics, CredentialStore choosePassTypeInjector, SessionService notifier,
      AWSAppSyncClient appSyncClient, AppConfig apiConfig, GeneralPreferences rawData,
      NotificationPreferences timeSource, AnalyticsTracker storage, AnalyticsTracker2 imageLoader,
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
