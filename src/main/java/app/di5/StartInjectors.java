/*
 * Fills a class-keyed map of dagger-android injector factories for the startup, onboarding,
 * forced-update, pass-update and policy dialog screens, and does the field injection for each of
 * them. addTo registers one entry per screen class. Each entry's provider yields a factory whose
 * create ignores its argument and returns a method reference to the matching private inject
 * method. Those methods read their values from the shared AppComponent only when an injection
 * runs, so the component's providers must be ready before any screen is injected.
 */
package app.di5;

import app.di.pass2.PassUpdateActivityInjector;
import app.di.startup.StartupActivityMembers;
import app.ui.terms.PrivacyPolicyProvider;
import app.ui.terms.TermsDialogProvider;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity;
import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity;
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.MagicLinkInstructionActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivityInjector;
import nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity;
import nl.obrorex.eurail.ui.startup.StartupActivity;
import ui.dialogs.GeneralErrorDialog;
import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.PrivacyPolicyDialogFieldInjector;
import ui.dialogs.TermsAndConditionsUpdateDialog;
import ui.dialogs.TermsAndConditionsUpdateDialogFieldInjector;
import ui.dialogs.UserFieldInjector;

/**
 * Injectors of the start: the startup screen and the screens its instructions open.
 */
final class StartInjectors {
  /**
   * Source of every provider used below; addTo never reads it, so nothing is fetched until a
   * screen is injected.
   */
  private final AppComponent app;

  StartInjectors(AppComponent app) {
    this.app = app;
  }

  /**
   * Each value is a Provider whose get makes a new factory lambda on every call. A put with a
   * class key already in the map replaces the earlier value, so a later group registering one of
   * these classes would override it.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(StartupActivity.class, () -> (StartupActivityInjector.Builder) instance -> (StartupActivityInjector) this::injectStartupActivity);
    map.put(GetStartedActivity.class, () -> (GetStartedActivityInjector.Builder) instance -> (GetStartedActivityInjector) this::injectGetStartedActivity);
    map.put(OnboardingActivity.class, () -> (app.di5.OnboardingActivityInjector.Builder) instance -> (app.di5.OnboardingActivityInjector) this::injectOnboardingActivity);
    map.put(ForceUpdateActivity.class, () -> (ForceUpdateActivityInjector.Builder) instance -> (ForceUpdateActivityInjector) this::injectForceUpdateActivity);
    map.put(PassUpdateActivity.class, () -> (app.di5.PassUpdateActivityInjector.Builder) instance -> (app.di5.PassUpdateActivityInjector) this::injectPassUpdateActivity);
    // Registered with the plain AndroidInjector.Factory type rather than a builder cast; the
    // injector it returns only sets the dagger-android injector.
    map.put(MagicLinkInstructionActivity.class, () -> (AndroidInjector.Factory<MagicLinkInstructionActivity>) instance -> this::injectMagicLinkInstructionActivity);
    map.put(GeneralErrorDialog.class, () -> (ElementInjector.Builder) instance -> (ElementInjector) this::injectGeneralErrorDialog);
    map.put(TermsAndConditionsUpdateDialog.class, () -> (TermsDialogProvider.TermsDialogFactory) instance -> (TermsDialogProvider) this::injectTermsAndConditionsUpdateDialog);
    map.put(PrivacyPolicyDialog.class, () -> (PrivacyPolicyProvider.PrivacyPolicyFactory) instance -> (PrivacyPolicyProvider) this::injectPrivacyPolicyDialog);
  }

  private void injectStartupActivity(StartupActivity instance) {
    // The dagger-android injector is set first in every method here; the screen uses it to inject
    // its own fragments and dialogs through this same map.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Each setter's value is fixed by its parameter type: injectPresenter takes the reservation
    // feedback holder and injectListener the startup view model factory.
    StartupActivityMembers.injectPresenter(instance, app.reservationFeedbackHolderProvider.get());
    StartupActivityMembers.injectListener(instance, app.startupViewModelFactoryProvider.get());
  }

  private void injectGetStartedActivity(GetStartedActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.appConfig = app.appConfigProvider.get();
    instance.viewModelFactory = app.onboardingViewModelFactoryProvider.get();
    // DoubleCheck.lazy waits to call the dialog provider until the activity first asks for the
    // dialog, then returns that same object on later calls; each injection gets its own Lazy.
    instance.termsAndConditionsFragmentProvider = DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider);
    instance.privacyPolicyFragment = DoubleCheck.lazy(app.privacyPolicyDialogProvider);
  }

  private void injectOnboardingActivity(OnboardingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    OnboardingActivityInjector.injectNavigator(instance, app.analyticsTrackerProvider.get());
    OnboardingActivityInjector.injectFooter(instance, app.onboardingActivityViewModelFactoryProvider.get());
  }

  private void injectForceUpdateActivity(ForceUpdateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Receives the same app config provider value that GetStartedActivity's appConfig gets.
    instance.variantConfigs = app.appConfigProvider.get();
  }

  private void injectPassUpdateActivity(PassUpdateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    PassUpdateActivityInjector.injectUpdateTracker(instance, app.providerPreferencesProvider.get());
    // injectPassProvider receives the privacy policy dialog Lazy and injectPassListProvider the
    // terms dialog Lazy, so neither dialog is built unless the activity asks for it.
    PassUpdateActivityInjector.injectPassProvider(instance, DoubleCheck.lazy(app.privacyPolicyDialogProvider));
    PassUpdateActivityInjector.injectPassListProvider(instance, DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider));
    PassUpdateActivityInjector.injectPassHandler(instance, app.passesViewModelFactoryProvider.get());
  }

  private void injectMagicLinkInstructionActivity(MagicLinkInstructionActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectGeneralErrorDialog(GeneralErrorDialog instance) {
    // Dialog fragments use the DaggerAppCompatDialogFragment setter instead of the activity one,
    // as do the two dialogs below.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    UserFieldInjector.injectUser(instance, app.providerPreferencesProvider.get());
    UserFieldInjector.injectConfig(instance, app.appConfigProvider.get());
  }

  private void injectTermsAndConditionsUpdateDialog(TermsAndConditionsUpdateDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectRepository(instance, app.delegatingBookingRepositoryProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    TermsAndConditionsUpdateDialogFieldInjector.injectConfig(instance, app.appConfigProvider.get());
  }

  private void injectPrivacyPolicyDialog(PrivacyPolicyDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Mirrors the terms dialog: the same repository, schedulers and config providers, in the same
    // order.
    PrivacyPolicyDialogFieldInjector.injectRepository(instance, app.delegatingBookingRepositoryProvider.get());
    PrivacyPolicyDialogFieldInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    PrivacyPolicyDialogFieldInjector.injectConfig(instance, app.appConfigProvider.get());
  }
}
