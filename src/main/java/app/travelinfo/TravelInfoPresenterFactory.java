/*
 * Dagger factory that builds TravelInfoPresenterImpl from seven providers: schedulers, a timetable
 * repository delegate, provider preferences, network utilities, general preferences, a resource
 * provider and the app config. get() reads every provider once per call and passes the values to
 * newInstance, which calls the constructor. Each call therefore yields a presenter with its own
 * disposables and no attached view.
 */
package app.travelinfo;

import javax.inject.Provider;

import app.data.remote.TimetableRepositoryDelegate;

import app.locale.ResourceProvider;

import app.network.graphql.NetworkUtils;

import app.preferences.GeneralPreferences;

import app.scheduler.SchedulerProvider;

import app.ui2.ProviderPreferences;

import login.config.AppConfig;

import dagger.internal.Factory;

public final class TravelInfoPresenterFactory implements Factory<TravelInfoPresenterImpl> {
  private final Provider<SchedulerProvider> schedulers;

  private final Provider<TimetableRepositoryDelegate> travelInfoRepository;

  /**
   * Supplies the selected filter index, which the presenter reads on each load.
   */
  private final Provider<ProviderPreferences> filterSettings;

  private final Provider<NetworkUtils> networkState;

  /**
   * Holds the don't-ask-again flag for the mobile data dialog; the presenter both reads and writes
   * it.
   */
  private final Provider<GeneralPreferences> mobileUsageSettings;

  private final Provider<ResourceProvider> languageProvider;

  /**
   * The app config decides, through isAccountEnabled, whether the list is filtered at all.
   */
  private final Provider<AppConfig> settings;

  public TravelInfoPresenterFactory(Provider<SchedulerProvider> schedulers,
      Provider<TimetableRepositoryDelegate> travelInfoRepository,
      Provider<ProviderPreferences> filterSettings, Provider<NetworkUtils> networkState,
      Provider<GeneralPreferences> mobileUsageSettings,
      Provider<ResourceProvider> languageProvider, Provider<AppConfig> settings) {
    this.schedulers = schedulers;
    this.travelInfoRepository = travelInfoRepository;
    this.filterSettings = filterSettings;
    this.networkState = networkState;
    this.mobileUsageSettings = mobileUsageSettings;
    this.languageProvider = languageProvider;
    this.settings = settings;
  }

  public static TravelInfoPresenterFactory create(Provider<SchedulerProvider> schedulers,
      Provider<TimetableRepositoryDelegate> travelInfoRepository,
      Provider<ProviderPreferences> filterSettings, Provider<NetworkUtils> networkState,
      Provider<GeneralPreferences> mobileUsageSettings,
      Provider<ResourceProvider> languageProvider, Provider<AppConfig> settings) {
    return new TravelInfoPresenterFactory(schedulers, travelInfoRepository, filterSettings, networkState, mobileUsageSettings, languageProvider, settings);
  }

  public static TravelInfoPresenterImpl newInstance(SchedulerProvider schedulers,
      TimetableRepositoryDelegate travelInfoRepository, ProviderPreferences filterSettings,
      NetworkUtils networkState, GeneralPreferences mobileUsageSettings,
      ResourceProvider languageProvider, AppConfig settings) {
    // The argument order mirrors the TravelInfoPresenterImpl constructor, starting with the
    // schedulers.
    return new TravelInfoPresenterImpl(schedulers, travelInfoRepository, filterSettings, networkState, mobileUsageSettings, languageProvider, settings);
  }

  @Override
  public TravelInfoPresenterImpl get() {
    return newInstance(schedulers.get(), travelInfoRepository.get(), filterSettings.get(), networkState.get(), mobileUsageSettings.get(), languageProvider.get(), settings.get());
  }
}
