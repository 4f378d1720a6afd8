/*
 * Builds member injectors for pass, ticket, activation, paper-pass scanning, redeem and DEU
 * onboarding screens, and registers them through addTo in a class-keyed map of injector factories.
 * Each injector sets the AndroidInjector from AppComponent first. It then assembles a view-model
 * factory, mostly a new one per injection, from providers on both AppComponent and HomeInjectors.
 * The localized resources and FAQ fetcher are built once per PassInjectors. The pass fetcher,
 * outage notifier and country repository are rebuilt on every read. Both components must be ready
 * before the first injector runs, because their providers are read only then.
 */
package app.di5

import activation.passtype.ChoosePassTypeViewModel
import app.allelor.AlleLorActivityInjector
import app.allelor.EycaViewModelFactory
import app.booking.DeactivatePassUseCase
import app.booking.DeactivateTicketUseCase
import app.booking.ActivatePassUseCase
import app.booking.EditTravellerUseCase
import app.countries.ResourceCountryRepository
import app.di.factory2.PassOptionsProvider
import app.di.factory2.PaperPassViewModelFactory
import app.di.factory2.ScanResultMapper
import app.di.factory2.TripCreator
import app.di.factory2.TripUpdater
import app.di.injectors.FlashViewModelFactory
import app.di.presenter.FaqFetcher
import app.di2.CommerceApiFactory
import app.di2.TicketApiFactory
import app.home.HomePresenterFactory
import app.ixdator.storage.EycaPassDataSource
import app.locale.LocalizedResources
import app.mypass.viewmodel.DynamicPassChangeUseCase
import app.mypass.viewmodel.GetTravelDaysUseCase
import app.mypass.viewmodel.PassTripLoader
import app.mypass.viewmodel.PassViewModelFactory
import app.mytrip.GlobalOutageNotifier
import app.preferences.PopupPreferences
import app.ticket.PassFetcher
import app.pass.ticket.PassViewModelFactory as TicketViewModelFactory
import app.ticket.image.TravelDayResolver
import app.trips.CheckOutAllTravelsUseCase
import app.trips.PassUpdateUseCase
import app.trips2.FaqRepositoryFactory
import app.usecase.TripPassUseCase
import dagger.internal.DoubleCheck
import draratia.ActivationViewModelFactory
import draratia.DraraTiaInjector
import nl.obrorex.eurail.ui.allelor.AlleLorActivity
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity
import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity
import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity
import nl.obrorex.eurail.ui.ticket.TicketActivity
import renvatia.PaperPassUploader
import renvatia.ReviewPaperPassInjector
import renvatia.ScanPaperPassViewModelFactory
import app.redeem.ui.RedeemPassViewModel
import app.ticket.RouterProvider
import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import javax.inject.Provider
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity
import app.home.MagicLinkItemsBuilder
import app.home.PassDeepLinkParser
import app.norralio.RedeemPassMagicLinkActivityInjector
import app.norralio.RedeemPassViewModelFactory
import app.trips.PassLoader
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.RedeemPassMagicLinkActivity
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector
import dagger.android.support.DaggerFragment
import dagger.android.support.DaggerFragment_MembersInjector
import draratia.ListFragment
import draratia.PassFragment
import draratia.StartActivationFragment
import ui.faq.FaqDialog
import app.di.services.RedeemDeuPass
import app.onboarding.deuaddpass.AddPassFragment
import app.onboarding.deuaddpass.DeuAddPassViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingDateView
import nl.obrorex.eurail.ui.onboarding.OnboardingTipsView
import onboarding.activation.OnboardingPassActivationFragment
import onboarding.activation.OnboardingPassActivationViewModel
import onboarding.activation.PriceResourceInjector
import web.ReleaseNotesWebFragment

/**
 * Injectors of the passes and tickets screens. AppComponent adds them to its injector map with
 * `new PassInjectors(this).addTo(androidInjectorFactories)`.
 */
internal class PassInjectors(private val app: AppComponent, private val home: HomeInjectors) {

    /**
     * by lazy builds LocalizedResources on first access, synchronized by default, and keeps it.
     * The same object reaches PassDetailsActivity, TicketActivity and the paper-pass connect
     * screen, both inside view-model factories and as languageProvider.
     */
    private val resourceProvider by lazy { LocalizedResources(app.contextProvider.get()) }
    /**
     * Also built once, on first access. The FAQ repository provider from
     * FaqRepositoryFactory.create is asked for its value only inside that first build.
     */
    private val faqFetcher by lazy { FaqFetcher(FaqRepositoryFactory.create(app.aWSAppSyncClientProvider).get()) }
    /**
     * A custom getter with no backing field, so every read constructs a new PassFetcher.
     * PassDetailsActivity and DraraTiaActivity each get their own.
     */
    private val passFetcher get() = PassFetcher(app.productSourceProvider.get(), app.schedulerProviderProvider.get())
    /**
     * Also rebuilt on every read. injectPassDetailsActivity reads it three times, so its pass
     * update, ticket deactivation and pass deactivation use cases each hold a separate
     * GlobalOutageNotifier.
     */
    private val globalOutageNotifier get() = GlobalOutageNotifier(app.getPassesUseCaseProvider.get(), app.analyticsTrackerProvider.get())
    /**
     * Rebuilt on every read from HomeInjectors' resources provider. injectConnectRenvaTiaActivity
     * therefore reads it only once, into a local.
     */
    private val countryRepository get() = ResourceCountryRepository(home.resourcesProvider.get())

    /**
     * Each Kotlin lambda is SAM-converted in turn to Provider, AndroidInjector.Factory and
     * AndroidInjector. The it inside the innermost lambda is the object passed to inject. It
     * shadows the factory's own parameter, which goes unused.
     */
    fun addTo(map: MutableMap<Class<*>, Provider<AndroidInjector.Factory<*>>>) {
        map[RedeemPassActivity::class.java] = Provider { AndroidInjector.Factory<RedeemPassActivity> { AndroidInjector { injectRedeemPassActivity(it) } } }
        map[PassDetailsActivity::class.java] = Provider { AndroidInjector.Factory<PassDetailsActivity> { AndroidInjector { injectPassDetailsActivity(it) } } }
        map[TicketActivity::class.java] = Provider { AndroidInjector.Factory<TicketActivity> { AndroidInjector { injectTicketActivity(it) } } }
        map[DraraTiaActivity::class.java] = Provider { AndroidInjector.Factory<DraraTiaActivity> { AndroidInjector { injectDraraTiaActivity(it) } } }
        map[ActivationChoosePassTypeActivity::class.java] = Provider { AndroidInjector.Factory<ActivationChoosePassTypeActivity> { AndroidInjector { injectChoosePassTypeActivity(it) } } }
        map[ConnectRenvaTiaActivity::class.java] = Provider { AndroidInjector.Factory<ConnectRenvaTiaActivity> { AndroidInjector { injectConnectRenvaTiaActivity(it) } } }
        map[ScanRenvaTiaActivity::class.java] = Provider { AndroidInjector.Factory<ScanRenvaTiaActivity> { AndroidInjector { injectScanRenvaTiaActivity(it) } } }
        map[ReviewScannedRenvatiaActivity::class.java] = Provider { AndroidInjector.Factory<ReviewScannedRenvatiaActivity> { AndroidInjector { injectReviewScannedRenvatiaActivity(it) } } }
        map[AlleLorActivity::class.java] = Provider { AndroidInjector.Factory<AlleLorActivity> { AndroidInjector { injectAlleLorActivity(it) } } }
        map[RedeemPassMagicLinkActivity::class.java] = Provider { AndroidInjector.Factory<RedeemPassMagicLinkActivity> { AndroidInjector { injectRedeemPassMagicLinkActivity(it) } } }
        // The activation flow's fragments (ContentSubcomponent, PassFragmentSubcomponent, ListFragmentSubcomponent) and its FAQ dialog.
        map[StartActivationFragment::class.java] = Provider { AndroidInjector.Factory<StartActivationFragment> { AndroidInjector { injectFragment(it) } } }
        map[PassFragment::class.java] = Provider { AndroidInjector.Factory<PassFragment> { AndroidInjector { injectFragment(it) } } }
        map[ListFragment::class.java] = Provider { AndroidInjector.Factory<ListFragment> { AndroidInjector { injectFragment(it) } } }
        map[FaqDialog::class.java] = Provider { AndroidInjector.Factory<FaqDialog> { AndroidInjector { injectFaqDialog(it) } } }
        // The DEU onboarding's steps after sign-in: adding a pass, activating it.
        map[AddPassFragment::class.java] = Provider { OnboardingTipsView.Factory { OnboardingTipsView { injectAddPassFragment(it) } } }
        map[OnboardingPassActivationFragment::class.java] = Provider { OnboardingDateView.Factory { OnboardingDateView { injectPassActivationFragment(it) } } }
    }

    /**
     * Sets the AndroidInjector that DaggerFragment returns when its child fragments ask to be
     * injected. The add-pass and pass-activation injectors call this before setting their own
     * members.
     */
    private fun injectFragment(instance: DaggerFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
    }

    private fun injectFaqDialog(instance: FaqDialog) {
        // FaqDialog goes through the DaggerAppCompatDialogFragment members injector, so it is not
        // a DaggerFragment and injectFragment cannot take it.
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // The web fragment is made only when the dialog first calls get() on the Lazy. The same
        // one is returned after that for this dialog.
        instance.webViewFragmentLazy = DoubleCheck.lazy(Provider { ReleaseNotesWebFragment() })
    }

    private fun injectAddPassFragment(instance: AddPassFragment) {
        injectFragment(instance)
        // The factory is built fresh per injection. RedeemDeuPass combines the product source,
        // pass reference repository, schedulers and the terms version store, and the factory also
        // gets that store directly.
        instance.viewModelFactory = DeuAddPassViewModel.Factory(
            RedeemDeuPass(app.productSourceProvider.get(), app.passRefRepositoryProvider.get(), app.schedulerProviderProvider.get(), app.termsVersionStoreProvider.get()),
            app.networkUtilsProvider.get(),
            app.journeyRepositoryProvider.get(),
            app.termsVersionStoreProvider.get(),
            app.journeyNotifierProvider.get(),
            home.sessionManagerProvider.get()
        )
        // Both dialogs are wrapped in DoubleCheck.lazy, so each is created on the fragment's first
        // get() and then reused by it.
        instance.termsAndConditionsDialogProvider = DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider)
        instance.privacyPolicyDialogProvider = DoubleCheck.lazy(app.privacyPolicyDialogProvider)
    }

    private fun injectPassActivationFragment(instance: OnboardingPassActivationFragment) {
        injectFragment(instance)
        // The factory is passed through PriceResourceInjector instead of a field. Its
        // ActivatePassUseCase reads the outage notifier getter, so it gets a new
        // GlobalOutageNotifier.
        PriceResourceInjector.injectResource(instance, OnboardingPassActivationViewModel.ViewModelFactory(
            app.networkUtilsProvider.get(),
            app.delegatingFavoriteRepositoryProvider.get(),
            app.passRepositoryProvider.get(),
            ActivatePassUseCase(app.passRepositoryProvider.get(), app.schedulerProviderProvider.get(), globalOutageNotifier),
            EditTravellerUseCase(app.passRepositoryProvider.get(), app.schedulerProviderProvider.get()),
            home.sessionManagerProvider.get(),
            app.schedulerProviderProvider.get(),
            app.appConfigProvider.get()
        ))
    }

    private fun injectPassDetailsActivity(instance: PassDetailsActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // The pass repository is read once, and that object goes to the pass change, pass update
        // and both deactivation use cases below.
        val passRepository = app.passRepositoryProvider.get()
        // home.tripLoaderProvider is read for both PassTripLoader and GetTravelDaysUseCase. The
        // security and barcode image stores are each read for three use cases: travel days, ticket
        // deactivation and pass deactivation.
        instance.viewModelFactory = PassViewModelFactory(
            passFetcher,
            DynamicPassChangeUseCase(app.passChangeTrackerProvider.get(), passRepository),
            PassTripLoader(app.delegatingFavoriteRepositoryProvider.get(), home.tripLoaderProvider.get()),
            home.passDeleterProvider.get(),
            GetTravelDaysUseCase(app.securityImageStoreProvider.get(), app.barcodeImageStoreProvider.get(), home.tripLoaderProvider.get()),
            PassUpdateUseCase(passRepository, home.notificationSchedulerProvider.get(), home.journeyMissingNotificationSchedulerProvider.get(), globalOutageNotifier, app.widgetUpdaterProvider.get()),
            DeactivateTicketUseCase(passRepository, app.securityImageStoreProvider.get(), app.barcodeImageStoreProvider.get(), home.notificationSchedulerProvider.get(), home.journeyMissingNotificationSchedulerProvider.get(), globalOutageNotifier),
            DeactivatePassUseCase(passRepository, CheckOutAllTravelsUseCase(app.delegatingItemRepositoryProvider.get()), app.securityImageStoreProvider.get(), app.barcodeImageStoreProvider.get(), globalOutageNotifier),
            app.imageSyncSchedulerProvider.get(),
            home.onlineStatusCheckerProvider.get(),
            home.notificationScheduler2Provider.get(),
            app.passAvatarColorsProvider.get(),
            PopupPreferences(app.contextProvider.get()),
            app.networkUtilsProvider.get(),
            faqFetcher,
            home.sessionManagerProvider.get(),
            app.analyticsTrackerProvider.get(),
            resourceProvider,
            app.appConfigProvider.get()
        )
        // The same LocalizedResources instance passed into the factory above also serves as the
        // activity's languageProvider.
        instance.languageProvider = resourceProvider
    }

    private fun injectTicketActivity(instance: TicketActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // Built new per injection. home.dateProviderProvider is read twice, once for
        // TravelDayResolver and once as a factory argument of its own.
        instance.viewModelFactory = TicketViewModelFactory(
            app.passRepositoryProvider.get(),
            home.tripLoaderProvider.get(),
            TravelDayResolver(home.dateProviderProvider.get()),
            app.deviceInfoStoreProvider.get(),
            home.sessionManagerProvider.get(),
            app.securityImageStoreProvider.get(),
            app.barcodeImageStoreProvider.get(),
            app.analyticsTrackerProvider.get(),
            resourceProvider,
            home.dateProviderProvider.get(),
            app.networkUtilsProvider.get(),
            app.generalPreferencesProvider.get()
        )
        instance.languageProvider = resourceProvider
        // Only this dialog is wrapped in DoubleCheck.lazy here, so it is built on the activity's
        // first get() and kept for that activity.
        instance.termsAndConditionsDialogProvider = DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider)
    }

    private fun injectDraraTiaActivity(instance: DraraTiaActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // DraraTiaInjector's two setters receive the app config and a new
        // ActivationViewModelFactory. That factory gets a fresh PassFetcher and a fresh outage
        // notifier through the getters above.
        DraraTiaInjector.setSessionManager(instance, app.appConfigProvider.get())
        DraraTiaInjector.setPresenter(instance, ActivationViewModelFactory(
            passFetcher,
            EditTravellerUseCase(app.passRepositoryProvider.get(), app.schedulerProviderProvider.get()),
            ActivatePassUseCase(app.passRepositoryProvider.get(), app.schedulerProviderProvider.get(), globalOutageNotifier),
            app.networkUtilsProvider.get(),
            home.sessionManagerProvider.get(),
            faqFetcher,
            app.analyticsTrackerProvider.get(),
            app.appConfigProvider.get(),
            app.applicationProvider.get()
        ))
    }

    private fun injectChoosePassTypeActivity(instance: ActivationChoosePassTypeActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // Needs only the network utilities and the shared FAQ fetcher.
        instance.viewModelFactory = ChoosePassTypeViewModel.ChoosePassTypeViewModelFactory(app.networkUtilsProvider.get(), faqFetcher)
    }

    private fun injectConnectRenvaTiaActivity(instance: ConnectRenvaTiaActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // countryRepository builds a new object on every read, so reading it once here lets
        // PassOptionsProvider and ScanResultMapper share one instance.
        val countries = countryRepository
        // One PassOptionsProvider goes both to the factory and into ScanResultMapper.
        val passOptions = PassOptionsProvider(countries)
        // Each repository is read once into a local and passed on to TripCreator, TripPassUseCase
        // and TripUpdater, so those three use cases work on the same objects.
        val favourites = app.delegatingFavoriteRepositoryProvider.get()
        val trips = app.delegatingTicketRepositoryProvider.get()
        val travels = app.delegatingItemRepositoryProvider.get()
        val paperPasses = app.paperPassRepositoryProvider.get()
        val travellerPasses = home.travellerPassRepositoryProvider.get()
        instance.viewModelFactory = PaperPassViewModelFactory(
            passOptions,
            TripCreator(favourites, trips, paperPasses, travellerPasses),
            TripPassUseCase(home.tripLoaderProvider.get(), home.createTripUseCaseProvider.get(), travels, favourites, paperPasses, travellerPasses),
            TripUpdater(favourites, trips, paperPasses, travels, travellerPasses),
            resourceProvider,
            ScanResultMapper(countries, passOptions, resourceProvider)
        )
    }

    private fun injectScanRenvaTiaActivity(instance: ScanRenvaTiaActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // The scan screen's factory takes no dependencies.
        instance.viewModelFactory = FlashViewModelFactory()
    }

    private fun injectReviewScannedRenvatiaActivity(instance: ReviewScannedRenvatiaActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // On every injection the uploader gets the Cognito auth provider and a ticket API built
        // from the app's Retrofit instance.
        ReviewPaperPassInjector.injectPresenter(instance, ScanPaperPassViewModelFactory(
            PaperPassUploader(app.cognitoAuthProviderProvider.get(), TicketApiFactory.provideTicketApi(app.apiRetrofitRetrofitProvider.get())),
            app.networkUtilsProvider.get()
        ))
    }

    private fun injectAlleLorActivity(instance: AlleLorActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // networkUtilsProvider is read twice: once for the factory and once inside
        // EycaPassDataSource. That data source also gets the EYCA storage, a commerce API from the
        // same Retrofit instance, the auth provider and the cache source.
        AlleLorActivityInjector.injectPresenter(instance, EycaViewModelFactory(
            app.networkUtilsProvider.get(),
            EycaPassDataSource(app.networkUtilsProvider.get(), app.eycaStorageProvider.get(),
                CommerceApiFactory.provideCommerceApi(app.apiRetrofitRetrofitProvider.get()), app.cognitoAuthProviderProvider.get(), app.cacheSourceProvider.get()),
            app.myAccountUserUseCaseProvider.get(),
            app.getPassesUseCaseProvider.get(),
            app.analyticsTrackerProvider.get()
        ))
    }

    private fun injectRedeemPassActivity(instance: RedeemPassActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // The app's providers are assigned as they are, not wrapped in DoubleCheck.lazy, so each
        // get() on them asks the app provider again.
        instance.termsAndConditionsDialogProvider = app.termsAndConditionsUpdateDialogProvider
        instance.privacyPolicyDialogProvider = app.privacyPolicyDialogProvider
        // redeemViewModelFactory builds a new factory per call. The magic-link screen gets a
        // separate one through the same helper.
        instance.viewModelFactory = redeemViewModelFactory()
    }

    /** The magic-link redeem screen: the links' passes (MagicLinkItemsBuilder over the passes on the device), redeemed as RedeemPassActivity redeems. */
    private fun injectRedeemPassMagicLinkActivity(instance: RedeemPassMagicLinkActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get())
        // Five setters on RedeemPassMagicLinkActivityInjector are used. The two dialogs are
        // wrapped in DoubleCheck.lazy here, unlike RedeemPassActivity, which takes the raw
        // providers.
        RedeemPassMagicLinkActivityInjector.injectRedeemPresenter(instance, app.analyticsTrackerProvider.get())
        RedeemPassMagicLinkActivityInjector.injectPassSummaryProvider(instance, DoubleCheck.lazy(app.privacyPolicyDialogProvider))
        RedeemPassMagicLinkActivityInjector.injectTripSearchListener(instance, redeemViewModelFactory())
        RedeemPassMagicLinkActivityInjector.injectPassInfoProvider(instance, DoubleCheck.lazy(app.termsAndConditionsUpdateDialogProvider))
        // This second factory is built alongside the one from redeemViewModelFactory, so the
        // activity holds both. It also receives the general preferences, the pass deleter and
        // analytics.
        RedeemPassMagicLinkActivityInjector.injectMagicLinkState(instance, RedeemPassViewModelFactory(
            MagicLinkItemsBuilder(PassLoader(app.passRepositoryProvider.get(), app.delegatingFavoriteRepositoryProvider.get())),
            PassDeepLinkParser(),
            app.generalPreferencesProvider.get(),
            home.passDeleterProvider.get(),
            app.analyticsTrackerProvider.get()
        ))
    }

    /**
     * Each call builds a new RedeemPassViewModel.ViewModelFactory. RouterProvider.newInstance
     * receives the three repository providers themselves and is asked for a value straight away.
     * Two of those providers are also read directly as HomePresenterFactory arguments.
     */
    private fun redeemViewModelFactory(): RedeemPassViewModel.ViewModelFactory {
        return RedeemPassViewModel.ViewModelFactory(
            HomePresenterFactory.newInstance(
                app.productSourceProvider.get(),
                app.delegatingFavoriteRepositoryProvider.get(),
                app.delegatingTicketRepositoryProvider.get(),
                app.termsVersionStoreProvider.get(),
                RouterProvider.newInstance(app.delegatingTicketRepositoryProvider, app.delegatingFavoriteRepositoryProvider, app.delegatingItemRepositoryProvider).get(),
                app.delegatingItemRepositoryProvider.get()
            ),
            app.delegatingBookingRepositoryProvider.get(),
            app.termsVersionStoreProvider.get(),
            app.journeyNotifierProvider.get(),
            app.networkUtilsProvider.get(),
            app.analyticsTrackerProvider.get()
        )
    }
}
