/*
 * Dagger factory for DeactivateInOutPresenter. It stores three providers, and each get resolves
 * them and builds a new presenter through newInstance. TripModelFactory takes this presenter as
 * one of its inputs.
 */
package app.mytrip2;

import javax.inject.Provider;
import app.factory2.PassRepository;
import app.network.graphql.NetworkUtils;
import app.scheduler.SchedulerProvider;
import dagger.internal.Factory;

public final class TripPresenterFactory implements Factory<DeactivateInOutPresenter> {

  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<NetworkUtils> networkUtils;
  private final Provider<PassRepository> passRepository;

  public TripPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NetworkUtils> networkUtils,
      Provider<PassRepository> passRepository) {
    this.schedulerProvider = schedulerProvider;
    this.networkUtils = networkUtils;
    this.passRepository = passRepository;
  }

  public static TripPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NetworkUtils> networkUtils,
      Provider<PassRepository> passRepository) {
    return new TripPresenterFactory(schedulerProvider, networkUtils, passRepository);
  }

  /**
   * Constructs the presenter directly from resolved values, with no Provider involved.
   */
  public static DeactivateInOutPresenter newInstance(
      SchedulerProvider schedulerProvider,
      NetworkUtils networkUtils,
      PassRepository passRepository) {
    return new DeactivateInOutPresenter(schedulerProvider, networkUtils, passRepository);
  }

  /**
   * Calls the providers in the order scheduler, network, repository; nothing is cached, so each
   * call returns a distinct presenter.
   */
  @Override
  public DeactivateInOutPresenter get() {
    return newInstance(schedulerProvider.get(), networkUtils.get(), passRepository.get());
  }
}
