package ui.dialogs;

import ac.a_2;
import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

/**
 * Builds a new dialog on every get() call, pulling a fresh value from each provider.
 */
public final class TermsAndConditionsUpdateDialogFactory implements ya.d_2<TermsAndConditionsUpdateDialog> {
  private final a_2<wa.e_2<Object>> childInjectorProvider;

  private final a_2<DelegatingBookingRepository> repositoryProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<AppConfig> configProvider;

  public TermsAndConditionsUpdateDialogFactory(
      a_2<wa.e_2<Object>> childInjectorProvider,
      a_2<DelegatingBookingRepository> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<AppConfig> configProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TermsAndConditionsUpdateDialog get() {
    // newInstance yields a dialog with null repository, schedulers and config. All the injections
    // below must run before it is shown.
    TermsAndConditionsUpdateDialog instance = newInstance();
    // The child injector's value goes in ahead of the three field injections.
    xa.e_2.a(instance, childInjectorProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectRepository(instance, repositoryProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectSchedulers(instance, schedulersProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  public static TermsAndConditionsUpdateDialogFactory create(
      a_2<wa.e_2<Object>> childInjectorProvider,
      a_2<DelegatingBookingRepository> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<AppConfig> configProvider) {
    return new TermsAndConditionsUpdateDialogFactory(childInjectorProvider, repositoryProvider, schedulersProvider, configProvider);
  }

  /**
   * Bare constructor call: the returned dialog has none of its fields injected.
   */
  public static TermsAndConditionsUpdateDialog newInstance() {
    return new TermsAndConditionsUpdateDialog();
  }
}
