/*
 * Dagger factory that turns twenty-five Provider objects into UserSessionManager instances. The
 * constructor or create only stores the providers. get() resolves every one of them and forwards
 * the results to newInstance, which calls the UserSessionManager constructor. The factory keeps no
 * state besides these final provider references, so it never caches a manager between calls. The
 * order of the twenty-five dependencies is positional in all four signatures and must match the
 * UserSessionManager constructor.
 */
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
 * Builds a UserSessionManager from twenty-five dependencies. Each field is named after its type.
 */
public final class UserSessionManagerFactory implements Factory<UserSessionManager> {
  /**
   * First in every list, so its get() runs first. If any provider's get() throws, the providers
   * after it are not called, because Java evaluates arguments left to right.
   */
  private final Provider<SyncStatusManager> syncStatusManager;

  /**
   * UserLoginPreference and CredentialStore have no import, so both resolve to this package,
   * app.factory. UserLoginPreferenceFactory, in the same package, builds a new UserLoginPreference
   * on every get().
   */
  private final Provider<UserLoginPreference> userLoginPreference;

  private final Provider<CognitoAuthProvider> cognitoAuthProvider;

  /**
   * The Android Context is handed through unchanged. Which Context arrives depends on the binding
   * behind this provider, not on this class.
   */
  private final Provider<Context> context;

  private final Provider<PassAvatarColors> passAvatarColors;

  /**
   * PaperPassStore, SecurityImageStore and BarcodeImageStore are also dependencies of
   * PassRepositoryFactory. Whether both factories receive the same instances depends on their
   * bindings, not on either factory.
   */
  private final Provider<PaperPassStore> paperPassStore;

  private final Provider<CacheSource> cacheSource;

  private final Provider<SecurityImageStore> securityImageStore;

  private final Provider<BarcodeImageStore> barcodeImageStore;

  private final Provider<WidgetUpdater> widgetUpdater;

  private final Provider<PaperDeviceConfigStore> paperDeviceConfigStore;

  private final Provider<PaperDeviceInfoStore> paperDeviceInfoStore;

  /**
   * Imported from app.di, while the other Paper stores come from app.di.factories.
   */
  private final Provider<PaperPassChangeStore> paperPassChangeStore;

  private final Provider<EycaStorage> eycaStorage;

  private final Provider<CredentialStore> credentialStore;

  private final Provider<SessionService> sessionService;

  /**
   * AWS AppSync client from the AppSync SDK, resolved once per get() like every other field.
   */
  private final Provider<AWSAppSyncClient> appSyncClient;

  /**
   * Named apiConfig although its type is AppConfig. Only its eighteenth position binds it to the
   * right constructor parameter.
   */
  private final Provider<AppConfig> apiConfig;

  /**
   * GeneralPreferences goes to the manager directly at position nineteen, next to the
   * UserLoginPreference at position two that UserLoginPreferenceFactory builds from the same type.
   */
  private final Provider<GeneralPreferences> generalPreferences;

  /**
   * Comes from ui.settings, outside the app package tree, as AppConfig comes from login.config.
   */
  private final Provider<NotificationPreferences> notificationPreferences;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<UserPropertyTracker> userPropertyTracker;

  private final Provider<HistoryRepository> historyRepository;

  private final Provider<Clearable> clearable;

  /**
   * Last in all four lists. A dependency appended after it must be added in the same place to the
   * fields, the constructor, create, newInstance and the get() call.
   */
  private final Provider<JourneyRepository> journeyRepository;

  /**
   * Stores each argument as given, with no null check. A null argument only fails later, with a
   * NullPointerException when get() dereferences that field.
   */
  public UserSessionManagerFactory(Provider<SyncStatusManager> syncStatusManager,
      Provider<UserLoginPreference> userLoginPreference, Provider<CognitoAuthProvider> cognitoAuthProvider,
      Provider<Context> context, Provider<PassAvatarColors> passAvatarColors,
      Provider<PaperPassStore> paperPassStore, Provider<CacheSource> cacheSource,
      Provider<SecurityImageStore> securityImageStore, Provider<BarcodeImageStore> barcodeImageStore,
      Provider<WidgetUpdater> widgetUpdater, Provider<PaperDeviceConfigStore> paperDeviceConfigStore,
      Provider<PaperDeviceInfoStore> paperDeviceInfoStore, Provider<PaperPassChangeStore> paperPassChangeStore,
      Provider<EycaStorage> eycaStorage, Provider<CredentialStore> credentialStore,
      Provider<SessionService> sessionService, Provider<AWSAppSyncClient> appSyncClient,
      Provider<AppConfig> apiConfig, Provider<GeneralPreferences> generalPreferences,
      Provider<NotificationPreferences> notificationPreferences, Provider<AnalyticsTracker> analyticsTracker,
      Provider<UserPropertyTracker> userPropertyTracker, Provider<HistoryRepository> historyRepository,
      Provider<Clearable> clearable, Provider<JourneyRepository> journeyRepository) {
    // Only references are stored here. No provider's get() runs, so building the factory creates
    // none of the dependencies and cannot fail because of them.
    this.syncStatusManager = syncStatusManager;
    this.userLoginPreference = userLoginPreference;
    this.cognitoAuthProvider = cognitoAuthProvider;
    this.context = context;
    this.passAvatarColors = passAvatarColors;
    this.paperPassStore = paperPassStore;
    this.cacheSource = cacheSource;
    this.securityImageStore = securityImageStore;
    this.barcodeImageStore = barcodeImageStore;
    this.widgetUpdater = widgetUpdater;
    this.paperDeviceConfigStore = paperDeviceConfigStore;
    this.paperDeviceInfoStore = paperDeviceInfoStore;
    this.paperPassChangeStore = paperPassChangeStore;
    this.eycaStorage = eycaStorage;
    this.credentialStore = credentialStore;
    this.sessionService = sessionService;
    this.appSyncClient = appSyncClient;
    this.apiConfig = apiConfig;
    this.generalPreferences = generalPreferences;
    this.notificationPreferences = notificationPreferences;
    this.analyticsTracker = analyticsTracker;
    this.userPropertyTracker = userPropertyTracker;
    this.historyRepository = historyRepository;
    this.clearable = clearable;
    this.journeyRepository = journeyRepository;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Keep the two lists in step
   * when a dependency is added or removed.
   */
  public static UserSessionManagerFactory create(Provider<SyncStatusManager> syncStatusManager,
      Provider<UserLoginPreference> userLoginPreference, Provider<CognitoAuthProvider> cognitoAuthProvider,
      Provider<Context> context, Provider<PassAvatarColors> passAvatarColors,
      Provider<PaperPassStore> paperPassStore, Provider<CacheSource> cacheSource,
      Provider<SecurityImageStore> securityImageStore, Provider<BarcodeImageStore> barcodeImageStore,
      Provider<WidgetUpdater> widgetUpdater, Provider<PaperDeviceConfigStore> paperDeviceConfigStore,
      Provider<PaperDeviceInfoStore> paperDeviceInfoStore, Provider<PaperPassChangeStore> paperPassChangeStore,
      Provider<EycaStorage> eycaStorage, Provider<CredentialStore> credentialStore,
      Provider<SessionService> sessionService, Provider<AWSAppSyncClient> appSyncClient,
      Provider<AppConfig> apiConfig, Provider<GeneralPreferences> generalPreferences,
      Provider<NotificationPreferences> notificationPreferences, Provider<AnalyticsTracker> analyticsTracker,
      Provider<UserPropertyTracker> userPropertyTracker, Provider<HistoryRepository> historyRepository,
      Provider<Clearable> clearable, Provider<JourneyRepository> journeyRepository) {
    // Delegates straight to the constructor, so factories from create and from new behave the
    // same. Each call returns a separate factory that shares only the providers passed in.
    return new UserSessionManagerFactory(syncStatusManager, userLoginPreference, cognitoAuthProvider, context, passAvatarColors, paperPassStore, cacheSource, securityImageStore, barcodeImageStore, widgetUpdater, paperDeviceConfigStore, paperDeviceInfoStore, paperPassChangeStore, eycaStorage, credentialStore, sessionService, appSyncClient, apiConfig, generalPreferences, notificationPreferences, analyticsTracker, userPropertyTracker, historyRepository, clearable, journeyRepository);
  }

  /**
   * Argument order must match the UserSessionManager constructor exactly. All twenty-five types
   * differ, so a swapped pair only compiles if one type is assignable to the other. Keep create,
   * newInstance and get in the same order.
   */
  public static UserSessionManager newInstance(SyncStatusManager syncStatusManager,
      UserLoginPreference userLoginPreference, CognitoAuthProvider cognitoAuthProvider, Context context,
      PassAvatarColors passAvatarColors, PaperPassStore paperPassStore, CacheSource cacheSource,
      SecurityImageStore securityImageStore, BarcodeImageStore barcodeImageStore, WidgetUpdater widgetUpdater,
      PaperDeviceConfigStore paperDeviceConfigStore, PaperDeviceInfoStore paperDeviceInfoStore, PaperPassChangeStore paperPassChangeStore,
      EycaStorage eycaStorage, CredentialStore credentialStore, SessionService sessionService,
      AWSAppSyncClient appSyncClient, AppConfig apiConfig, GeneralPreferences generalPreferences,
      NotificationPreferences notificationPreferences, AnalyticsTracker analyticsTracker, UserPropertyTracker userPropertyTracker,
      HistoryRepository historyRepository, Clearable clearable, JourneyRepository journeyRepository) {
    // Bypasses the providers, so a caller that already holds all twenty-five objects can build a
    // manager directly. The values reach the constructor unchanged, and nothing is checked here.
    return new UserSessionManager(syncStatusManager, userLoginPreference, cognitoAuthProvider, context, passAvatarColors, paperPassStore, cacheSource, securityImageStore, barcodeImageStore, widgetUpdater, paperDeviceConfigStore, paperDeviceInfoStore, paperPassChangeStore, eycaStorage, credentialStore, sessionService, appSyncClient, apiConfig, generalPreferences, notificationPreferences, analyticsTracker, userPropertyTracker, historyRepository, clearable, journeyRepository);
  }

  /**
   * dagger.internal.Factory extends javax.inject.Provider, so this factory can itself be injected
   * wherever a Provider<UserSessionManager> is expected.
   */
  @Override
  public UserSessionManager get() {
    // On every call, get() is invoked on all twenty-five fields, left to right in declaration
    // order. Each UserSessionManager is therefore new and holds whatever each source returns at
    // that moment.
    return newInstance(syncStatusManager.get(), userLoginPreference.get(), cognitoAuthProvider.get(), context.get(), passAvatarColors.get(), paperPassStore.get(), cacheSource.get(), securityImageStore.get(), barcodeImageStore.get(), widgetUpdater.get(), paperDeviceConfigStore.get(), paperDeviceInfoStore.get(), paperPassChangeStore.get(), eycaStorage.get(), credentialStore.get(), sessionService.get(), appSyncClient.get(), apiConfig.get(), generalPreferences.get(), notificationPreferences.get(), analyticsTracker.get(), userPropertyTracker.get(), historyRepository.get(), clearable.get(), journeyRepository.get());
  }
}
