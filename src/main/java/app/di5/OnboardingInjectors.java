package app.di5;

import app.onboarding.fragments.BrandSelectionFragment;
import app.onboarding.fragments.CountrySelectionFragment;
import app.onboarding.fragments.NotificationFragment;
import app.onboarding.fragments.YouAreSetFragment;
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

/**
 * Injectors of issue 10's screens beyond the start path: the onboarding steps shown in
 * OnboardingActivity, the time-zone warning and the terms/privacy update.
 */
final class OnboardingInjectors {
  private final AppComponent app;

  OnboardingInjectors(AppComponent app) {
    this.app = app;
  }

  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(BrandSelectionFragment.class, () -> (OnboardingPassView.Factory) instance -> (OnboardingPassView) this::injectBrandSelectionFragment);
    map.put(CountrySelectionFragment.class, () -> (OnboardingNoticeView.Factory) instance -> (OnboardingNoticeView) this::injectCountrySelectionFragment);
    map.put(NotificationFragment.class, () -> (OnboardingPriceView.Factory) instance -> (OnboardingPriceView) this::injectNotificationFragment);
    map.put(YouAreSetFragment.class, () -> (OnboardingStatusView.Factory) instance -> (OnboardingStatusView) this::injectYouAreSetFragment);
    map.put(TimeZoneIssueActivity.class, () -> (TimeZoneIssueActivityInjector.Builder) instance -> (TimeZoneIssueActivityInjector) this::injectTimeZoneIssueActivity);
    map.put(TCAndPPUpdateActivity.class, () -> (TCAndPPUpdateActivityInjector.Builder) instance -> (TCAndPPUpdateActivityInjector) this::injectTCAndPPUpdateActivity);
    map.put(TermsAndConditionsFragment.class, () -> (AndroidInjector.Factory<TermsAndConditionsFragment>) instance -> this::injectTermsAndConditionsFragment);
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
    TimeZoneIssueInjector.injectPresenter(instance, app.autoTimeZoneSourceProvider.get());
  }

  private void injectTCAndPPUpdateActivity(TCAndPPUpdateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TCAndPPUpdateActivityMembersInjector.injectAnalyticsTracker(instance, app.analyticsTrackerProvider.get());
  }

  private void injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
    TermsFragmentInjector.injectEventSource(instance, app.androidInjectorProvider.get());
    TermsFragmentInjector.injectPreferenceStore(instance, app.journeyNotifierProvider.get());
    TermsFragmentInjector.injectSyncClient(instance, app.delegatingBookingRepositoryProvider.get());
    TermsFragmentInjector.injectPrivacyDialogProvider(instance, DoubleCheck.lazy(app.privacyPolicyDialogProvider));
    TermsFragmentInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    TermsFragmentInjector.injectVersionStore(instance, app.termsVersionStoreProvider.get());
    TermsFragmentInjector.injectTermsDialogProvider(instance, DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider));
  }
}
