/*
 * Wires up dependencies for the app's background components. addTo puts one injector factory per
 * job service, the boot receiver and the trip widget into a class-keyed map, and adds worker
 * creators to app.workerCreators. Each factory yields an injector that forwards to one private
 * inject method here. That method reads each dependency from a provider at that moment and passes
 * it to the matching static setter. HomeInjectors is built on first use, then shared by the widget
 * and the schedule-notification creator. Lookups in either map find these entries only once addTo
 * has run.
 */
package app.di5;

import app.injection.CheckUpdateJobServiceInjector;
import app.injection.CleanupTicketJobServiceInjector;
import app.injection.ForceUpdateJobServiceInjector;
import app.injection.GetConfigJobServiceInjector;
import app.injection.GreenRoutesJobServiceInjector;
import app.injection.OvercastBenefitDownloadJobServiceInjector;
import app.context.ContextFactory;
import app.inject.widget.TripManagerFactory;
import app.inject.widget.TripWidgetInjector;
import app.inject.widget.TripWidgetMembersInjector;
import app.ticket.TicketImageLoader;
import app.ticket.image.ImageDownloadResolver;
import app.trips.TravelItemLoader;
import nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorker;
import nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorkerFactory_Factory;
import nl.obrorex.eurail.service.scheduler.journeymissing.JourneyMissingNotificationWorker;
import nl.obrorex.eurail.service.scheduler.journeymissing.JourneyMissingNotificationWorkerFactory;
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorker;
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorkerFactory;
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker;
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorkerFactory;
import nl.obrorex.eurail.widgets.TripWidgetProvider;
import dagger.android.AndroidInjector;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.service.BootReceiver;
import nl.obrorex.eurail.service.BootReceiverMembersInjector;
import nl.obrorex.eurail.service.CheckUpdateJobService;
import nl.obrorex.eurail.service.CleanupJobService;
import nl.obrorex.eurail.service.CleanupJobServiceMembersInjector;
import nl.obrorex.eurail.service.CleanupTicketJobService;
import nl.obrorex.eurail.service.FaqDownloadJobService;
import nl.obrorex.eurail.service.FaqDownloadJobServiceMembersInjector;
import nl.obrorex.eurail.service.ForceUpdateJobService;
import nl.obrorex.eurail.service.GetConfigJobService;
import nl.obrorex.eurail.service.GreenRoutesJobService;
import nl.obrorex.eurail.service.ImageDownloadJobService;
import nl.obrorex.eurail.service.ImageDownloadJobServiceMembersInjector;
import nl.obrorex.eurail.service.OvercastBenefitDownloadJobService;
import nl.obrorex.eurail.service.PageDownloadJobService;
import nl.obrorex.eurail.service.PageDownloadJobServiceMembersInjector;
import nl.obrorex.eurail.service.SyncDataJobService;
import nl.obrorex.eurail.service.SyncDataJobServiceMembersInjector;
import nl.obrorex.eurail.service.TravelInfoServiceJobService;
import nl.obrorex.eurail.service.TravelInfoServiceJobServiceMembersInjector;

/**
 * Injectors of the background work: the job services the application and BootReceiver schedule,
 * BootReceiver itself and the trip widget; and the creators of the WorkManager workers the app
 * enqueues (read by MapWorkerFactory).
 */
final class JobInjectors {
  /**
   * Source of every provider used below, and owner of the workerCreators map that addTo fills.
   */
  private final AppComponent app;
  /** The use cases of the main screen that the widget and the go-online reminder share. */
  private HomeInjectors home;

  /**
   * Only stores the component; nothing is built or registered until addTo or an inject method
   * runs.
   */
  JobInjectors(AppComponent app) {
    this.app = app;
  }

  /**
   * Builds HomeInjectors on the first call and returns that same instance afterwards, so the
   * widget injection and the schedule-notification creator share its providers; it is never built
   * if neither of them runs.
   */
  private HomeInjectors home() {
    if (home == null) home = new HomeInjectors(app);
    return home;
  }

  /**
   * Each value is a Provider whose get returns a new factory lambda. That factory ignores the
   * instance passed to it and returns a method reference to one of the private inject methods, so
   * the actual target only arrives as the inject argument. Map.put replaces any earlier entry for
   * the same class.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The casts fix which Builder and injector interfaces the nested lambda and the method
    // reference implement, since the map's value type alone is only a wildcard factory.
    map.put(SyncDataJobService.class, () -> (SyncDataJobServiceInjector.Builder) instance -> (SyncDataJobServiceInjector) this::injectSyncDataJobService);
    map.put(CleanupJobService.class, () -> (CleanupJobServiceInjector.Builder) instance -> (CleanupJobServiceInjector) this::injectCleanupJobService);
    map.put(CleanupTicketJobService.class, () -> (app.di5.CleanupTicketJobServiceInjector.Builder) instance -> (app.di5.CleanupTicketJobServiceInjector) this::injectCleanupTicketJobService);
    map.put(GetConfigJobService.class, () -> (app.di5.GetConfigJobServiceInjector.Builder) instance -> (app.di5.GetConfigJobServiceInjector) this::injectGetConfigJobService);
    map.put(CheckUpdateJobService.class, () -> (app.di5.CheckUpdateJobServiceInjector.Builder) instance -> (app.di5.CheckUpdateJobServiceInjector) this::injectCheckUpdateJobService);
    map.put(ForceUpdateJobService.class, () -> (app.di5.ForceUpdateJobServiceInjector.Builder) instance -> (app.di5.ForceUpdateJobServiceInjector) this::injectForceUpdateJobService);
    map.put(FaqDownloadJobService.class, () -> (FaqDownloadJobServiceInjector.Builder) instance -> (FaqDownloadJobServiceInjector) this::injectFaqDownloadJobService);
    map.put(ImageDownloadJobService.class, () -> (ImageDownloadJobServiceInjector.Builder) instance -> (ImageDownloadJobServiceInjector) this::injectImageDownloadJobService);
    map.put(PageDownloadJobService.class, () -> (PageDownloadJobServiceInjector.Builder) instance -> (PageDownloadJobServiceInjector) this::injectPageDownloadJobService);
    map.put(GreenRoutesJobService.class, () -> (app.di5.GreenRoutesJobServiceInjector.Builder) instance -> (app.di5.GreenRoutesJobServiceInjector) this::injectGreenRoutesJobService);
    map.put(OvercastBenefitDownloadJobService.class, () -> (app.di5.OvercastBenefitDownloadJobServiceInjector.Builder) instance -> (app.di5.OvercastBenefitDownloadJobServiceInjector) this::injectOvercastBenefitDownloadJobService);
    map.put(TravelInfoServiceJobService.class, () -> (TravelInfoServiceJobServiceInjector.Builder) instance -> (TravelInfoServiceJobServiceInjector) this::injectTravelInfoServiceJobService);
    // BootReceiver uses the plain AndroidInjector.Factory, so the method reference is typed as
    // AndroidInjector<BootReceiver> without a dedicated injector interface.
    map.put(BootReceiver.class, () -> (AndroidInjector.Factory<BootReceiver>) instance -> this::injectBootReceiver);
    // This is the only injector here that reaches HomeInjectors, through injectTripWidgetProvider.
    map.put(TripWidgetProvider.class, () -> (TripWidgetMembersInjector.Builder) instance -> (TripWidgetMembersInjector) this::injectTripWidgetProvider);

    // One ContextFactory over the component's context provider is shared by the three notification
    // worker creators below; the ticket image worker does not use it.
    ContextFactory notificationHelper = ContextFactory.create(app.contextProvider);
    // The factory object is created once, here, and its bound get becomes the creator. The
    // TicketImageLoader lambda builds a new loader, with the pass repository current at that call,
    // whenever the factory asks it. ImageDownloadResolver::new likewise gives a fresh resolver on
    // each request.
    app.workerCreators.put(DownloadTicketImagesWorker.class, DownloadTicketImagesWorkerFactory.create(app.getPassesUseCaseProvider, app.imageRequestBuilderProvider, () -> new TicketImageLoader(app.passRepositoryProvider.get()), app.passActiveCheckProvider, ImageDownloadResolver::new)::get);
    app.workerCreators.put(SurveyNotificationWorker.class, SurveyNotificationWorkerFactory.create(notificationHelper)::get);
    // Same shared helper as the survey worker, plus the user-property tracker provider.
    app.workerCreators.put(JourneyMissingNotificationWorker.class, JourneyMissingNotificationWorkerFactory.create(notificationHelper, app.userPropertyTrackerProvider)::get);
    // Unlike the creators above, this one is a lambda evaluated on every call. Each call fetches
    // the helper, the config-params use case and the date provider anew and calls newInstance
    // directly. The first call builds HomeInjectors if the widget has not already done so.
    app.workerCreators.put(ScheduleNotificationWorker.class, () -> ScheduleNotificationWorkerFactory_Factory.newInstance(notificationHelper.get(), home().getConfigParamsUseCaseProvider.get(), home().dateProviderProvider.get()));
  }

  /**
   * Sets ten members in sequence, each from a provider's get at injection time. A provider that
   * throws stops the injection with the earlier members already set. The scheduler provider seen
   * here is also given to every job service below except the cleanup-ticket and green-routes ones.
   */
  private void injectSyncDataJobService(SyncDataJobService instance) {
    SyncDataJobServiceMembersInjector.injectAppSyncClient(instance, app.aWSAppSyncClientProvider.get());
    SyncDataJobServiceMembersInjector.injectCacheStore(instance, app.appSyncLoaderProvider.get());
    SyncDataJobServiceMembersInjector.injectMutationStore(instance, app.migrationPreferencesProvider.get());
    SyncDataJobServiceMembersInjector.injectPaperPassRepository(instance, app.paperPassRepositoryProvider.get());
    SyncDataJobServiceMembersInjector.injectMobilePassRefQuery(instance, app.delegatingFavoriteRepositoryProvider.get());
    SyncDataJobServiceMembersInjector.injectSyncStatus(instance, app.generalPreferencesProvider.get());
    SyncDataJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    SyncDataJobServiceMembersInjector.injectSyncNotifier(instance, app.syncStatusManagerProvider.get());
    SyncDataJobServiceMembersInjector.injectTripTravelsQuery(instance, app.delegatingItemRepositoryProvider.get());
    SyncDataJobServiceMembersInjector.injectTripFetcher(instance, app.delegatingTicketRepositoryProvider.get());
  }

  /**
   * The image cache, status repository delegate, file source and scheduler provider are exactly
   * the first four dependencies of the image download service, in the same order.
   */
  private void injectCleanupJobService(CleanupJobService instance) {
    CleanupJobServiceMembersInjector.injectImageFiles(instance, app.imageCacheProvider.get());
    CleanupJobServiceMembersInjector.injectAppData(instance, app.statusRepositoryDelegateProvider.get());
    CleanupJobServiceMembersInjector.injectLocalStore(instance, app.fileSourceProvider.get());
    CleanupJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
  }

  /**
   * The only job service here that receives a single member.
   */
  private void injectCleanupTicketJobService(CleanupTicketJobService instance) {
    CleanupTicketJobServiceInjector.injectTicketRepository(instance, app.passImageCleanerProvider.get());
  }

  /**
   * Two members: the pass repository and the scheduler provider.
   */
  private void injectGetConfigJobService(GetConfigJobService instance) {
    GetConfigJobServiceInjector.injectConfigRepository(instance, app.passRepositoryProvider.get());
    GetConfigJobServiceInjector.injectConfigSource(instance, app.schedulerProviderProvider.get());
  }

  /**
   * This and the boot receiver are the only two targets here that read appConfigProvider.
   */
  private void injectCheckUpdateJobService(CheckUpdateJobService instance) {
    CheckUpdateJobServiceInjector.injectUpdateRepository(instance, app.productListDelegateProvider.get());
    CheckUpdateJobServiceInjector.injectUpdateSource(instance, app.schedulerProviderProvider.get());
    CheckUpdateJobServiceInjector.injectUpdateStore(instance, app.syncTimestampsProvider.get());
    CheckUpdateJobServiceInjector.injectUpdateNotifier(instance, app.appConfigProvider.get());
  }

  /**
   * Two members, the station repository delegate and the scheduler provider.
   */
  private void injectForceUpdateJobService(ForceUpdateJobService instance) {
    ForceUpdateJobServiceInjector.injectUpdateRepository(instance, app.stationRepositoryDelegateProvider.get());
    ForceUpdateJobServiceInjector.injectUpdateSource(instance, app.schedulerProviderProvider.get());
  }

  /**
   * The FAQ, page download, benefit download and travel info services each get exactly three
   * members: the scheduler provider, syncTimestampsProvider and one source of their own.
   */
  private void injectFaqDownloadJobService(FaqDownloadJobService instance) {
    FaqDownloadJobServiceMembersInjector.injectFaqApi(instance, app.ticketRepositoryDelegateProvider.get());
    FaqDownloadJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    FaqDownloadJobServiceMembersInjector.injectFaqStore(instance, app.syncTimestampsProvider.get());
  }

  /**
   * Five members, the most of any target here after the sync service's ten.
   */
  private void injectImageDownloadJobService(ImageDownloadJobService instance) {
    ImageDownloadJobServiceMembersInjector.injectImageStore(instance, app.imageCacheProvider.get());
    ImageDownloadJobServiceMembersInjector.injectImageApi(instance, app.statusRepositoryDelegateProvider.get());
    ImageDownloadJobServiceMembersInjector.injectImageLoader(instance, app.fileSourceProvider.get());
    ImageDownloadJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    ImageDownloadJobServiceMembersInjector.injectImageCache(instance, app.syncTimestampsProvider.get());
  }

  private void injectPageDownloadJobService(PageDownloadJobService instance) {
    PageDownloadJobServiceMembersInjector.injectPageApi(instance, app.delegatingBookingRepositoryProvider.get());
    PageDownloadJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    PageDownloadJobServiceMembersInjector.injectPageStore(instance, app.syncTimestampsProvider.get());
  }

  /**
   * The only job service here given dispatcherProviderProvider and no scheduler provider.
   */
  private void injectGreenRoutesJobService(GreenRoutesJobService instance) {
    GreenRoutesJobServiceInjector.injectRouteRepository(instance, app.dispatcherProviderProvider.get());
    GreenRoutesJobServiceInjector.injectRouteSource(instance, app.syncTimestampsProvider.get());
    GreenRoutesJobServiceInjector.injectRouteStore(instance, app.greenRoutesRepositoryProvider.get());
  }

  /**
   * Same pattern as the FAQ and page download services, with the benefits repository as its own
   * source.
   */
  private void injectOvercastBenefitDownloadJobService(OvercastBenefitDownloadJobService instance) {
    OvercastBenefitDownloadJobServiceInjector.injectBenefitRepository(instance, app.benefitsRepositoryProvider.get());
    OvercastBenefitDownloadJobServiceInjector.injectBenefitSource(instance, app.schedulerProviderProvider.get());
    OvercastBenefitDownloadJobServiceInjector.injectBenefitStore(instance, app.syncTimestampsProvider.get());
  }

  /**
   * Same three-member shape, with the timetable repository delegate as its own source.
   */
  private void injectTravelInfoServiceJobService(TravelInfoServiceJobService instance) {
    TravelInfoServiceJobServiceMembersInjector.injectSchedulers(instance, app.schedulerProviderProvider.get());
    TravelInfoServiceJobServiceMembersInjector.injectSyncTimeStore(instance, app.syncTimestampsProvider.get());
    TravelInfoServiceJobServiceMembersInjector.injectTravelInfoFetcher(instance, app.timetableRepositoryDelegateProvider.get());
  }

  /**
   * Two members, the app config and the login preference, read whenever the receiver is injected.
   */
  private void injectBootReceiver(BootReceiver instance) {
    BootReceiverMembersInjector.injectAppConfig(instance, app.appConfigProvider.get());
    BootReceiverMembersInjector.injectUserSession(instance, app.userLoginPreferenceProvider.get());
  }

  /**
   * The local home comes from home(), so it is never null and the field is not read directly. It
   * supplies five of the eight arguments of provideTripManager (trip loader, pass-for-trip,
   * pass-ref checker, validate-pass-ref and paper-pass-for-trip); the component supplies the other
   * three.
   */
  private void injectTripWidgetProvider(TripWidgetProvider instance) {
    HomeInjectors home = home();
    TripWidgetInjector.injectTripRepository(instance, TripManagerFactory.provideTripManager(home.tripLoaderProvider.get(), home.passForTripUseCaseProvider.get(), home.passRefCheckerProvider.get(), app.getPassesUseCaseProvider.get(), app.delegatingFavoriteRepositoryProvider.get(), home.validatePassRefUseCaseProvider.get(), home.paperPassForTripUseCaseProvider.get(), app.generalPreferencesProvider.get()));
    // A new TravelItemLoader is built on every injection, wrapping the item repository current at
    // that moment.
    TripWidgetInjector.injectTripUpdater(instance, new TravelItemLoader(app.delegatingItemRepositoryProvider.get()));
    // generalPreferencesProvider is asked again rather than reusing the value given to the trip
    // manager; whether both calls return the same object depends on that provider.
    TripWidgetInjector.injectSettingsStore(instance, app.generalPreferencesProvider.get());
  }
}
