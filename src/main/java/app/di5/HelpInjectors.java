/*
 * Registers injector factories for the help, FAQ, contact, feedback, travel-guide, travel-info,
 * settings and benefit screens, and fills each screen's members from the shared AppComponent.
 * addTo puts one entry per screen class into the caller's map. Each entry's factory returns a
 * method reference that runs the matching private inject method when inject is called. Most inject
 * methods first set the Dagger Android injector through injectActivity or injectFragment, then
 * assign view-model factories, presenters or lazily built child fragments. Only the FAQ repository
 * and the delegate over it are memoized per HelpInjectors object; everything else comes from app
 * providers or is built anew per injection.
 */
package app.di5;

import app.contact.ContactSelectionFragment;
import app.contactus.ContactUsAppSelectionFragment;
import app.contactus.ContactUsSubmitFormUsecase;
import app.contactus.ContactUsUploadImagesUsecase;
import app.contactus.ContactUsViewModelFactory;
import app.data.remote.ContactRepositoryFactory;
import app.data.remote.AwsFeedbackDelegate;
import app.data.remote.AwsRequestDelegate;
import app.data.remote.TicketRepositoryDelegate;
import app.data.remote.TicketRepositoryDelegateFactory;
import app.di.benefits.BenefitsFactory;
import app.di.benefits.BenefitsInjector;
import app.di.benefits.BenefitsMemberInjector;
import app.di.benefits.BenefitsProvider;
import app.di.benefits.LocationSearchFragment;
import app.di.benefits.NearbyLocationPresenter;
import app.di.benefits.SearchOvercastInjector;
import app.di.injector.ContactUsFormEnterQuestionFragment;
import app.di.injector.ContactUsFormYourEmailFragment;
import app.di.providers.ContactUsFormInfoFragment;
import app.di.providers.ContactUsViewModel;
import app.di3.PageFragment;
import app.di3.PagesLoader;
import app.faq.FaqQuestionFragment;
import app.faq.FaqQuestionFragmentFactory;
import app.faq.FaqQuestionFragmentInjector;
import app.faq.FaqQuestionPresenterFactory;
import app.benefit.BenefitBodyFragment;
import app.benefit.map.BenefitMapFragment;
import app.benefit.map.HostInjector;
import app.feedback.FeedbackFragment;
import app.help.HelpCenterActivityInjector;
import app.help.HelpCenterViewModelFactory;
import app.journey.ui.LocationTracker;
import app.locale.LocalizedResources;
import app.overcast.benefits.BenefitsViewModelFactory;
import app.overcast.benefits.OvercastBenefitListFragment;
import app.travel2.TravelInfoFragment;
import app.travel2.TravelInfoFragmentFactory;
import app.travelinfo.TravelInfoListFragment;
import app.travelinfo.TravelInfoListFragmentFactory;
import app.travelinfo.TravelInfoListFragmentInjector;
import app.travelinfo.TravelInfoPresenterFactory;
import app.menu.HelpCenterSearchUseCase;
import app.travelguide.TravelGuideDetailFragment;
import app.travelguide.TravelGuideListFragment;
import app.travelguide.TravelGuideOverviewFragment;
import app.travelguide.TravelGuideUseCase;
import app.travelguide.TravelGuideViewModel;
import app.countries.ResourceCountryRepository;
import app.di.fields.ScanFieldInjector;
import app.trips2.ContactUsAwsDataSource;
import app.trips2.FaqRepository;
import app.trips2.FaqRepositoryFactory;
import app.trips2.FeedbackRepositoryFactory;
import app.trips2.GreenRoutesRepository;
import app.trips2.TravelGuidesAwsDataSource;
import app.ui2.DrawableEncoder;
import community.help.FaqListFragment;
import community.help.FaqListFragment_Factory;
import community.help.FaqListFragment_MembersInjector;
import community.help.FaqListPresenterImpl_Factory;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity;
import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;
import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity;
import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivityMembersInjector;
import nl.obrorex.eurail.ui.faq.main.FaqListActivity;
import nl.obrorex.eurail.ui.faq.main.FaqListActivityMembersInjector;
import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;
import nl.obrorex.eurail.ui.feedback.GeneralFeedbackActivity;
import nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity;
import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity;
import nl.obrorex.eurail.ui.onboarding.FeedbackViewModelFactory;
import nl.obrorex.eurail.ui.pages.GeneralPageActivity;
import nl.obrorex.eurail.ui.settings.SettingsActivity;
import nl.obrorex.eurail.ui.travelguide.TravelGuideActivity;
import nl.obrorex.eurail.ui.travelinfo.details.TravelInfoDetailsActivity;
import nl.obrorex.eurail.ui.travelinfo.details.TravelInfoDetailsActivityInjector;
import nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivity;
import nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivityInjector;
import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity;
import te.ConfigInjector;
import te.DependencyInjector;
import ui.settings.SettingRegionFragment;
import ui.settings.SettingRegionViewModel;
import ui.settings.SettingsFragment;
import ui.settings.SettingsViewModel;
import ui.settings.UserDataResetter;
import web.ReleaseNotesWebFragment;

/**
 * Injectors of help, content and settings: FAQ, help center, contact us, feedback, travel guide,
 * general pages, settings and the notification dialog.
 */
final class HelpInjectors {
  /**
   * Source of the app-wide providers. Almost every value is fetched with get at injection time, so
   * a screen receives whatever the app providers return at that moment.
   */
  private final AppComponent app;
  /**
   * Memoized by DoubleCheck: the first get builds the repository and every later get on this
   * object returns the same instance. The help-center search, the help-center factory and the
   * delegate below all share that instance.
   */
  private final Provider<FaqRepository> faqRepositoryProvider;
  /**
   * Delegate built over faqRepositoryProvider and also memoized, so the FAQ list and FAQ question
   * presenters read through one shared instance.
   */
  private final Provider<TicketRepositoryDelegate> faqContentProvider;

  /**
   * The raw cast passes the memoized FaqRepository provider into TicketRepositoryDelegateFactory;
   * the suppression covers the unchecked conversion that cast causes.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  HelpInjectors(AppComponent app) {
    this.app = app;
    // Must be assigned before the next line, which hands this provider object to the delegate
    // factory; with the two lines swapped, the field would still be null when it is captured.
    faqRepositoryProvider = DoubleCheck.provider(FaqRepositoryFactory.create(app.aWSAppSyncClientProvider));
    faqContentProvider = DoubleCheck.provider(TicketRepositoryDelegateFactory.create((Provider) faqRepositoryProvider));
  }

  /**
   * Adds one entry per screen class. Each value is a Provider whose factory ignores the instance
   * given to create and returns a method reference, so the object injected is the one later passed
   * to inject. Map.put replaces any earlier value for the same class.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(HelpCenterActivity.class, () -> (AndroidInjector.Factory<HelpCenterActivity>) instance -> this::injectHelpCenterActivity);
    map.put(FaqListActivity.class, () -> (AndroidInjector.Factory<FaqListActivity>) instance -> this::injectFaqListActivity);
    map.put(FaqListFragment.class, () -> (AndroidInjector.Factory<FaqListFragment>) instance -> this::injectFaqListFragment);
    map.put(FaqQuestionActivity.class, () -> (AndroidInjector.Factory<FaqQuestionActivity>) instance -> this::injectFaqQuestionActivity);
    map.put(FaqQuestionFragment.class, () -> (AndroidInjector.Factory<FaqQuestionFragment>) instance -> this::injectFaqQuestionFragment);
    map.put(FaqDetailsActivity.class, () -> (AndroidInjector.Factory<FaqDetailsActivity>) instance -> this::injectFaqDetailsActivity);
    // The release-notes fragment gets only the web-fragment members; PageFragment,
    // TravelInfoFragment and BenefitBodyFragment reuse or extend the same method further down.
    map.put(ReleaseNotesWebFragment.class, () -> (AndroidInjector.Factory<ReleaseNotesWebFragment>) instance -> this::injectWebFragment);
    map.put(GeneralPageActivity.class, () -> (AndroidInjector.Factory<GeneralPageActivity>) instance -> this::injectGeneralPageActivity);
    map.put(PageFragment.class, () -> (AndroidInjector.Factory<PageFragment>) instance -> this::injectPageFragment);
    map.put(ContactUsActivity.class, () -> (AndroidInjector.Factory<ContactUsActivity>) instance -> this::injectContactUsActivity);
    // The three contact fragments mapped to injectFragment receive only the Android injector and
    // nothing screen-specific.
    map.put(ContactUsAppSelectionFragment.class, () -> (AndroidInjector.Factory<ContactUsAppSelectionFragment>) instance -> this::injectFragment);
    map.put(ContactSelectionFragment.class, () -> (AndroidInjector.Factory<ContactSelectionFragment>) instance -> this::injectFragment);
    map.put(ContactUsFormEnterQuestionFragment.class, () -> (AndroidInjector.Factory<ContactUsFormEnterQuestionFragment>) instance -> this::injectEnterQuestionFragment);
    map.put(ContactUsFormInfoFragment.class, () -> (AndroidInjector.Factory<ContactUsFormInfoFragment>) instance -> this::injectInfoFragment);
    map.put(ContactUsFormYourEmailFragment.class, () -> (AndroidInjector.Factory<ContactUsFormYourEmailFragment>) instance -> this::injectFragment);
    map.put(GeneralFeedbackActivity.class, () -> (AndroidInjector.Factory<GeneralFeedbackActivity>) instance -> this::injectGeneralFeedbackActivity);
    map.put(FeedbackFragment.class, () -> (AndroidInjector.Factory<FeedbackFragment>) instance -> this::injectFeedbackFragment);
    // The feedback dialog's method sets no Android injector, only the feedback factory and the app
    // config.
    map.put(ui.dialogs.FeedbackDialog.class, () -> (AndroidInjector.Factory<ui.dialogs.FeedbackDialog>) instance -> this::injectFeedbackDialog);
    map.put(TravelGuideActivity.class, () -> (AndroidInjector.Factory<TravelGuideActivity>) instance -> this::injectTravelGuideActivity);
    map.put(TravelGuideOverviewFragment.class, () -> (AndroidInjector.Factory<TravelGuideOverviewFragment>) instance -> this::injectTravelGuideOverviewFragment);
    map.put(TravelGuideListFragment.class, () -> (AndroidInjector.Factory<TravelGuideListFragment>) instance -> this::injectTravelGuideListFragment);
    map.put(TravelGuideDetailFragment.class, () -> (AndroidInjector.Factory<TravelGuideDetailFragment>) instance -> this::injectTravelGuideDetailFragment);
    // Casts to SearchMembersInjector types instead of plain AndroidInjector ones; the map's value
    // type requires the factory type to be an AndroidInjector.Factory, so the entry is used like
    // the others.
    map.put(app.di.fields.GreenRouteDetailFragment.class, () -> (app.travelguide.SearchMembersInjector.Factory) instance -> (app.travelguide.SearchMembersInjector) this::injectGreenRouteDetailFragment);
    map.put(SettingsActivity.class, () -> (AndroidInjector.Factory<SettingsActivity>) instance -> this::injectSettingsActivity);
    map.put(SettingsFragment.class, () -> (AndroidInjector.Factory<SettingsFragment>) instance -> this::injectSettingsFragment);
    map.put(SettingRegionFragment.class, () -> (AndroidInjector.Factory<SettingRegionFragment>) instance -> this::injectSettingRegionFragment);
    map.put(TravelInfoListActivity.class, () -> (AndroidInjector.Factory<TravelInfoListActivity>) instance -> this::injectTravelInfoListActivity);
    map.put(TravelInfoListFragment.class, () -> (AndroidInjector.Factory<TravelInfoListFragment>) instance -> this::injectTravelInfoListFragment);
    map.put(TravelInfoDetailsActivity.class, () -> (AndroidInjector.Factory<TravelInfoDetailsActivity>) instance -> this::injectTravelInfoDetailsActivity);
    // TravelInfoFragment reuses injectWebFragment; the method reference only compiles because it
    // is a ReleaseNotesWebFragment, and it receives exactly the same members.
    map.put(TravelInfoFragment.class, () -> (AndroidInjector.Factory<TravelInfoFragment>) instance -> this::injectWebFragment);
    map.put(OvercastBenefitActivity.class, () -> (AndroidInjector.Factory<OvercastBenefitActivity>) instance -> this::injectOvercastBenefitActivity);
    map.put(OvercastBenefitListFragment.class, () -> (AndroidInjector.Factory<OvercastBenefitListFragment>) instance -> this::injectOvercastBenefitListFragment);
    map.put(BenefitMapFragment.class, () -> (AndroidInjector.Factory<BenefitMapFragment>) instance -> this::injectBenefitMapFragment);
    // BenefitDetailsActivity and NotificationDialogActivity need nothing beyond the Android
    // injector, so both share injectActivity.
    map.put(BenefitDetailsActivity.class, () -> (AndroidInjector.Factory<BenefitDetailsActivity>) instance -> this::injectActivity);
    // BenefitBodyFragment is likewise a ReleaseNotesWebFragment and gets the plain web-fragment
    // members.
    map.put(BenefitBodyFragment.class, () -> (AndroidInjector.Factory<BenefitBodyFragment>) instance -> this::injectWebFragment);
    map.put(SearchOvercastBenefitActivity.class, () -> (AndroidInjector.Factory<SearchOvercastBenefitActivity>) instance -> this::injectSearchOvercastBenefitActivity);
    map.put(LocationSearchFragment.class, () -> (AndroidInjector.Factory<LocationSearchFragment>) instance -> this::injectLocationSearchFragment);
    // Uses a holder type that the map's value type requires to be an AndroidInjector.Factory; the
    // dialog's members are set by injectPassVerificationDialog.
    map.put(app.overcast.benefits.PassVerificationDialog.class, () -> (app.mytrip2.DayInjectorMembers.DayInjectorMembersHolder) instance -> (app.mytrip2.DayInjectorMembers) this::injectPassVerificationDialog);
    map.put(NotificationDialogActivity.class, () -> (AndroidInjector.Factory<NotificationDialogActivity>) instance -> this::injectActivity);
  }

  /**
   * Sets only the Dagger Android injector on an activity, which the activity then uses to inject
   * its own fragments. The screen-specific methods call this first and then add their members.
   */
  private void injectActivity(dagger.android.support.DaggerAppCompatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  /**
   * Fragment counterpart of injectActivity; the injector is fetched from the app on every call.
   */
  private void injectFragment(dagger.android.support.DaggerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  /**
   * Builds a fresh HelpCenterViewModelFactory on each injection, but the search use case and the
   * factory receive the same memoized FaqRepository.
   */
  private void injectHelpCenterActivity(HelpCenterActivity instance) {
    injectActivity(instance);
    HelpCenterActivityInjector.injectAndroidInjector(instance, new HelpCenterViewModelFactory(
        new HelpCenterSearchUseCase(app.generalPreferencesProvider.get(), faqRepositoryProvider.get()),
        faqRepositoryProvider.get(), app.networkUtilsProvider.get()));
  }

  private void injectFaqListActivity(FaqListActivity instance) {
    injectActivity(instance);
    // The list fragment is wrapped in DoubleCheck.lazy: it is created on the activity's first get
    // and reused on later gets. Each injection creates its own Lazy, so two activities never share
    // a fragment.
    FaqListActivityMembersInjector.injectFaqListFragment(instance, DoubleCheck.lazy(FaqListFragment_Factory::newInstance));
  }

  private void injectFaqListFragment(FaqListFragment instance) {
    injectFragment(instance);
    // The presenter is new per fragment but reads FAQ content through the memoized delegate, the
    // same instance the question presenter uses.
    FaqListFragment_MembersInjector.injectPresenter(instance, FaqListPresenterImpl_Factory.newInstance(
        app.schedulerProviderProvider.get(), faqContentProvider.get(), app.networkUtilsProvider.get(), app.generalPreferencesProvider.get()));
  }

  private void injectFaqQuestionActivity(FaqQuestionActivity instance) {
    injectActivity(instance);
    // Written straight into the field; the question fragment is created lazily on first access, as
    // for the FAQ list.
    instance.fragmentProvider = DoubleCheck.lazy(FaqQuestionFragmentFactory::newInstance);
  }

  private void injectFaqQuestionFragment(FaqQuestionFragment instance) {
    injectFragment(instance);
    // Presenter built per fragment from the app scheduler and the shared FAQ delegate.
    FaqQuestionFragmentInjector.injectPresenter(instance, FaqQuestionPresenterFactory.newInstance(
        app.schedulerProviderProvider.get(), faqContentProvider.get()));
  }

  private void injectFaqDetailsActivity(FaqDetailsActivity instance) {
    injectActivity(instance);
    // The details activity takes the analytics tracker and a Lazy web fragment. The fragment's own
    // members come from its map entry, not from here.
    FaqDetailsActivityMembersInjector.injectAnalyticsTracker(instance, app.analyticsTrackerProvider.get());
    FaqDetailsActivityMembersInjector.injectWebFragment(instance, DoubleCheck.lazy(ReleaseNotesWebFragment::new));
  }

  /**
   * Shared by all web-style fragments. A new DrawableEncoder is built for each fragment from the
   * app context; preferences, config, image cache and network utils come from app providers.
   */
  private void injectWebFragment(ReleaseNotesWebFragment instance) {
    injectFragment(instance);
    ConfigInjector.injectGeneralPreferences(instance, app.generalPreferencesProvider.get());
    ConfigInjector.injectAppConfig(instance, app.appConfigProvider.get());
    DependencyInjector.injectImageCache(instance, app.imageCacheProvider.get());
    DependencyInjector.injectDrawableEncoder(instance, new DrawableEncoder(app.contextProvider.get()));
    DependencyInjector.injectNetworkUtils(instance, app.networkUtilsProvider.get());
  }

  private void injectGeneralPageActivity(GeneralPageActivity instance) {
    injectActivity(instance);
    // The page fragment is created lazily through its constructor, once per activity.
    instance.generalPageFragmentLazy = DoubleCheck.lazy(PageFragment::new);
  }

  private void injectPageFragment(PageFragment instance) {
    // Calls injectWebFragment rather than injectFragment, so a page gets every web-fragment member
    // plus its PagesLoader presenter; the Android injector is set inside that call.
    injectWebFragment(instance);
    instance.presenter = new PagesLoader(app.schedulerProviderProvider.get(), app.delegatingBookingRepositoryProvider.get(),
        app.appConfigProvider.get(), app.providerPreferencesProvider.get());
  }

  private void injectContactUsActivity(ContactUsActivity instance) {
    injectActivity(instance);
    // One request delegate is built and passed to both the submit use case and the image-upload
    // use case, so both send through the same AWS data source instance.
    AwsRequestDelegate requests = new AwsRequestDelegate(new ContactUsAwsDataSource(app.contextProvider.get(),
        app.aWSAppSyncClientProvider.get(), app.networkUtilsProvider.get(), app.crashReporterProvider.get()));
    instance.viewModelFactory = new ContactUsViewModelFactory(app.networkUtilsProvider.get(), app.providerPreferencesProvider.get(),
        new ContactUsSubmitFormUsecase(requests, new ContactUsUploadImagesUsecase(app.contextProvider.get(), requests),
            app.dispatcherProviderProvider.get()));
  }

  private void injectEnterQuestionFragment(ContactUsFormEnterQuestionFragment instance) {
    injectFragment(instance);
    // The info fragment is created lazily, on first access, through its constructor.
    instance.contactUsFormInfoFragmentProvider = DoubleCheck.lazy(ContactUsFormInfoFragment::new);
  }

  private void injectInfoFragment(ContactUsFormInfoFragment instance) {
    injectFragment(instance);
    // The info fragment stores a creator for its view-model factory, fed only with the provider
    // preferences.
    instance.factoryCreator = new ContactUsViewModel.ViewModelFactoryCreator(app.providerPreferencesProvider.get());
  }

  private void injectGeneralFeedbackActivity(GeneralFeedbackActivity instance) {
    injectActivity(instance);
    instance.feedbackFragmentProvider = DoubleCheck.lazy(FeedbackFragment::new);
  }

  /**
   * Builds a new feedback factory per call. FeedbackRepositoryFactory is created over the three
   * app providers and queried once with get, and nothing in this class keeps the result, so the
   * fragment and the dialog each get their own.
   */
  private FeedbackViewModelFactory feedbackViewModelFactory() {
    return new FeedbackViewModelFactory(new AwsFeedbackDelegate(FeedbackRepositoryFactory.create(
        app.aWSAppSyncClientProvider, app.schedulerProviderProvider, app.appConfigProvider).get()));
  }

  private void injectFeedbackFragment(FeedbackFragment instance) {
    injectFragment(instance);
    // The fragment gets its own factory from feedbackViewModelFactory and the app config as
    // variantConfigs.
    instance.viewModelFactory = feedbackViewModelFactory();
    instance.variantConfigs = app.appConfigProvider.get();
  }

  private void injectFeedbackDialog(ui.dialogs.FeedbackDialog instance) {
    // The dialog receives the feedback factory through injectNavigator and the app config; no
    // Android injector is set on it.
    ui.dialogs.OnboardingFieldInjector.injectNavigator(instance, feedbackViewModelFactory());
    ui.dialogs.OnboardingFieldInjector.injectConfig(instance, app.appConfigProvider.get());
  }

  private void injectTravelGuideActivity(TravelGuideActivity instance) {
    injectActivity(instance);
    // Builds the whole travel-guide chain anew per activity: AWS data source, green-routes
    // repository, use case and factory. Only the dispatcher, AppSync client, journey repository
    // and network utils come from app providers.
    instance.viewModelFactory = new TravelGuideViewModel.TravelGuideViewModelFactory(new TravelGuideUseCase(
        new GreenRoutesRepository(new TravelGuidesAwsDataSource(app.dispatcherProviderProvider.get(), app.aWSAppSyncClientProvider.get())),
        app.journeyRepositoryProvider.get(), app.networkUtilsProvider.get()));
  }

  private void injectTravelGuideOverviewFragment(TravelGuideOverviewFragment instance) {
    injectFragment(instance);
    // The overview and list fragments take the same two steps: Android injector, then the image
    // cache as fileManagerService.
    instance.fileManagerService = app.imageCacheProvider.get();
  }

  private void injectTravelGuideListFragment(TravelGuideListFragment instance) {
    injectFragment(instance);
    instance.fileManagerService = app.imageCacheProvider.get();
  }

  private void injectTravelGuideDetailFragment(TravelGuideDetailFragment instance) {
    injectFragment(instance);
    // The detail fragment's trackingHelper field is filled with the app config.
    instance.trackingHelper = app.appConfigProvider.get();
  }

  private void injectGreenRouteDetailFragment(app.di.fields.GreenRouteDetailFragment instance) {
    injectFragment(instance);
    // The first dependency is a country repository built over the context's resources, new for
    // each fragment; the second is the app image cache.
    ScanFieldInjector.injectFirstDependency(instance, new ResourceCountryRepository(app.contextProvider.get().getResources()));
    ScanFieldInjector.injectSecondDependency(instance, app.imageCacheProvider.get());
  }

  private void injectSettingsActivity(SettingsActivity instance) {
    injectActivity(instance);
    // Receives a Lazy over SettingsFragment.Companion.create, called on the first get and cached
    // after that.
    instance.viewModelFactory = DoubleCheck.lazy(SettingsFragment.Companion::create);
  }

  private void injectSettingsFragment(SettingsFragment instance) {
    injectFragment(instance);
    // Wraps the app's privacy-policy dialog provider in a Lazy, so the dialog is fetched on first
    // use and then kept for this fragment.
    instance.privacyPolicyDialogProvider = DoubleCheck.lazy(app.privacyPolicyDialogProvider);
    // A new resetter per fragment, given the context, auth provider, cache source, general
    // preferences, AppSync client and paper-pass store.
    UserDataResetter resetter = new UserDataResetter(app.contextProvider.get(), app.cognitoAuthProviderProvider.get(),
        app.cacheSourceProvider.get(), app.generalPreferencesProvider.get(), app.aWSAppSyncClientProvider.get(),
        app.paperPassStoreProvider.get());
    // The factory takes the resetter plus twelve app-provided values; the AppSync client and
    // paper-pass store reach it both directly and through the resetter.
    instance.viewModelFactory = new SettingsViewModel.SettingsViewModelFactory(app.userLoginPreferenceProvider.get(),
        app.myAccountUserUseCaseProvider.get(), app.userPropertyTrackerProvider.get(), app.credentialProviderProvider.get(),
        resetter, app.analyticsTrackerProvider.get(), app.aWSAppSyncClientProvider.get(), app.paperPassStoreProvider.get(),
        app.appConfigProvider.get(), app.providerPreferencesProvider.get(), app.notificationPreferencesProvider.get(),
        app.cloudWatchLoggerProvider.get(), app.journeyNotifierProvider.get());
  }

  private void injectSettingRegionFragment(SettingRegionFragment instance) {
    injectFragment(instance);
    // Region factory built per fragment from provider preferences, login preference and the
    // account use case.
    instance.viewModelFactory = new SettingRegionViewModel.RegionViewModelFactory(app.providerPreferencesProvider.get(),
        app.userLoginPreferenceProvider.get(), app.myAccountUserUseCaseProvider.get());
  }

  private void injectTravelInfoListActivity(TravelInfoListActivity instance) {
    injectActivity(instance);
    // The list fragment is created lazily on first access, once per activity.
    TravelInfoListActivityInjector.setListProvider(instance, DoubleCheck.lazy(TravelInfoListFragmentFactory::newInstance));
  }

  private void injectTravelInfoListFragment(TravelInfoListFragment instance) {
    injectFragment(instance);
    // Presenter built per fragment; LocalizedResources wraps the app context anew each time.
    TravelInfoListFragmentInjector.injectPresenter(instance, TravelInfoPresenterFactory.newInstance(app.schedulerProviderProvider.get(),
        app.timetableRepositoryDelegateProvider.get(), app.providerPreferencesProvider.get(), app.networkUtilsProvider.get(),
        app.generalPreferencesProvider.get(), new LocalizedResources(app.contextProvider.get()), app.appConfigProvider.get()));
  }

  private void injectTravelInfoDetailsActivity(TravelInfoDetailsActivity instance) {
    injectActivity(instance);
    // The details fragment is created lazily on first access, once per activity.
    TravelInfoDetailsActivityInjector.setDetailsProvider(instance, DoubleCheck.lazy(TravelInfoFragmentFactory::newInstance));
  }

  /**
   * Returns a new BenefitsViewModelFactory per call, so the benefits activity, its list fragment
   * and its map fragment each get their own factory. The repositories inside come from the same
   * app providers.
   */
  private BenefitsViewModelFactory benefitsViewModelFactory() {
    return new BenefitsViewModelFactory(app.benefitsRepositoryProvider.get(), app.providerPreferencesProvider.get(),
        app.delegatingFavoriteRepositoryProvider.get());
  }

  private void injectOvercastBenefitActivity(OvercastBenefitActivity instance) {
    injectActivity(instance);
    instance.viewModelFactory = benefitsViewModelFactory();
    // Both child fragments are created with new and stored on the activity. Their own members are
    // not set here; the map holds separate entries for both classes.
    instance.listFragment = new OvercastBenefitListFragment();
    instance.mapFragment = new BenefitMapFragment();
    instance.analyticsService = app.analyticsTrackerProvider.get();
  }

  private void injectOvercastBenefitListFragment(OvercastBenefitListFragment instance) {
    injectFragment(instance);
    // The list fragment gets its own factory, the image cache and the analytics tracker.
    instance.viewModelFactory = benefitsViewModelFactory();
    instance.fileManagerService = app.imageCacheProvider.get();
    instance.settingsRepository = app.analyticsTrackerProvider.get();
  }

  private void injectBenefitMapFragment(BenefitMapFragment instance) {
    injectFragment(instance);
    // Each map fragment receives the analytics tracker, the image cache, a new LocationTracker and
    // a new benefits factory through HostInjector.
    HostInjector.setNavigator(instance, app.analyticsTrackerProvider.get());
    HostInjector.setTracker(instance, app.imageCacheProvider.get());
    HostInjector.setImageLoader(instance, new LocationTracker());
    HostInjector.setResourceProvider(instance, benefitsViewModelFactory());
  }

  private void injectSearchOvercastBenefitActivity(SearchOvercastBenefitActivity instance) {
    injectActivity(instance);
    // Fills the activity through SearchOvercastInjector with what BenefitsProvider.create returns;
    // no app provider is read here.
    SearchOvercastInjector.injectActivity(instance, BenefitsProvider.create());
  }

  private void injectPassVerificationDialog(app.overcast.benefits.PassVerificationDialog instance) {
    // Uses the dialog-fragment members injector, so the dialog must be a
    // DaggerAppCompatDialogFragment. It then takes the benefits repository and network utils.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.overcastBenefitRepository = app.benefitsRepositoryProvider.get();
    instance.networkUtils = app.networkUtilsProvider.get();
  }

  private void injectLocationSearchFragment(LocationSearchFragment instance) {
    injectFragment(instance);
    // The presenter is created from provider preferences, and its controller, loader and
    // repository are all set before setBenefits hands it to the fragment. The repository wraps the
    // recent-location store; a new presenter is built per fragment.
    NearbyLocationPresenter presenter = BenefitsFactory.create(app.providerPreferencesProvider.get());
    BenefitsInjector.setController(presenter, app.schedulerProviderProvider.get());
    BenefitsInjector.setLoader(presenter, app.benefitsRepositoryProvider.get());
    BenefitsInjector.setRepository(presenter, ContactRepositoryFactory.newInstance(app.recentLocationStoreProvider.get()));
    BenefitsMemberInjector.setDisplayHelper(instance, app.analyticsTrackerProvider.get());
    BenefitsMemberInjector.setBenefits(instance, presenter);
  }
}
