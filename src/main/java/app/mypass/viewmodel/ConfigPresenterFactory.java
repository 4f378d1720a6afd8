/*
 * Dagger factory for DynamicPassChangeUseCase, built from a PassChangeTracker and a
 * PassRepository.
 */
package app.mypass.viewmodel;

import app.factory2.PassChangeTracker;
import app.factory2.PassRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigPresenterFactory implements Factory<DynamicPassChangeUseCase> {
    /**
     * Supplies the PassChangeTracker, which is passed as the constructor's first argument.
     */
    private final Provider<PassChangeTracker> configProvider;
    private final Provider<PassRepository> sessionProvider;

    public ConfigPresenterFactory(Provider<PassChangeTracker> configProvider, Provider<PassRepository> sessionProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ConfigPresenterFactory create(Provider<PassChangeTracker> configProvider, Provider<PassRepository> sessionProvider) {
        return new ConfigPresenterFactory(configProvider, sessionProvider);
    }

    @Override
    public DynamicPassChangeUseCase get() {
        // Each call reads both providers and builds a new use case, with the tracker first and the
        // repository second, matching the constructor.
        return newInstance(configProvider.get(), sessionProvider.get());
    }

    /**
     * Builds the use case directly, for callers that already hold the dependencies rather than
     * providers.
     */
    public static DynamicPassChangeUseCase newInstance(PassChangeTracker countryConfig, PassRepository sessionProvider) {
        return new DynamicPassChangeUseCase(countryConfig, sessionProvider);
    }

}
