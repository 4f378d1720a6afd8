package ui.dialogs;

import ac.a_2;
import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

/**
 * Builds a new dialog on every get() call, pulling a fresh value from each provider.
 */
public final class PrivacyPolicyDialogFactory implements ya.d_2<PrivacyPolicyDialog> {
  private final a_2<wa.e_2<Object>> childInjectorProvider;

  private final a_2<DelegatingBookingRepository> repositoryProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<AppConfig> configProvider;

  public PrivacyPolicyDialogFactory(a_2<wa.e_2<Object>> childInjectorProvider,
      a_2<DelegatingBookingRepository> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider, a_2<AppConfig> configProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PrivacyPolicyDialog get() {
    // The bare instance has null repository, schedulers and config until the lines below run.
    PrivacyPolicyDialog instance = newInstance();
    // The child injector's value goes in ahead of the three field injections.
    xa.e_2.a(instance, childInjectorProvider.get());
    PrivacyPolicyDialogFieldInjector.injectRepository(instance, repositoryProvider.get());
    PrivacyPolicyDialogFieldInjector.injectSchedulers(instance, schedulersProvider.get());
    PrivacyPolicyDialogFieldInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  public static PrivacyPolicyDialogFactory create(
      a_2<wa.e_2<Object>> childInjectorProvider,
      a_2<DelegatingBookingRepository> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider, a_2<AppConfig> configProvider) {
    return new PrivacyPolicyDialogFactory(childInjectorProvider, repositoryProvider, schedulersProvider, configProvider);
  }

  /**
   * Bare constructor call: the returned dialog has none of its fields injected.
   */
  public static PrivacyPolicyDialog newInstance() {
    return new PrivacyPolicyDialog();
  }
}
