/*
 * Builds a PrivacyPolicyDialog and fills in its dependencies. It creates the dialog with its plain
 * constructor and sets the Android child injector through the DaggerAppCompatDialogFragment member
 * injector. It then passes the repository, schedulers and config to
 * PrivacyPolicyDialogFieldInjector. Each get() call returns a new dialog and asks each provider
 * for a value once.
 */
package ui.dialogs;

import javax.inject.Provider;
import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

public final class PrivacyPolicyDialogFactory implements dagger.internal.Factory<PrivacyPolicyDialog> {
  /**
   * Dispatching injector that the fragment uses for its own children.
   */
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider;

  private final Provider<DelegatingBookingRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppConfig> configProvider;

  public PrivacyPolicyDialogFactory(Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<DelegatingBookingRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppConfig> configProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PrivacyPolicyDialog get() {
    // The instance must exist before any field is written; the order of the four injections below
    // does not matter to each other.
    PrivacyPolicyDialog instance = newInstance();
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    PrivacyPolicyDialogFieldInjector.injectRepository(instance, repositoryProvider.get());
    PrivacyPolicyDialogFieldInjector.injectSchedulers(instance, schedulersProvider.get());
    PrivacyPolicyDialogFieldInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  /**
   * Static creation entry that only wraps the constructor.
   */
  public static PrivacyPolicyDialogFactory create(
      Provider<dagger.android.DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<DelegatingBookingRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppConfig> configProvider) {
    return new PrivacyPolicyDialogFactory(childInjectorProvider, repositoryProvider, schedulersProvider, configProvider);
  }

  /**
   * Plain construction with no injection; callers must inject it themselves or use get().
   */
  public static PrivacyPolicyDialog newInstance() {
    return new PrivacyPolicyDialog();
  }
}
