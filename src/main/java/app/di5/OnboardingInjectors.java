/*
 * Registers member-injection code for onboarding, sign-in, terms, time-zone and what's-new screens
 * into a class-keyed map of injector factories that AppComponent passes in. addTo puts one entry
 * per screen class. Each entry's Provider makes a factory whose injector, when handed the screen
 * object, runs one of the private inject methods. Each of those methods first gives the screen the
 * AndroidInjector from the component and then fills its other members from the component's
 * providers. The only state kept here is the what's-new view-model factory, which is built once
 * and shared by two fragments.
 */
package app.di5;

import app.onboarding.fragments.BrandSelectionFragment;
import app.onboarding.fragments.CountrySelectionFragment;
import app.onboarding.fragments.NotificationFragment;
import app.onboarding.fragments.YouAreSetFragment;
import app.data.remote.DelegatingNotificationRepository_Factory;
import app.checkout.CallbackInjector;
import app.checkout.CheckoutFactory;
import app.di.pass.PassFactory;
import app.di.pass.PassInjector;
import app.trips2.AppSyncInjectorFactory;
import app.ui.terms.TermsAndConditionsFragment;
import app.ui.terms.TermsFragmentInjector;
import app.ui.timezone.TimeZoneIssueInjector;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity;
import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity;
import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivityMembersInjector;
import nl.obrorex.eurail.ui.onboarding.OnboardingNoticeView;
import nl.obrorex.eurail.ui.onboarding.OnboardingPassView;
import nl.obrorex.eurail.ui.onboarding.OnboardingPriceView;
import nl.obrorex.eurail.ui.onboarding.OnboardingStatusView;
import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity;
import ui.injection.whatsnew.NewFeaturesFragment;
import ui.injection.whatsnew.StateMembersInjector;
import ui.injection.whatsnew.ViewMembersInjector;
import ui.injection.whatsnew.WhatsNewDependencyInjector;
import ui.injection.whatsnew.WhatsNewFragment;
import ui.injection.whatsnew.WhatsNewInterceptorInjector;
import ui.injection.whatsnew.WhatsNewStateProvider;
import ui.injection.whatsnew.WhatsNewViewModelFactory;
import ui.injection.whatsnew.WhatsNewViewModelProvider;
import web.ReleaseNotesWebFragment;

/**
 * Injectors of the onboarding, sign-in and start-up screens beyond the start path: the onboarding
 * steps shown in OnboardingActivity, the time-zone warning, the terms/privacy update and what's new.
 */
final class OnboardingInjectors {
  /**
   * Providers are read from this component only when an injector runs or when the what's-new
   * factory is first built. Nothing is read while this object is constructed.
   */
  private final AppComponent app;
  /**
   * DoubleCheck.provider runs the lambda once, on the first get(), under a lock, and returns the
   * same WhatsNewViewModelFactory afterwards. So WhatsNewFragment and NewFeaturesFragment receive
   * one shared object for the life of this OnboardingInjectors.
   */
  private final Provider<WhatsNewViewModelFactory> whatsNewViewModelFactoryProvider;

  OnboardingInjectors(AppComponent app) {
    this.app = app;
    // Nothing in the lambda runs here; the network utilities, AppSync client and app config are
    // pulled only inside the first get(). AppSyncInjectorFactory.create wraps the two app
    // providers in a new provider, and get() is called on it at once within that first build.
    this.whatsNewViewModelFactoryProvider = DoubleCheck.provider(() -> new WhatsNewViewModelFactory(app.networkUtilsProvider.get(),
        DelegatingNotificationRepository_Factory.newInstance(AppSyncInjectorFactory.create(app.aWSAppSyncClientProvider, app.appConfigProvider).get())));
  }

  /**
   * Each value is a Provider of a factory. The factory lambda ignores the object passed to its
   * create method and returns a method reference, which does the work when inject is called with
   * the screen. Each cast picks the functional interface the lambda implements; since the map
   * holds AndroidInjector.Factory values, every cast type has to be one. A later put for the same
   * class replaces the earlier entry.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(BrandSelectionFragment.class, () -> (OnboardingPassView.Factory) instance -> (OnboardingPassView) this::injectBrandSelectionFragment);
    map.put(CountrySelectionFragment.class, () -> (OnboardingNoticeView.Factory) instance -> (OnboardingNoticeView) this::injectCountrySelectionFragment);
    map.put(NotificationFragment.class, () -> (OnboardingPriceView.Factory) instance -> (OnboardingPriceView) this::injectNotificationFragment);
    map.put(YouAreSetFragment.class, () -> (OnboardingStatusView.Factory) instance -> (OnboardingStatusView) this::injectYouAreSetFragment);
    map.put(TimeZoneIssueActivity.class, () -> (TimeZoneIssueActivityInjector.Builder) instance -> (TimeZoneIssueActivityInjector) this::injectTimeZoneIssueActivity);
    map.put(TCAndPPUpdateActivity.class, () -> (TCAndPPUpdateActivityInjector.Builder) instance -> (TCAndPPUpdateActivityInjector) this::injectTCAndPPUpdateActivity);
    map.put(TermsAndConditionsFragment.class, () -> (AndroidInjector.Factory<TermsAndConditionsFragment>) instance -> this::injectTermsAndConditionsFragment);
    map.put(app.login.email.EmailLoginFragment.class, () -> (AndroidInjector.Factory<app.login.email.EmailLoginFragment>) instance -> this::injectEmailLoginFragment);
    // OnboardingFragment reuses the email login injection. injectEmailLoginFragment takes
    // EmailLoginBaseFragment, so this entry and the one above share a single method.
    map.put(app.login.email.OnboardingFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingRailcardView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingRailcardView) this::injectEmailLoginFragment);
    // LoginSelectFragment, SocialLoginFragment and SocialReLoginFragment go through
    // injectFragment, so they receive only the AndroidInjector and no other members.
    map.put(app.ui.login.LoginSelectFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingSummaryView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingSummaryView) this::injectFragment);
    map.put(app.checkout.RegisterUserFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingHelpView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingHelpView) this::injectRegisterUserFragment);
    map.put(app.di.pass.ResetPasswordFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingIntroView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingIntroView) this::injectResetPasswordFragment);
    map.put(WhatsNewActivity.class, () -> (WhatsNewActivityInjector.Builder) instance -> (WhatsNewActivityInjector) this::injectWhatsNewActivity);
    map.put(WhatsNewFragment.class, () -> (ViewMembersInjector.Factory) instance -> (ViewMembersInjector) this::injectWhatsNewFragment);
    map.put(NewFeaturesFragment.class, () -> (StateMembersInjector.Factory) instance -> (StateMembersInjector) this::injectNewFeaturesFragment);
    map.put(app.ui.social.SocialLoginFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingLanguageView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingLanguageView) this::injectFragment);
    map.put(app.ui.social.SocialReLoginFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingCountryView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingCountryView) this::injectFragment);
    map.put(app.errorlog.settings.EnableErrorLoggingFragment.class, () -> (nl.obrorex.eurail.ui.onboarding.OnboardingTravelView.Factory) instance -> (nl.obrorex.eurail.ui.onboarding.OnboardingTravelView) this::injectEnableErrorLoggingFragment);
  }

  /**
   * Sets the AndroidInjector that DaggerFragment returns when its own child fragments ask to be
   * injected. The error-logging, email, registration and password-reset injectors call this before
   * setting their own members.
   */
  private void injectFragment(dagger.android.support.DaggerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectEnableErrorLoggingFragment(app.errorlog.settings.EnableErrorLoggingFragment instance) {
    injectFragment(instance);
    // A fresh ErrorLoggingViewModel.ViewModelFactory is built on every injection, over the
    // credential provider, notification preferences and CloudWatch logger the app providers return
    // at that moment.
    instance.viewModelFactory = new app.errorlog.settings.ErrorLoggingViewModel.ViewModelFactory(app.credentialProviderProvider.get(),
        app.notificationPreferencesProvider.get(), app.cloudWatchLoggerProvider.get());
  }

  private void injectEmailLoginFragment(app.login.email.EmailLoginBaseFragment instance) {
    injectFragment(instance);
    // Both email screens get a new factory per injection, wired to the login use case and the
    // credential store.
    instance.viewModelFactory = new app.login.email.EmailLoginViewModel.EmailLoginViewModelFactory(app.loginUseCaseProvider.get(), app.credentialStoreProvider.get());
  }

  private void injectRegisterUserFragment(app.checkout.RegisterUserFragment instance) {
    injectFragment(instance);
    // The view-model factory wraps a CheckoutFactory.newInstance result over three app providers.
    // It is handed over through CallbackInjector.injectCallback rather than by assigning a field.
    CallbackInjector.injectCallback(instance, new app.checkout.RegisterUserViewModel.RegisterUserViewModelFactory(
        CheckoutFactory.newInstance(app.dispatcherProviderProvider.get(), app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get())));
  }

  private void injectResetPasswordFragment(app.di.pass.ResetPasswordFragment instance) {
    injectFragment(instance);
    // This has the same shape as the registration screen: a fresh factory with the application
    // object and a PassFactory.newInstance result over the same three providers, stored through
    // PassInjector.setPassCallback.
    PassInjector.setPassCallback(instance, new app.di.pass.ResetPasswordViewModel.ViewModelFactory(app.applicationProvider.get(),
        PassFactory.newInstance(app.dispatcherProviderProvider.get(), app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get())));
  }

  private void injectWhatsNewActivity(WhatsNewActivity instance) {
    // Activities use DaggerAppCompatActivity_MembersInjector instead of the fragment one. The
    // presenter is a new object from WhatsNewViewModelProvider.create() on each injection.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    ui.injection.whatsnew.WhatsNewActivityInjector.injectPresenter(instance, WhatsNewViewModelProvider.create());
  }

  private void injectWhatsNewFragment(WhatsNewFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Three dependencies are set in order: a new state object, a new ReleaseNotesWebFragment for
    // this screen alone, and the shared what's-new factory from the double-checked provider.
    WhatsNewDependencyInjector.injectFirstDependency(instance, WhatsNewStateProvider.create());
    WhatsNewDependencyInjector.injectSecondDependency(instance, new ReleaseNotesWebFragment());
    WhatsNewDependencyInjector.injectThirdDependency(instance, whatsNewViewModelFactoryProvider.get());
  }

  private void injectNewFeaturesFragment(NewFeaturesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Receives the same WhatsNewViewModelFactory instance as WhatsNewFragment, through the
    // interceptor setter.
    WhatsNewInterceptorInjector.injectInterceptor(instance, whatsNewViewModelFactoryProvider.get());
  }

  private void injectBrandSelectionFragment(BrandSelectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.analyticsService = app.analyticsTrackerProvider.get();
    instance.variantConfigs = app.appConfigProvider.get();
  }

  private void injectCountrySelectionFragment(CountrySelectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.analyticsService = app.analyticsTrackerProvider.get();
  }

  /**
   * Only the AndroidInjector is set; this screen gets no other injected members.
   */
  private void injectNotificationFragment(NotificationFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectYouAreSetFragment(YouAreSetFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.tracker = app.userLoginPreferenceProvider.get();
    instance.appNavigator = app.myAccountUserUseCaseProvider.get();
  }

  private void injectTimeZoneIssueActivity(TimeZoneIssueActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.variantConfigs = app.appConfigProvider.get();
    // The automatic time-zone source from the component goes in through TimeZoneIssueInjector,
    // after the app config field is set.
    TimeZoneIssueInjector.injectPresenter(instance, app.autoTimeZoneSourceProvider.get());
  }

  private void injectTCAndPPUpdateActivity(TCAndPPUpdateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TCAndPPUpdateActivityMembersInjector.injectAnalyticsTracker(instance, app.analyticsTrackerProvider.get());
  }

  private void injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
    // Unlike the other fragments here, this one's AndroidInjector goes through
    // TermsFragmentInjector, alongside six more setters on the same helper.
    TermsFragmentInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TermsFragmentInjector.injectGdprLogRepository(instance, app.journeyNotifierProvider.get());
    TermsFragmentInjector.injectPagesRepository(instance, app.delegatingBookingRepositoryProvider.get());
    // Both dialogs are wrapped in DoubleCheck.lazy. Each is created only when this fragment first
    // calls get(), then reused for that fragment; a new Lazy is made on every injection.
    TermsFragmentInjector.injectPrivacyDialogProvider(instance, DoubleCheck.lazy(app.privacyPolicyDialogProvider));
    TermsFragmentInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    TermsFragmentInjector.injectVersionStore(instance, app.termsVersionStoreProvider.get());
    TermsFragmentInjector.injectTermsDialogProvider(instance, DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider));
  }
}
