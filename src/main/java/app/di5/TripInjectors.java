/*
 * Builds the shared trip-screen dependencies that AppComponent and HomeInjectors do not provide,
 * and registers field injectors for the trip list, trip detail, create, choose, edit, connect and
 * duplicate screens. The constructor only wires DoubleCheck providers, so each cached object is
 * built on its first get and then shared by every screen this instance injects. For example, the
 * one TripViewModelFactory reaches TripActivity and four fragment injectors. addTo puts one
 * factory per screen class into the injector map, and each returns a method reference to a private
 * inject method that pulls values from these providers, app and home at injection time.
 */
package app.di5;

import android.content.res.Resources;
import app.countries.CountryRepository;
import app.countries.ResourceCountryRepository;
import app.createtrip.CreateTripViewModelFactory;
import app.di.presenter.FaqFetcher;
import app.di2.TracingApiFactory;
import app.locale.LocalizedResources;
import app.locale.ResourceProvider;
import app.mypass.viewmodel.GetTravelDaysUseCase;
import app.mytrip.CheckInController;
import app.mytrip.CountryNeedResolver;
import app.mytrip.GlobalOutageNotifier;
import app.mytrip.LegValidator;
import app.mytrip.TripBenefitUsecase;
import app.journey.ui.LocationTracker;
import app.map.MapFragmentInjector;
import app.mytrip2.TripActivityInjector;
import app.mytrip2.TripListFragment;
import app.mytrip2.TripMultiTravelMapFragment;
import app.mytrip2.TripStateFactory;
import app.mytrip2.TripMultiTravelMapFragmentInjector;
import app.mytrip2.TripViewMembersInjector;
import app.mytrip2.DayInjectorMembers;
import app.mytrip2.MapFragmentMembersInjector;
import app.overcast.benefits.PassVerificationDialog;
import nl.obrorex.eurail.ui.map.GeneralMapFragment;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import app.mytrip2.TripPresenterFactory;
import app.mytrip2.TripPresenterInjector;
import app.mytrip2.TripStateInjector;
import app.mytrip2.TripStatisticsFragment;
import app.mytrip2.TripViewModelFactory;
import app.data.remote.BenefitsRepository;
import app.pass4.PassValidator;
import app.ticket.PassFetcher;
import app.trips.CheckOutAllTravelsUseCase;
import app.trips.CheckOutExceptPassDatesUseCase;
import app.trips.GetTravelUseCase;
import app.trips.ItineraryFactory;
import app.trips.NoTravelsOnDateUseCase;
import app.trips.PassForDateUseCase;
import app.trips.PassLoader;
import app.trips.PassTravelsForTripUseCase;
import app.trips.PassUpdateUseCase;
import app.trips.TravelDateChecker;
import app.trips.TravelDateRemover;
import app.trips.TravelDeleter;
import app.trips.TravelLegsUseCase;
import app.trips.TravelUpdateUseCase;
import app.trips.TravelsForDateUseCase;
import app.trips.TripDetailsUseCase;
import app.trips.TripPassUpdateUseCase;
import app.trips.TripSummaryUseCase;
import app.trips.TripTicketsUseCase;
import app.trips2.FaqRepository;
import app.trips2.FaqRepositoryFactory;
import app.trips2.OvercastBenefitRepositoryFactory;
import app.preferences.PopupPreferences;
import app.renlatra.AddTripViewModelFactory;
import app.renlatra.RenlaTraDialog;
import app.renlatra.DuplicateTripViewModelFactory;
import app.usecase.TripPassUseCase;
import app.di.trip.TravelDetailsViewModelFactory;
import app.di.trip.TripDetailFragmentInjector;
import app.di.trip.TripDetailInjector;
import app.di.trip.TripDetailListFragment;
import app.di.trip.TripDetailMapFragment;
import app.di.trip.TripSummaryFragmentInjector;
import app.trips.TravelItemLoader;
import app.trips.TravelLegUpdateUseCase;
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import reservation.ReservationRepository;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraActivity;
import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraConnectingActivity;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity;
import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripActivity;
import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripInjector;
import nl.obrorex.eurail.ui.mytrip.main.TripActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity;
import ui.edittrip.EditTripViewModelFactory;
import ui.faq.FaqDialog;
import app.di.trip2.ConnectTripInjector;
import app.createtrip.CreateTripActivityInjector;
import nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity;
import app.di.trip2.TripFactory;
import app.injection.factories.PassRefTripUpdater;
import app.ticket.TripPassRefLoader;
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;

/**
 * Injectors of the trips part: the trip screen and its tabs, create, choose and edit trip. The use
 * cases they need and AppComponent does not make are made here, once each.
 */
final class TripInjectors {
  /**
   * Source of app-wide providers, read mostly inside lambdas and inject methods.
   */
  private final AppComponent app;
  /**
   * Supplies the home-side providers such as the trip loader, date provider and create-trip use
   * case. Only resourcesProvider is read during construction; the rest are read when a lambda or
   * inject method runs.
   */
  private final HomeInjectors home;
  /**
   * Each provider field is DoubleCheck-wrapped, so its object is made once per TripInjectors, on
   * first get, and the same instance goes to every later caller, including the other providers
   * built from it.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;
  private final Provider<ResourceProvider> resourceProviderProvider;
  private final Provider<FaqFetcher> faqFetcherProvider;
  private final Provider<PassLoader> passLoaderProvider;
  private final Provider<PassValidator> passValidatorProvider;
  private final Provider<TripViewModelFactory> tripViewModelFactoryProvider;
  private final Provider<CreateTripViewModelFactory> createTripViewModelFactoryProvider;
  private final Provider<EditTripViewModelFactory> editTripViewModelFactoryProvider;
  private final Provider<TripPassUseCase> tripPassUseCaseProvider;
  private final Provider<TravelDetailsViewModelFactory> travelDetailsViewModelFactoryProvider;

  /**
   * Nothing is built here, since each DoubleCheck.provider only stores its lambda. Java lets a
   * lambda name a final field or local only after it has been assigned, so these statements must
   * stay in dependency order. Moving countryRepositoryProvider below legValidatorProvider, for
   * instance, would not compile.
   */
  TripInjectors(AppComponent app, HomeInjectors home) {
    this.app = app;
    this.home = home;
    // Read now, so home must already have resourcesProvider set; the Resources object itself is
    // fetched only when the country repository is first built.
    Provider<Resources> resources = home.resourcesProvider;
    countryRepositoryProvider = DoubleCheck.provider(() -> new ResourceCountryRepository(resources.get()));
    resourceProviderProvider = DoubleCheck.provider(() -> new LocalizedResources(app.contextProvider.get()));
    // FaqRepositoryFactory.create reads app.aWSAppSyncClientProvider at this point, unlike the
    // surrounding lambdas, which read app fields only on first get.
    Provider<FaqRepository> faqRepositoryProvider = DoubleCheck.provider(FaqRepositoryFactory.create(app.aWSAppSyncClientProvider));
    faqFetcherProvider = DoubleCheck.provider(() -> new FaqFetcher(faqRepositoryProvider.get()));
    passLoaderProvider = DoubleCheck.provider(() -> new PassLoader(app.passRepositoryProvider.get(), app.delegatingFavoriteRepositoryProvider.get()));
    // The Retrofit instance is turned into the tracing API only when the validator is first
    // requested.
    passValidatorProvider = DoubleCheck.provider(() -> new PassValidator(app.cognitoAuthProviderProvider.get(), TracingApiFactory.provideTracingApi(app.apiRetrofitRetrofitProvider.get())));
    Provider<GetTravelUseCase> getTravelUseCaseProvider = DoubleCheck.provider(() -> new GetTravelUseCase(app.delegatingItemRepositoryProvider.get()));
    Provider<TravelsForDateUseCase> travelsForDateUseCaseProvider = DoubleCheck.provider(() -> new TravelsForDateUseCase(home.tripLoaderProvider.get()));
    // The PassTravelsForTripUseCase is made inside the lambda, so the cached tickets use case
    // holds the only one built here.
    Provider<TripTicketsUseCase> tripTicketsUseCaseProvider = DoubleCheck.provider(() -> ItineraryFactory.newInstance(home.tripLoaderProvider.get(),
        new PassTravelsForTripUseCase(app.passRepositoryProvider.get(), app.delegatingFavoriteRepositoryProvider.get())));
    // LegValidator and CheckInController are cached because both view model factories take the
    // same CheckInController, and through it the same LegValidator.
    Provider<LegValidator> legValidatorProvider = DoubleCheck.provider(() -> new LegValidator(home.dateProviderProvider.get(), countryRepositoryProvider.get(), resourceProviderProvider.get()));
    Provider<CheckInController> checkInControllerProvider = DoubleCheck.provider(() -> new CheckInController(home.passForTripUseCaseProvider.get(), app.delegatingItemRepositoryProvider.get(), legValidatorProvider.get(), app.schedulerProviderProvider.get()));
    // GlobalOutageNotifier is created inside this lambda, so the single cached PassUpdateUseCase
    // holds the only one made here.
    Provider<PassUpdateUseCase> passUpdateUseCaseProvider = DoubleCheck.provider(() -> new PassUpdateUseCase(app.passRepositoryProvider.get(), home.notificationSchedulerProvider.get(), home.journeyMissingNotificationSchedulerProvider.get(),
        new GlobalOutageNotifier(app.getPassesUseCaseProvider.get(), app.analyticsTrackerProvider.get()), app.widgetUpdaterProvider.get()));
    // The OvercastBenefitRepositoryFactory provider is made and called inside the lambda, so its
    // BenefitsRepository exists only once this use case is first requested.
    Provider<TripBenefitUsecase> tripBenefitUsecaseProvider = DoubleCheck.provider(() -> new TripBenefitUsecase(new BenefitsRepository(OvercastBenefitRepositoryFactory.create(app.aWSAppSyncClientProvider).get()), app.providerPreferencesProvider.get(), app.delegatingItemRepositoryProvider.get()));
    // The cached values passed here are the same objects the other factories get: tickets,
    // check-in, pass update, get-travel, the FAQ fetcher, and the country and resource providers.
    // Objects made with new in this argument list are built once, on the first get, and belong to
    // this factory alone.
    tripViewModelFactoryProvider = DoubleCheck.provider(() -> new TripViewModelFactory(
        tripTicketsUseCaseProvider.get(),
        home.passForTripUseCaseProvider.get(),
        home.tripFetcherProvider.get(),
        new TravelUpdateUseCase(app.delegatingItemRepositoryProvider.get(), app.widgetUpdaterProvider.get()),
        new TravelDeleter(app.delegatingItemRepositoryProvider.get(), getTravelUseCaseProvider.get(), app.widgetUpdaterProvider.get()),
        app.analyticsTrackerProvider.get(),
        tripBenefitUsecaseProvider.get(),
        app.delegatingFavoriteRepositoryProvider.get(),
        app.imageCacheProvider.get(),
        home.tripManagerProvider.get(),
        app.providerPreferencesProvider.get(),
        home.dateProviderProvider.get(),
        new TripSummaryUseCase(app.delegatingItemRepositoryProvider.get()),
        checkInControllerProvider.get(),
        new TripDetailsUseCase(app.delegatingFavoriteRepositoryProvider.get(), new PassFetcher(app.productSourceProvider.get(), app.schedulerProviderProvider.get()),
            app.delegatingItemRepositoryProvider.get(), countryRepositoryProvider.get(), resourceProviderProvider.get()),
        passUpdateUseCaseProvider.get(),
        new NoTravelsOnDateUseCase(app.delegatingItemRepositoryProvider.get()),
        new TravelDateChecker(app.delegatingItemRepositoryProvider.get()),
        getTravelUseCaseProvider.get(),
        app.generalPreferencesProvider.get(),
        new PopupPreferences(app.contextProvider.get()),
        app.networkUtilsProvider.get(),
        faqFetcherProvider.get(),
        new CheckOutExceptPassDatesUseCase(new TravelDateRemover(app.delegatingItemRepositoryProvider.get())),
        new CountryNeedResolver(countryRepositoryProvider.get(), resourceProviderProvider.get()),
        new PassForDateUseCase(app.passRepositoryProvider.get()),
        TripPresenterFactory.newInstance(app.schedulerProviderProvider.get(), app.networkUtilsProvider.get(), app.passRepositoryProvider.get()),
        new TravelLegsUseCase(travelsForDateUseCaseProvider.get()),
        home.tripLoaderProvider.get(),
        home.localeProviderProvider.get(),
        app.crashReporterProvider.get(),
        app.appConfigProvider.get(),
        app.userLoginPreferenceProvider.get(),
        new GetTravelDaysUseCase(app.securityImageStoreProvider.get(), app.barcodeImageStoreProvider.get(), home.tripLoaderProvider.get()),
        app.dispatcherProviderProvider.get()));
    // Shares getTravelUseCase, checkInController, passUpdateUseCase and faqFetcher with the trip
    // view model factory. Its TravelUpdateUseCase, NoTravelsOnDateUseCase, CountryNeedResolver and
    // presenter are built separately from the ones there.
    travelDetailsViewModelFactoryProvider = DoubleCheck.provider(() -> new TravelDetailsViewModelFactory(
        getTravelUseCaseProvider.get(),
        home.passForTripUseCaseProvider.get(),
        new TravelLegUpdateUseCase(app.delegatingItemRepositoryProvider.get(), app.widgetUpdaterProvider.get()),
        home.localeProviderProvider.get(),
        checkInControllerProvider.get(),
        new TravelUpdateUseCase(app.delegatingItemRepositoryProvider.get(), app.widgetUpdaterProvider.get()),
        new TravelItemLoader(app.delegatingItemRepositoryProvider.get()),
        passUpdateUseCaseProvider.get(),
        new NoTravelsOnDateUseCase(app.delegatingItemRepositoryProvider.get()),
        home.tripManagerProvider.get(),
        app.providerPreferencesProvider.get(),
        app.analyticsTrackerProvider.get(),
        app.networkUtilsProvider.get(),
        faqFetcherProvider.get(),
        home.dateProviderProvider.get(),
        new CountryNeedResolver(countryRepositoryProvider.get(), resourceProviderProvider.get()),
        new PassForDateUseCase(app.passRepositoryProvider.get()),
        app.appConfigProvider.get(),
        TripPresenterFactory.newInstance(app.schedulerProviderProvider.get(), app.networkUtilsProvider.get(), app.passRepositoryProvider.get()),
        new TravelLegsUseCase(travelsForDateUseCaseProvider.get()),
        app.generalPreferencesProvider.get(),
        new ReservationRepository(countryRepositoryProvider.get(), resourceProviderProvider.get()),
        app.userLoginPreferenceProvider.get()));
    // Cached, so NewCreateTripActivity gets the same factory on every injection.
    createTripViewModelFactoryProvider = DoubleCheck.provider(() -> new CreateTripViewModelFactory(
        passLoaderProvider.get(), home.createTripUseCaseProvider.get(), faqFetcherProvider.get(), app.networkUtilsProvider.get(),
        app.appConfigProvider.get(), passValidatorProvider.get(), app.analyticsTrackerProvider.get(), app.userLoginPreferenceProvider.get()));
    // The TripPassUpdateUseCase and its CheckOutAllTravelsUseCase are made once with this factory;
    // EditTripActivity is its only user here.
    editTripViewModelFactoryProvider = DoubleCheck.provider(() -> new EditTripViewModelFactory(
        home.tripFetcherProvider.get(), passLoaderProvider.get(), home.passForTripUseCaseProvider.get(), home.paperPassForTripUseCaseProvider.get(),
        passValidatorProvider.get(),
        new TripPassUpdateUseCase(new CheckOutAllTravelsUseCase(app.delegatingItemRepositoryProvider.get()), app.delegatingTicketRepositoryProvider.get(),
            app.delegatingFavoriteRepositoryProvider.get(), app.generalPreferencesProvider.get()),
        faqFetcherProvider.get(), app.appConfigProvider.get(), app.analyticsTrackerProvider.get(), app.networkUtilsProvider.get(),
        app.userLoginPreferenceProvider.get()));
    // Shared by the add-trip and duplicate-trip factories; those factories are rebuilt per
    // injection while this use case stays one instance.
    tripPassUseCaseProvider = DoubleCheck.provider(() -> new TripPassUseCase(home.tripLoaderProvider.get(), home.createTripUseCaseProvider.get(),
        app.delegatingItemRepositoryProvider.get(), app.delegatingFavoriteRepositoryProvider.get(), app.paperPassRepositoryProvider.get(), home.travellerPassRepositoryProvider.get()));
  }

  /**
   * Seventeen screen classes are registered. A put with a key already present replaces the earlier
   * value, so a clashing class from another group's addTo would override one of these.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(TripActivity.class, () -> (AndroidInjector.Factory<TripActivity>) instance -> this::injectTripActivity);
    map.put(TripListFragment.class, () -> (AndroidInjector.Factory<TripListFragment>) instance -> this::injectTripListFragment);
    map.put(TripStatisticsFragment.class, () -> (AndroidInjector.Factory<TripStatisticsFragment>) instance -> this::injectTripStatisticsFragment);
    // These three entries cast to their own holder types instead of AndroidInjector.Factory; the
    // injector returned still ignores the create argument.
    map.put(TripMultiTravelMapFragment.class, () -> (TripViewMembersInjector.TripViewMembersInjectorHolder) instance -> (TripViewMembersInjector) this::injectTripMapFragment);
    map.put(GeneralMapFragment.class, () -> (MapFragmentMembersInjector.MapFragmentMembersInjectorHolder) instance -> (MapFragmentMembersInjector) this::injectGeneralMapFragment);
    map.put(PassVerificationDialog.class, () -> (DayInjectorMembers.DayInjectorMembersHolder) instance -> (DayInjectorMembers) this::injectPassVerificationDialog);
    map.put(NewCreateTripActivity.class, () -> (AndroidInjector.Factory<NewCreateTripActivity>) instance -> this::injectNewCreateTripActivity);
    map.put(ChooseTripActivity.class, () -> (AndroidInjector.Factory<ChooseTripActivity>) instance -> this::injectChooseTripActivity);
    map.put(EditTripActivity.class, () -> (AndroidInjector.Factory<EditTripActivity>) instance -> this::injectEditTripActivity);
    map.put(TripDetailActivity.class, () -> (AndroidInjector.Factory<TripDetailActivity>) instance -> this::injectTripDetailActivity);
    map.put(TripDetailListFragment.class, () -> (AndroidInjector.Factory<TripDetailListFragment>) instance -> this::injectTripDetailListFragment);
    map.put(TripDetailMapFragment.class, () -> (AndroidInjector.Factory<TripDetailMapFragment>) instance -> this::injectTripDetailMapFragment);
    map.put(RenlaTraActivity.class, () -> (AndroidInjector.Factory<RenlaTraActivity>) instance -> this::injectRenlaTraActivity);
    map.put(RenlaTraConnectingActivity.class, () -> (AndroidInjector.Factory<RenlaTraConnectingActivity>) instance -> this::injectRenlaTraConnectingActivity);
    map.put(CreateTripActivity.class, () -> (AndroidInjector.Factory<CreateTripActivity>) instance -> this::injectCreateTripActivity);
    map.put(ConnectTripActivity.class, () -> (AndroidInjector.Factory<ConnectTripActivity>) instance -> this::injectConnectTripActivity);
    map.put(RenlaTraDialog.class, () -> (AndroidInjector.Factory<RenlaTraDialog>) instance -> this::injectRenlaTraDialog);
  }

  private void injectTripActivity(TripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Each Lazy here calls its constructor or factory only when the activity first reads it, and
    // returns that same object afterwards.
    TripActivityInjector.setTripListProvider(instance, DoubleCheck.lazy(FaqDialog::new));
    TripActivityInjector.setTripPresenterProvider(instance, DoubleCheck.lazy(TripListFragment::new));
    // TripStateFactory.create receives providers rather than values, and its view model provider
    // is the cached one, so any get on it returns the same TripViewModelFactory the activity
    // receives.
    TripActivityInjector.setTripViewProvider(instance, DoubleCheck.lazy(TripStateFactory.create(app.androidInjectorProvider, tripViewModelFactoryProvider, app.appConfigProvider)));
    TripActivityInjector.setTripStateProvider(instance, DoubleCheck.lazy(TripStatisticsFragment::new));
    TripActivityInjector.setTripModel(instance, tripViewModelFactoryProvider.get());
  }

  private void injectTripMapFragment(TripMultiTravelMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TripMultiTravelMapFragmentInjector.setTripModel(instance, tripViewModelFactoryProvider.get());
    TripMultiTravelMapFragmentInjector.setRepository(instance, app.appConfigProvider.get());
  }

  private void injectGeneralMapFragment(GeneralMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // A new LocationTracker is made for every injection; it is not cached.
    MapFragmentInjector.injectPresenter(instance, new LocationTracker());
  }

  private void injectPassVerificationDialog(PassVerificationDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // This is app's repository, not the BenefitsRepository built inside
    // tripBenefitUsecaseProvider, which is never exposed outside that lambda.
    instance.overcastBenefitRepository = app.benefitsRepositoryProvider.get();
    instance.networkUtils = app.networkUtilsProvider.get();
  }

  private void injectTripListFragment(TripListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TripPresenterInjector.setTripModel(instance, tripViewModelFactoryProvider.get());
  }

  private void injectTripStatisticsFragment(TripStatisticsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // These are the cached country and resource instances also used by the validators and
    // resolvers built in the constructor.
    TripStateInjector.setPresenter(instance, countryRepositoryProvider.get());
    TripStateInjector.setNavigator(instance, resourceProviderProvider.get());
    TripStateInjector.setTripModel(instance, tripViewModelFactoryProvider.get());
  }

  private void injectNewCreateTripActivity(NewCreateTripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // FaqDialog is constructed only when the activity first reads dialogFaqLazy, once per injected
    // activity.
    instance.dialogFaqLazy = DoubleCheck.lazy(FaqDialog::new);
    instance.viewModelFactory = createTripViewModelFactoryProvider.get();
  }

  private void injectChooseTripActivity(ChooseTripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Uses only app and home providers, none of the objects cached by this class.
    ChooseTripInjector.setTripsQueryApi(instance, home.getAllTripsUseCaseProvider.get());
    ChooseTripInjector.setPaperPassRepository(instance, home.paperPassForTripUseCaseProvider.get());
    ChooseTripInjector.setTripRepository(instance, app.delegatingFavoriteRepositoryProvider.get());
    ChooseTripInjector.setPassRepository(instance, app.productSourceProvider.get());
    ChooseTripInjector.setAnalytics(instance, app.generalPreferencesProvider.get());
  }

  private void injectEditTripActivity(EditTripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.dialogFaqLazy = DoubleCheck.lazy(FaqDialog::new);
    instance.viewModelFactory = editTripViewModelFactoryProvider.get();
  }

  private void injectRenlaTraActivity(RenlaTraActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.dialogFaqLazy = DoubleCheck.lazy(FaqDialog::new);
    // Unlike the cached create and edit factories, this one is built anew on each injection. The
    // trip pass use case, pass loader, FAQ fetcher and validator inside it are still the shared
    // cached ones.
    instance.viewModelFactory = new AddTripViewModelFactory(home.tripFetcherProvider.get(), tripPassUseCaseProvider.get(), passLoaderProvider.get(),
        faqFetcherProvider.get(), app.networkUtilsProvider.get(), passValidatorProvider.get(), app.appConfigProvider.get(), app.analyticsTrackerProvider.get(),
        app.userLoginPreferenceProvider.get());
  }

  /**
   * Returns a fresh factory per call, so RenlaTraConnectingActivity and RenlaTraDialog each get
   * their own and share only the cached TripPassUseCase plus whatever app and home return.
   */
  private DuplicateTripViewModelFactory duplicateTripViewModelFactory() {
    return new DuplicateTripViewModelFactory(app.applicationProvider.get(), home.tripFetcherProvider.get(), tripPassUseCaseProvider.get());
  }

  private void injectRenlaTraConnectingActivity(RenlaTraConnectingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = duplicateTripViewModelFactory();
    // The dialog is made on the first get of this Lazy. It has its own entry in the map, whose
    // injection gives it a separate duplicate-trip factory.
    instance.duplicateTripConnectDialog = DoubleCheck.lazy(RenlaTraDialog::new);
  }

  private void injectCreateTripActivity(CreateTripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    CreateTripActivityInjector.injectTripPresenter(instance, app.analyticsTrackerProvider.get());
    CreateTripActivityInjector.injectTripDates(instance, home.createTripUseCaseProvider.get());
    CreateTripActivityInjector.injectTripSettings(instance, passLoaderProvider.get());
    CreateTripActivityInjector.injectTripDataSource(instance, app.delegatingFavoriteRepositoryProvider.get());
    CreateTripActivityInjector.injectTripFormatter(instance, app.productSourceProvider.get());
    CreateTripActivityInjector.injectTripRepository(instance, app.schedulerProviderProvider.get());
    CreateTripActivityInjector.injectTripCreator(instance, app.delegatingTicketRepositoryProvider.get());
  }

  private void injectConnectTripActivity(ConnectTripActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // TripFactory.newInstance and the PassFetcher, TripPassRefLoader and PassRefTripUpdater passed
    // to it are created on each injection; only the values fetched from app and home providers
    // come from elsewhere.
    ConnectTripInjector.injectActivity(instance, TripFactory.newInstance(new PassFetcher(app.productSourceProvider.get(), app.schedulerProviderProvider.get()),
        new TripPassRefLoader(home.getAllTripsUseCaseProvider.get(), home.passRefCheckerProvider.get()), home.createTripUseCaseProvider.get(),
        new PassRefTripUpdater(app.delegatingFavoriteRepositoryProvider.get()), app.analyticsTrackerProvider.get()));
  }

  private void injectRenlaTraDialog(RenlaTraDialog instance) {
    // Uses the DaggerDialogFragment setter, not the AppCompat one used for PassVerificationDialog.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = duplicateTripViewModelFactory();
  }

  private void injectTripDetailActivity(TripDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // The three Lazy values hold off building the FAQ dialog and both detail fragments until the
    // activity first reads them.
    TripDetailInjector.setTripListViewModel(instance, DoubleCheck.lazy(FaqDialog::new));
    TripDetailInjector.setDetailFragmentProvider(instance, DoubleCheck.lazy(TripDetailListFragment::new));
    TripDetailInjector.setSummaryFragmentProvider(instance, DoubleCheck.lazy(TripDetailMapFragment::new));
    TripDetailInjector.setDisplayPreferences(instance, app.userLoginPreferenceProvider.get());
    // The detail activity and TripDetailListFragment get the same cached
    // TravelDetailsViewModelFactory.
    TripDetailInjector.setTripDetailStore(instance, travelDetailsViewModelFactoryProvider.get());
  }

  private void injectTripDetailListFragment(TripDetailListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TripDetailFragmentInjector.setStore(instance, travelDetailsViewModelFactoryProvider.get());
    TripDetailFragmentInjector.setNavigator(instance, app.analyticsTrackerProvider.get());
  }

  private void injectTripDetailMapFragment(TripDetailMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // This fragment gets the trip view model factory, not the travel details one that
    // TripDetailListFragment receives.
    TripSummaryFragmentInjector.setPresenter(instance, tripViewModelFactoryProvider.get());
  }
}
