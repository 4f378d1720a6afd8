/*
 * Builds a SessionService from a PassRefRepository, a UserLoginPreference and an AppConfig. get()
 * draws one value from each provider and passes them to newService, the static construction path,
 * so every call gives a new service. The fields travelPassStoreProvider,
 * displayPreferencesProvider and sessionManagerProvider hold, in turn, the PassRefRepository,
 * UserLoginPreference and AppConfig providers, and their types decide what is injected.
 */
package app.di.service;

import login.config.AppConfig;
import app.factory.UserLoginPreference;
import app.trips2.PassRefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<SessionService> {

    private final Provider<PassRefRepository> travelPassStoreProvider;

    private final Provider<UserLoginPreference> displayPreferencesProvider;

    private final Provider<AppConfig> sessionManagerProvider;

    public SessionServiceFactory(
            Provider<PassRefRepository> travelPassStoreProvider,
            Provider<UserLoginPreference> displayPreferencesProvider,
            Provider<AppConfig> sessionManagerProvider
    ) {

        this.travelPassStoreProvider = travelPassStoreProvider;
        this.displayPreferencesProvider = displayPreferencesProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static SessionServiceFactory create(
            Provider<PassRefRepository> travelPassStoreProvider,
            Provider<UserLoginPreference> displayPreferencesProvider,
            Provider<AppConfig> sessionManagerProvider
    ) {

        return new SessionServiceFactory(travelPassStoreProvider, displayPreferencesProvider, sessionManagerProvider);
    }

    public static SessionService newService(
            PassRefRepository store,
            UserLoginPreference displayPreferences,
            AppConfig sessionManager
    ) {

        return new SessionService(store, displayPreferences, sessionManager);
    }

    @Override
    public SessionService get() {

        // Providers are read left to right in constructor order; if one fails, the later ones are
        // not asked.
        return newService(travelPassStoreProvider.get(), displayPreferencesProvider.get(), sessionManagerProvider.get());
    }
}
