package app.mypass.viewmodel;

import app.di.factories.BarcodeImageStore;
import app.di.factories.SecurityImageStore;
import app.trips.GetFullTripUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PelsaVioUseCase. passProvider supplies the SecurityImageStore,
 * settingsProvider the BarcodeImageStore, and analyticsProvider the GetFullTripUseCase.
 */
public final class SettingsPresenterFactory implements Factory<PelsaVioUseCase> {
    private final Provider<SecurityImageStore> passProvider;
    private final Provider<BarcodeImageStore> settingsProvider;
    private final Provider<GetFullTripUseCase> analyticsProvider;

    public SettingsPresenterFactory(Provider<SecurityImageStore> passProvider, Provider<BarcodeImageStore> settingsProvider, Provider<GetFullTripUseCase> analyticsProvider) {
        this.passProvider = passProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SettingsPresenterFactory create(Provider<SecurityImageStore> passProvider, Provider<BarcodeImageStore> settingsProvider, Provider<GetFullTripUseCase> analyticsProvider) {
        return new SettingsPresenterFactory(passProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Argument order is security store, barcode store, then trip use case, matching the
     * constructor. Each get() builds a new instance.
     */
    public static PelsaVioUseCase newInstance(SecurityImageStore securityImageStore, BarcodeImageStore settings, GetFullTripUseCase getFullTripUseCase) {
        return new PelsaVioUseCase(securityImageStore, settings, getFullTripUseCase);
    }

    @Override
    public PelsaVioUseCase get() {
        return newInstance(passProvider.get(), settingsProvider.get(), analyticsProvider.get());
    }
}
