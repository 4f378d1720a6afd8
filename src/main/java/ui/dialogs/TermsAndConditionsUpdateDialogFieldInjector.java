/*
 * Static setters that write the repository, schedulers and config straight into a
 * TermsAndConditionsUpdateDialog's package-visible fields. They keep no state and do no checks.
 */
package ui.dialogs;

import login.config.AppConfig;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;

public final class TermsAndConditionsUpdateDialogFieldInjector {

  /**
   * Any value, including null, is stored unchanged.
   */
  public static void injectRepository(TermsAndConditionsUpdateDialog instance,
      DelegatingBookingRepository repository) {
    instance.repository = repository;
  }

  public static void injectSchedulers(TermsAndConditionsUpdateDialog instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectConfig(TermsAndConditionsUpdateDialog instance, AppConfig config) {
    instance.config = config;
  }
}
