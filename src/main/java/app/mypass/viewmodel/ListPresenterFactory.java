package app.mypass.viewmodel;

import app.data.remote.PassManager;
import app.trips.GetFullTripUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PassTripLoader. listProvider supplies the PassManager and analyticsProvider
 * the GetFullTripUseCase.
 */
public final class ListPresenterFactory implements Factory<PassTripLoader> {
  private final Provider<PassManager> listProvider;
  private final Provider<GetFullTripUseCase> analyticsProvider;

  public ListPresenterFactory(Provider<PassManager> listProvider, Provider<GetFullTripUseCase>
      analyticsProvider) {
    this.listProvider = listProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ListPresenterFactory create(Provider<PassManager> listProvider, Provider<GetFullTripUseCase>
    analyticsProvider) {
    return new ListPresenterFactory(listProvider, analyticsProvider);
  }

  /**
   * The PassManager comes first, matching the PassTripLoader constructor order.
   */
  public static PassTripLoader newInstance(PassManager passCache, GetFullTripUseCase getFullTripUseCase) {
    return new PassTripLoader(passCache, getFullTripUseCase);
  }

  @Override
  public PassTripLoader get() {
    return newInstance(listProvider.get(), analyticsProvider.get());
  }
}
