/*
 * Builds a TermsAndConditionsUpdateDialog and fills in its dependencies. It creates the dialog
 * with its plain constructor and sets the Android child injector through the
 * DaggerAppCompatDialogFragment member injector. It then passes the repository, schedulers and
 * config through TermsAndConditionsUpdateDialogFieldInjector. Each get() call yields a new dialog
 * and asks each provider for a value once.
 */
package ui.dialogs;

import javax.inject.Provider;
import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

public final class TermsAndConditionsUpdateDialogFactory implements dagger.internal.Factory<TermsAndConditionsUpdateDialog> {
  /**
   * Dispatching injector that the fragment uses for its own child components.
   */
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider;

  private final Provider<DelegatingBookingRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppConfig> configProvider;

  public TermsAndConditionsUpdateDialogFactory(
      Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<DelegatingBookingRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppConfig> configProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TermsAndConditionsUpdateDialog get() {
    // The instance must exist before any field is written; the four injections below do not depend
    // on each other's order.
    TermsAndConditionsUpdateDialog instance = newInstance();
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectRepository(instance, repositoryProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectSchedulers(instance, schedulersProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  /**
   * Static creation entry that only wraps the constructor.
   */
  public static TermsAndConditionsUpdateDialogFactory create(
      Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<DelegatingBookingRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppConfig> configProvider) {
    return new TermsAndConditionsUpdateDialogFactory(childInjectorProvider, repositoryProvider, schedulersProvider, configProvider);
  }

  /**
   * Plain construction with no injection; use get() when the fields must be filled.
   */
  public static TermsAndConditionsUpdateDialog newInstance() {
    return new TermsAndConditionsUpdateDialog();
  }
}
