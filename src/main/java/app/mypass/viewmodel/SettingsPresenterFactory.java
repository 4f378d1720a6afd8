/*
 * Dagger factory that builds GetTravelDaysUseCase from a SecurityImageStore, a BarcodeImageStore
 * and a TripLoader, each read from its own provider.
 */
package app.mypass.viewmodel;

import app.di.factories.BarcodeImageStore;
import app.di.factories.SecurityImageStore;
import app.trips.TripLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for GetTravelDaysUseCase. passProvider supplies the SecurityImageStore,
 * settingsProvider the BarcodeImageStore, and analyticsProvider the GetFullTripUseCase.
 */
public final class SettingsPresenterFactory implements Factory<GetTravelDaysUseCase> {
    private final Provider<SecurityImageStore> passProvider;
    private final Provider<BarcodeImageStore> settingsProvider;
    /**
     * Supplies a TripLoader, which newInstance passes as the constructor's third argument.
     */
    private final Provider<TripLoader> analyticsProvider;

    public SettingsPresenterFactory(Provider<SecurityImageStore> passProvider, Provider<BarcodeImageStore> settingsProvider, Provider<TripLoader> analyticsProvider) {
        this.passProvider = passProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SettingsPresenterFactory create(Provider<SecurityImageStore> passProvider, Provider<BarcodeImageStore> settingsProvider, Provider<TripLoader> analyticsProvider) {
        return new SettingsPresenterFactory(passProvider, settingsProvider, analyticsProvider);
    }

    /**
     * The argument order follows the constructor: security image store, then barcode image store,
     * then trip loader.
     */
    public static GetTravelDaysUseCase newInstance(SecurityImageStore securityImageStore, BarcodeImageStore settings, TripLoader getFullTripUseCase) {
        return new GetTravelDaysUseCase(securityImageStore, settings, getFullTripUseCase);
    }

    @Override
    public GetTravelDaysUseCase get() {
        // Every call reads each provider again and returns a new use case; this factory caches no
        // instance.
        return newInstance(passProvider.get(), settingsProvider.get(), analyticsProvider.get());
    }
}
