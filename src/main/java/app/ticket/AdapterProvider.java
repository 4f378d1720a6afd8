package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.factory2.PassRepository;

import pass.validity.PassTypeFilter;

import dagger.internal.Factory;

/**
 * PassTripUseCase is the type ModuleProvider builds, and it carries its own DelegatingFavoriteRepository.
 * A PassTripDependencies can therefore reach that repository type twice: through listProvider and through
 * PassTripUseCase.
 */
public final class AdapterProvider implements Factory<PassTripDependencies> {
  private final Provider<DelegatingFavoriteRepository> listProvider;

  private final Provider<PassRepository> dataProvider;

  private final Provider<PassTripUseCase> settingsProvider;

  private final Provider<PassTypeFilter> mapperProvider;

  public AdapterProvider(Provider<DelegatingFavoriteRepository> listProvider,
      Provider<PassRepository> dataProvider, Provider<PassTripUseCase> settingsProvider,
      Provider<PassTypeFilter> mapperProvider) {
    this.listProvider = listProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PassTripDependencies get() {
    // There are four get() calls per PassTripDependencies, made in the constructor's parameter order.
    return createAdapter(listProvider.get(), dataProvider.get(), settingsProvider.get(), mapperProvider.get());
  }

  public static AdapterProvider newInstance(Provider<DelegatingFavoriteRepository> listProvider,
      Provider<PassRepository> dataProvider, Provider<PassTripUseCase> settingsProvider,
      Provider<PassTypeFilter> mapperProvider) {
    return new AdapterProvider(listProvider, dataProvider, settingsProvider, mapperProvider);
  }

  public static PassTripDependencies createAdapter(DelegatingFavoriteRepository list, PassRepository data,
      PassTripUseCase settings, PassTypeFilter mapper) {
    return new PassTripDependencies(list, data, settings, mapper);
  }
}
