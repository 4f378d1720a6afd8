package app.travelinfo;

import ac.a_2;

import app.data.remote.TimetableRepositoryDelegate;

import app.locale.ResourceProvider;

import app.network.graphql.NetworkUtils;

import app.preferences.GeneralPreferences;

import app.scheduler.SchedulerProvider;

import app.ui2.ProviderPreferences;

import login.config.AppConfig;

import ya.d_2;

/**
 * Builds TravelInfoPresenterImpl from seven providers; every get() yields a new presenter with its
 * own disposables and no view.
 */
public final class TravelInfoPresenterFactory implements d_2<TravelInfoPresenterImpl> {
  private final a_2<SchedulerProvider> schedulers;

  private final a_2<TimetableRepositoryDelegate> travelInfoRepository;

  private final a_2<ProviderPreferences> filterSettings;

  private final a_2<NetworkUtils> networkState;

  private final a_2<GeneralPreferences> mobileUsageSettings;

  private final a_2<ResourceProvider> languageProvider;

  private final a_2<AppConfig> settings;

  public TravelInfoPresenterFactory(a_2<SchedulerProvider> schedulers,
      a_2<TimetableRepositoryDelegate> travelInfoRepository,
      a_2<ProviderPreferences> filterSettings, a_2<NetworkUtils> networkState,
      a_2<GeneralPreferences> mobileUsageSettings,
      a_2<ResourceProvider> languageProvider, a_2<AppConfig> settings) {
    this.schedulers = schedulers;
    this.travelInfoRepository = travelInfoRepository;
    this.filterSettings = filterSettings;
    this.networkState = networkState;
    this.mobileUsageSettings = mobileUsageSettings;
    this.languageProvider = languageProvider;
    this.settings = settings;
  }

  public static TravelInfoPresenterFactory create(a_2<SchedulerProvider> schedulers,
      a_2<TimetableRepositoryDelegate> travelInfoRepository,
      a_2<ProviderPreferences> filterSettings, a_2<NetworkUtils> networkState,
      a_2<GeneralPreferences> mobileUsageSettings,
      a_2<ResourceProvider> languageProvider, a_2<AppConfig> settings) {
    return new TravelInfoPresenterFactory(schedulers, travelInfoRepository, filterSettings, networkState, mobileUsageSettings, languageProvider, settings);
  }

  /**
   * Argument order must match TravelInfoPresenterImpl: schedulers, repository, filter settings,
   * network state, mobile usage settings, language provider, AppConfig.
   */
  public static TravelInfoPresenterImpl newInstance(SchedulerProvider schedulers,
      TimetableRepositoryDelegate travelInfoRepository, ProviderPreferences filterSettings,
      NetworkUtils networkState, GeneralPreferences mobileUsageSettings,
      ResourceProvider languageProvider, AppConfig settings) {
    return new TravelInfoPresenterImpl(schedulers, travelInfoRepository, filterSettings, networkState, mobileUsageSettings, languageProvider, settings);
  }

  @Override
  public TravelInfoPresenterImpl get() {
    return newInstance(schedulers.get(), travelInfoRepository.get(), filterSettings.get(), networkState.get(), mobileUsageSettings.get(), languageProvider.get(), settings.get());
  }
}
