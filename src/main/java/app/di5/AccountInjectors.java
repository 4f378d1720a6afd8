/*
 * Registers member injectors for account, booking, address, documents and reservation screens in a
 * map keyed by screen class, and performs those injections. addTo is the entry point: each map
 * value is a provider whose factory ignores the instance it receives and returns a method
 * reference to one of the private inject methods. Those methods read dependencies from the
 * AppComponent held in app and build use cases, data sources and view-model factories with new, so
 * these objects are created again on every injection. Every inject method except the FAQ dialog's
 * starts by setting the Android injector, and some do nothing more.
 */
package app.di5;

import address.AddressDetailFragment;
import address.AddressDetailViewModel;
import address.ConfigInjector;
import address2.ModelFactory;
import app.address.AddressViewModel;
import app.booking.ui.BookingAttachmentFragment;
import app.booking.ui.BookingListFragment;
import app.booking.ui.BookingsTabFragment;
import app.booking.ui.ComponentFieldInjector;
import app.booking.ui.ReservationMenuFragment;
import app.booking.ui.ServiceFieldInjector;
import app.di.presenter.FaqFetcher;
import app.trips2.FaqRepositoryFactory;
import app.booking2.BookingActivityMembers;
import app.booking2.BookingDataModule;
import app.booking2.BookingViewModel;
import app.address.UserAddressUseCase;
import app.addresses.AddressListFragment;
import app.changename.ChangeNameFragment;
import app.changename.ChangeNameUsecase;
import app.changename.ChangeNameViewModel;
import app.changename.ComponentInjector;
import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordUsecase;
import app.changepassword.ChangePasswordViewModel;
import app.countries.ResourceCountryRepository;
import app.locale.LocalizedResources;
import app.myaccount.AccountDetailsFragment;
import app.myaccount.MyProfileViewModel;
import app.myaccount.PersonalDetailsFragment;
import app.myaccount.ProfileFragment;
import app.terms.DocumentsFragment;
import app.terms.DocumentsFragmentFactory;
import app.trips2.BookingAwsDataSource;
import app.trips2.UserAddressAwsDataSource;
import changeemail.ChangeEmailFragment;
import changeemail.ChangeEmailUsecase;
import changeemail.ChangeEmailViewModel;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import delete.DeleteAccountFragment;
import delete.DeleteAccountViewModel;
import java.util.Map;
import navigation.NavigationMenuViewModel;
import javax.inject.Provider;
import nl.obrorex.eurail.data.source.booking.AwsBookingDataSource;
import nl.obrorex.eurail.ui.conditions.DocumentsActivity;
import nl.obrorex.eurail.ui.conditions.DocumentsActivityMembersInjector;
import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;
import nl.obrorex.eurail.ui.menu.myprofile.address.AddressActivity;
import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import nl.obrorex.eurail.ui.reservation.details.ReservationDetailsActivity;
import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity;
import reservation.ReservationFeedbackPreferences;
import reservation.ReservationFeedbackViewModel;
import reservation.ReservationRepository;
import reservation.ReservationViewModelFactory;
import web.ReleaseNotesWebFragment;

/**
 * Injectors of the account part: the profile screens (reached from the More tab), change name,
 * e-mail and password, delete account, the saved addresses (list, detail with country picker) and the bookings
 * (seat reservations with their attachments), the documents list (terms and privacy pages), and the seat reservation search with its
 * details and guide.
 */
final class AccountInjectors {
  /**
   * This is the only state. Every dependency read below comes from this component, so whether two
   * screens share an object depends on how its providers are bound.
   */
  private final AppComponent app;

  AccountInjectors(AppComponent app) {
    this.app = app;
  }

  /**
   * Adds 22 entries, one per screen class, and Map.put replaces any entry already under that key.
   * The outer lambda is the Provider and the inner one is the factory. The factory's instance
   * parameter is unused because the returned injector receives the instance again in inject.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(MyProfileActivity.class, () -> (AndroidInjector.Factory<MyProfileActivity>) instance -> this::injectMyProfileActivity);
    map.put(ProfileFragment.class, () -> (AndroidInjector.Factory<ProfileFragment>) instance -> this::injectProfileFragment);
    map.put(PersonalDetailsFragment.class, () -> (AndroidInjector.Factory<PersonalDetailsFragment>) instance -> this::injectPersonalDetailsFragment);
    map.put(AccountDetailsFragment.class, () -> (AndroidInjector.Factory<AccountDetailsFragment>) instance -> this::injectAccountDetailsFragment);
    map.put(ChangeNameFragment.class, () -> (AndroidInjector.Factory<ChangeNameFragment>) instance -> this::injectChangeNameFragment);
    map.put(ChangeEmailFragment.class, () -> (AndroidInjector.Factory<ChangeEmailFragment>) instance -> this::injectChangeEmailFragment);
    map.put(ChangePasswordFragment.class, () -> (AndroidInjector.Factory<ChangePasswordFragment>) instance -> this::injectChangePasswordFragment);
    map.put(DeleteAccountFragment.class, () -> (AndroidInjector.Factory<DeleteAccountFragment>) instance -> this::injectDeleteAccountFragment);
    map.put(AddressActivity.class, () -> (AndroidInjector.Factory<AddressActivity>) instance -> this::injectAddressActivity);
    map.put(AddressListFragment.class, () -> (AndroidInjector.Factory<AddressListFragment>) instance -> this::injectAddressListFragment);
    map.put(AddressDetailFragment.class, () -> (AndroidInjector.Factory<AddressDetailFragment>) instance -> this::injectAddressDetailFragment);
    map.put(BookingActivity.class, () -> (AndroidInjector.Factory<BookingActivity>) instance -> this::injectBookingActivity);
    // Three booking fragments, and DocumentsFragment below, share injectFragment. That method only
    // sets the Android injector, and the reference compiles only because each of these classes is
    // a DaggerFragment subtype.
    map.put(BookingsTabFragment.class, () -> (AndroidInjector.Factory<BookingsTabFragment>) instance -> this::injectFragment);
    map.put(BookingListFragment.class, () -> (AndroidInjector.Factory<BookingListFragment>) instance -> this::injectFragment);
    map.put(BookingAttachmentFragment.class, () -> (AndroidInjector.Factory<BookingAttachmentFragment>) instance -> this::injectFragment);
    // These entries are cast to builder and injector types instead of AndroidInjector.Factory. A
    // lambda can be cast only to an interface with exactly one abstract method, so each of these
    // types must have one.
    map.put(app.booking.ui.FaqDialog.class, () -> (app.booking2.LocationSubcomponent.Builder) instance -> (app.booking2.LocationSubcomponent) this::injectBookingFaqDialog);
    map.put(DocumentsActivity.class, () -> (DocumentsActivityInjector.Builder) instance -> (DocumentsActivityInjector) this::injectDocumentsActivity);
    map.put(DocumentsFragment.class, () -> (AndroidInjector.Factory<DocumentsFragment>) instance -> this::injectFragment);
    map.put(ReservationActivity.class, () -> (ReservationActivityInjector.Builder) instance -> (ReservationActivityInjector) this::injectReservationActivity);
    map.put(ReservationDetailsActivity.class, () -> (ReservationDetailsActivityInjector.Builder) instance -> (ReservationDetailsActivityInjector) this::injectReservationDetailsActivity);
    map.put(ReservationGuideActivity.class, () -> (ReservationGuideActivityInjector.Builder) instance -> (ReservationGuideActivityInjector) this::injectReservationGuideActivity);
    map.put(ReservationMenuFragment.class, () -> (AndroidInjector.Factory<ReservationMenuFragment>) instance -> this::injectReservationMenuFragment);
  }

  /**
   * The use case is built from the inside out. BookingAwsDataSource gets the dispatcher, auth
   * provider and AppSync client, AwsBookingDataSource wraps it, and BookingDataModule turns that
   * into a use case with NetworkUtils. The view-model factory then receives the use case, login
   * preference, app config and provider preferences.
   */
  private void injectBookingActivity(BookingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    BookingActivityMembers.injectPresenter(instance, app.generalPreferencesProvider.get());
    BookingActivityMembers.injectListener(instance, new BookingViewModel.ViewModelFactory(
        BookingDataModule.provideBookingUseCase(new AwsBookingDataSource(new BookingAwsDataSource(app.dispatcherProviderProvider.get(),
            app.cognitoAuthProviderProvider.get(), app.aWSAppSyncClientProvider.get())), app.networkUtilsProvider.get()),
        app.userLoginPreferenceProvider.get(), app.appConfigProvider.get(), app.providerPreferencesProvider.get()));
  }

  /**
   * FaqRepositoryFactory.create(...).get() builds a new repository on each injection. Unlike the
   * other inject methods, this one sets no Android injector and fills only these three fields.
   */
  private void injectBookingFaqDialog(app.booking.ui.FaqDialog instance) {
    ServiceFieldInjector.setFirstField(instance, new FaqFetcher(FaqRepositoryFactory.create(app.aWSAppSyncClientProvider).get()));
    ServiceFieldInjector.setSecondField(instance, app.schedulerProviderProvider.get());
    ServiceFieldInjector.setThirdField(instance, app.appConfigProvider.get());
  }

  private void injectDocumentsActivity(DocumentsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // DoubleCheck.lazy delays creating the documents fragment until the activity first calls get()
    // on the Lazy, and it returns that same fragment on later calls.
    DocumentsActivityMembersInjector.injectDocumentsFragment(instance, DoubleCheck.lazy(DocumentsFragmentFactory.create(app.androidInjectorProvider)));
  }

  /**
   * Each call builds a new repository and reads the context provider twice, once for resources and
   * once for LocalizedResources. As a result, the reservation and guide activities each get their
   * own instance.
   */
  private ReservationRepository reservationRepository() {
    return new ReservationRepository(new ResourceCountryRepository(app.contextProvider.get().getResources()), new LocalizedResources(app.contextProvider.get()));
  }

  private void injectReservationActivity(ReservationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // These fields are assigned directly, so they must be visible from this package. The app
    // config is fetched twice: once here and once as the factory's last argument.
    instance.variantConfigs = app.appConfigProvider.get();
    // The arguments are positional: general preferences, repository, analytics, provider
    // preferences, ticket repository, network utils, feedback view model and app config. The
    // feedback view model is created here with its own preferences object.
    instance.viewModelFactory = new ReservationViewModelFactory(app.generalPreferencesProvider.get(), reservationRepository(),
        app.analyticsTrackerProvider.get(), app.providerPreferencesProvider.get(), app.ticketRepositoryDelegateProvider.get(),
        app.networkUtilsProvider.get(), new ReservationFeedbackViewModel(new ReservationFeedbackPreferences(app.contextProvider.get())),
        app.appConfigProvider.get());
  }

  private void injectReservationDetailsActivity(ReservationDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // The constructor reference acts as the Provider, so one ReleaseNotesWebFragment is built on
    // the first Lazy.get() and kept for this activity instance.
    nl.obrorex.eurail.ui.reservation.details.ReservationDetailsActivityInjector.setFragmentProvider(instance, DoubleCheck.lazy(ReleaseNotesWebFragment::new));
  }

  private void injectReservationGuideActivity(ReservationGuideActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new NavigationMenuViewModel.Factory(reservationRepository(), app.providerPreferencesProvider.get(), app.appConfigProvider.get());
  }

  /**
   * It takes DaggerFragment so that one method can serve every fragment subtype registered with
   * it.
   */
  private void injectFragment(dagger.android.support.DaggerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectReservationMenuFragment(ReservationMenuFragment instance) {
    // The Android injector is set before the listener, matching the order the other fragment
    // injectors use.
    injectFragment(instance);
    ComponentFieldInjector.setPrimaryListener(instance, app.analyticsTrackerProvider.get());
  }

  /**
   * Each call builds a new chain: the AWS data source, wrapped by ModelFactory.newInstance, then
   * the use case with NetworkUtils. The address activity and the detail fragment therefore get
   * separate chains.
   */
  private UserAddressUseCase userAddressUseCase() {
    return new UserAddressUseCase(ModelFactory.newInstance(new UserAddressAwsDataSource(app.dispatcherProviderProvider.get(),
        app.cognitoAuthProviderProvider.get(), app.aWSAppSyncClientProvider.get())), app.networkUtilsProvider.get());
  }

  private void injectAddressActivity(AddressActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new AddressViewModel.AddressViewModelFactory(userAddressUseCase(), app.myAccountAwsDataSourceProvider.get());
  }

  private void injectAddressListFragment(AddressListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectAddressDetailFragment(AddressDetailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // One country repository goes to both the fragment and its view-model factory, so both use the
    // same object; building two would separate them.
    ResourceCountryRepository countries = new ResourceCountryRepository(app.contextProvider.get().getResources());
    ConfigInjector.setTicket(instance, countries);
    ConfigInjector.setVoucher(instance, new AddressDetailViewModel.AddressDetailViewModelFactory(userAddressUseCase(), countries,
        new LocalizedResources(app.contextProvider.get())));
  }

  private void injectMyProfileActivity(MyProfileActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new MyProfileViewModel.Factory(app.myAccountUserUseCaseProvider.get(), app.userLoginPreferenceProvider.get());
  }

  private void injectProfileFragment(ProfileFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.userLoginPreference = app.userLoginPreferenceProvider.get();
  }

  private void injectPersonalDetailsFragment(PersonalDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectAccountDetailsFragment(AccountDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.tracker = app.cognitoAuthProviderProvider.get();
    instance.variantConfigs = app.appConfigProvider.get();
  }

  private void injectChangeNameFragment(ChangeNameFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // myAccountUserUseCaseProvider is read twice, once for the use case and once for the factory.
    // Whether both reads return the same object depends on that provider's binding.
    ComponentInjector.injectStatus(instance, new ChangeNameViewModel.ChangeNameViewModelFactory(
        new ChangeNameUsecase(app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get()),
        app.myAccountUserUseCaseProvider.get()));
  }

  private void injectChangeEmailFragment(ChangeEmailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // This has the same shape as the change-name injector, with a dispatcher added as the use
    // case's first argument.
    instance.viewModelFactory = new ChangeEmailViewModel.ChangeEmailViewModelFactory(
        new ChangeEmailUsecase(app.dispatcherProviderProvider.get(), app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get()),
        app.myAccountUserUseCaseProvider.get());
  }

  private void injectChangePasswordFragment(ChangePasswordFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // This factory receives only the use case, which also takes the credential store.
    instance.viewModelFactory = new ChangePasswordViewModel.ChangePasswordViewModelFactory(
        new ChangePasswordUsecase(app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get(), app.credentialStoreProvider.get()));
  }

  private void injectDeleteAccountFragment(DeleteAccountFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.variantConfigs = app.appConfigProvider.get();
    // The factory's arguments are the user use case, session manager and network utils, each read
    // fresh from the component on every injection.
    instance.factory = new DeleteAccountViewModel.DeleteAccountViewModelFactory(
        app.myAccountUserUseCaseProvider.get(), app.userSessionManagerProvider.get(), app.networkUtilsProvider.get());
  }
}
