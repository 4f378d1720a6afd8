/*
 * Assigns injected dependencies to a StationBoardFragment's fields: the view model factory and the
 * AppConfig.
 */
package app.search.results;

import login.config.AppConfig;

public final class SearchStateInjector {
  public static void injectComponent(StationBoardFragment instance,
      JourneyViewModelFactory viewModelFactory) {
    instance.stationBoardViewModelFactory = viewModelFactory;
  }

  public static void injectMembersInjector(StationBoardFragment instance, AppConfig variantConfigs) {
    instance.variantConfigs = variantConfigs;
  }
}
