/*
 * Static setters that write the repository, schedulers and config straight into a
 * PrivacyPolicyDialog's package-visible fields. They keep no state and do no checks.
 */
package ui.dialogs;

import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

public final class PrivacyPolicyDialogFieldInjector {

  /**
   * Any value, including null, is stored as given.
   */
  public static void injectRepository(PrivacyPolicyDialog instance,
      DelegatingBookingRepository repository) {
    instance.repository = repository;
  }

  public static void injectSchedulers(PrivacyPolicyDialog instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectConfig(PrivacyPolicyDialog instance, AppConfig config) {
    instance.config = config;
  }
}
