/*
 * Static setters that fill the package-private dependency fields of TermsAndConditionsFragment,
 * one field per method; sharing its package is what lets them write those fields directly. Each
 * method only assigns, so nothing is checked and a null argument is stored as is. They must have
 * run before the links or the Next button are used, since those handlers read the fields without
 * null checks.
 */
package app.ui.terms;

import app.data.remote.DelegatingBookingRepository;
import app.data.remote.JourneyNotifier;

import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.TermsAndConditionsUpdateDialog;

import app.scheduler.SchedulerProvider;

import app.terms.TermsVersionStore;

public final class TermsFragmentInjector {
  public static void injectAndroidInjector(TermsAndConditionsFragment fragment, dagger.android.DispatchingAndroidInjector<Object> androidInjector) {
    fragment.androidInjector = androidInjector;
  }

  public static void injectGdprLogRepository(TermsAndConditionsFragment fragment, JourneyNotifier gdprLogRepository) {
    fragment.gdprLogRepository = gdprLogRepository;
  }

  public static void injectPagesRepository(TermsAndConditionsFragment fragment, DelegatingBookingRepository pagesRepository) {
    fragment.pagesRepository = pagesRepository;
  }

  /**
   * The field takes a Lazy, so the dialog is only built when the fragment first calls get on it.
   */
  public static void injectPrivacyDialogProvider(TermsAndConditionsFragment fragment,
                                                 dagger.Lazy<PrivacyPolicyDialog> privacyDialogProvider) {
    fragment.privacyDialogProvider = privacyDialogProvider;
  }

  public static void injectSchedulers(TermsAndConditionsFragment fragment, SchedulerProvider schedulers) {
    fragment.schedulers = schedulers;
  }

  public static void injectVersionStore(TermsAndConditionsFragment fragment, TermsVersionStore versionStore) {
    fragment.versionStore = versionStore;
  }

  public static void injectTermsDialogProvider(TermsAndConditionsFragment fragment,
                                               dagger.Lazy<TermsAndConditionsUpdateDialog> termsDialogProvider) {
    fragment.termsDialogProvider = termsDialogProvider;
  }
}
