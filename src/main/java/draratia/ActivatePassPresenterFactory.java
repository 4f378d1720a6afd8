/*
 * Dagger factory that builds an ActivationViewModelFactory from nine dependencies. The
 * constructor, or the static create() wrapper, stores nine providers. Each get() call resolves all
 * of them in field order and passes the values by position to newViewModelFactory, which hands
 * them to the ActivationViewModelFactory constructor. Field and parameter names differ between
 * these steps, so argument position alone links each provider to its slot.
 */
package draratia;

import javax.inject.Provider;

import android.app.Application;

import app.booking.ActivatePassUseCase;
import app.booking.EditTravellerUseCase;

import app.analytics.AnalyticsTracker;

import login.config.AppConfig;

import app.di.presenter.FaqFetcher;

import app.network.graphql.NetworkUtils;

import app.ticket.PassFetcher;

import app.ui2.SessionManager;

import dagger.internal.Factory;

public final class ActivatePassPresenterFactory implements Factory<ActivationViewModelFactory> {

    /**
     * Argument 1: the PassFetcher passed as getPassUseCase.
     */
    private final Provider<PassFetcher> databaseProvider;

    /**
     * Argument 2: the EditTravellerUseCase passed as userEndpoint.
     */
    private final Provider<EditTravellerUseCase> passEndpointProvider;

    /**
     * Argument 3: the ActivatePassUseCase passed as passRepository.
     */
    private final Provider<ActivatePassUseCase> passApiProvider;

    /**
     * Argument 4: the NetworkUtils passed as errorReporter.
     */
    private final Provider<NetworkUtils> errorReporterProvider;

    /**
     * Argument 5: the SessionManager passed as clock.
     */
    private final Provider<SessionManager> clockProvider;

    /**
     * Argument 6: the FaqFetcher passed as networkClient.
     */
    private final Provider<FaqFetcher> networkClientProvider;

    /**
     * Argument 7: the AnalyticsTracker passed as navigator.
     */
    private final Provider<AnalyticsTracker> navigatorProvider;

    /**
     * Argument 8: the AppConfig passed as sessionManager.
     */
    private final Provider<AppConfig> sessionManagerProvider;

    /**
     * Argument 9, the last: the Android Application passed as application.
     */
    private final Provider<Application> applicationProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public ActivatePassPresenterFactory(
            Provider<PassFetcher> databaseProvider,
            Provider<EditTravellerUseCase> passEndpointProvider,
            Provider<ActivatePassUseCase> passApiProvider,
            Provider<NetworkUtils> errorReporterProvider,
            Provider<SessionManager> clockProvider,
            Provider<FaqFetcher> networkClientProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<AppConfig> sessionManagerProvider,
            Provider<Application> applicationProvider
    ) {

        this.databaseProvider = databaseProvider;

        this.passEndpointProvider = passEndpointProvider;
        this.passApiProvider = passApiProvider;

        this.errorReporterProvider = errorReporterProvider;
        this.clockProvider = clockProvider;
        this.networkClientProvider = networkClientProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * dataStoreProvider and userEndpointProvider land in the constructor's databaseProvider and
     * passEndpointProvider slots; all nine keep their order.
     */
    public static ActivatePassPresenterFactory create(
            Provider<PassFetcher> dataStoreProvider,
            Provider<EditTravellerUseCase> userEndpointProvider,
            Provider<ActivatePassUseCase> passApiProvider,
            Provider<NetworkUtils> errorReporterProvider,
            Provider<SessionManager> clockProvider,
            Provider<FaqFetcher> networkClientProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<AppConfig> sessionManagerProvider,
            Provider<Application> applicationProvider
    ) {

        return new ActivatePassPresenterFactory(
                dataStoreProvider,
                userEndpointProvider,
                passApiProvider,
                errorReporterProvider,
                clockProvider,
                networkClientProvider,
                navigatorProvider,
                sessionManagerProvider,
                applicationProvider
        );
    }

    /**
     * Builds a new ActivationViewModelFactory from values that are already resolved, in the order
     * declared here.
     */
    public static ActivationViewModelFactory newViewModelFactory(
            PassFetcher getPassUseCase,
            EditTravellerUseCase userEndpoint,
            ActivatePassUseCase passRepository,
            NetworkUtils errorReporter,
            SessionManager clock,
            FaqFetcher networkClient,
            AnalyticsTracker navigator,
            AppConfig sessionManager,
            Application application
    ) {

        return new ActivationViewModelFactory(
                getPassUseCase,
                userEndpoint,
                passRepository,
                errorReporter,
                clock,
                networkClient,
                navigator,
                sessionManager,
                application
        );
    }

    @Override
    public ActivationViewModelFactory get() {

        // Each call queries all nine providers once, left to right, and returns a new
        // ActivationViewModelFactory; whether the inner dependencies are shared depends on each
        // provider's binding.
        return newViewModelFactory(
                databaseProvider.get(),
                passEndpointProvider.get(),
                passApiProvider.get(),
                errorReporterProvider.get(),
                clockProvider.get(),
                networkClientProvider.get(),
                navigatorProvider.get(),
                sessionManagerProvider.get(),
                applicationProvider.get()
        );
    }
}
