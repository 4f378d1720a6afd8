/*
 * Dagger factory that builds PassRepository objects from eleven dependencies. The constructor or
 * create stores one Provider per dependency. get() resolves all eleven in field order and passes
 * the results to newInstance, which calls the PassRepository constructor. The factory keeps no
 * other state, so nothing is cached between calls.
 */
package app.factory2;

import javax.inject.Provider;

import app.data.EurailApi;
import app.data.remote.DelegatingFavoriteRepository;
import app.di.factories.BarcodeImageStore;
import app.di.factories.ConfigParamsStore;
import app.di.factories.DeviceInfoStore;
import app.di.factories.PaperPassStore;
import app.di.factories.SecurityImageStore;
import app.factory.UserLoginPreference;
import app.network.graphql.NetworkUtils;
import login.config.AppConfig;

import dagger.internal.Factory;

/**
 * Produces PassRepository instances. Providers are kept unresolved, so each dependency is fetched
 * only when get() runs, not when the factory is built.
 */
public final class PassRepositoryFactory implements Factory<PassRepository> {
   /**
    * First argument everywhere, so get() resolves it first. If any provider's get() throws, the
    * providers after it are not called, because Java evaluates arguments left to right.
    */
   private final Provider<PaperPassStore> paperPassStore;
   /**
    * PassChangeTracker belongs to this package, and PassChangeTrackerFactory makes a new one on
    * each get().
    */
   private final Provider<PassChangeTracker> passChangeTracker;
   private final Provider<EurailApi> eurailApi;
   private final Provider<NetworkUtils> networkUtils;
   /**
    * The field name differs from the DelegatingFavoriteRepository type. Only the fifth position
    * matters for binding.
    */
   private final Provider<DelegatingFavoriteRepository> favouriteRepository;
   private final Provider<DeviceInfoStore> deviceInfoStore;
   private final Provider<ConfigParamsStore> configParamsStore;
   private final Provider<SecurityImageStore> securityImageStore;
   private final Provider<BarcodeImageStore> barcodeImageStore;
   /**
    * Imported from app.factory, where UserLoginPreferenceFactory builds a new one on each get().
    */
   private final Provider<UserLoginPreference> userLoginPreference;
   /**
    * The same AppConfig type that UserSessionManagerFactory takes under the name apiConfig.
    */
   private final Provider<AppConfig> appConfig;

   public PassRepositoryFactory(Provider<PaperPassStore> paperPassStore, Provider<PassChangeTracker> passChangeTracker, Provider<EurailApi> eurailApi, Provider<NetworkUtils> networkUtils, Provider<DelegatingFavoriteRepository> favouriteRepository, Provider<DeviceInfoStore> deviceInfoStore, Provider<ConfigParamsStore> configParamsStore, Provider<SecurityImageStore> securityImageStore, Provider<BarcodeImageStore> barcodeImageStore, Provider<UserLoginPreference> userLoginPreference, Provider<AppConfig> appConfig) {
      // All fields are final, so the set of providers is fixed for the life of the factory.
      this.paperPassStore = paperPassStore;
      this.passChangeTracker = passChangeTracker;
      this.eurailApi = eurailApi;
      this.networkUtils = networkUtils;
      this.favouriteRepository = favouriteRepository;
      this.deviceInfoStore = deviceInfoStore;
      this.configParamsStore = configParamsStore;
      this.securityImageStore = securityImageStore;
      this.barcodeImageStore = barcodeImageStore;
      this.userLoginPreference = userLoginPreference;
      this.appConfig = appConfig;
   }

   /**
    * Same as the constructor; kept as a static entry point for callers that build factories by
    * name.
    */
   public static PassRepositoryFactory create(Provider<PaperPassStore> paperPassStore, Provider<PassChangeTracker> passChangeTracker, Provider<EurailApi> eurailApi, Provider<NetworkUtils> networkUtils, Provider<DelegatingFavoriteRepository> favouriteRepository, Provider<DeviceInfoStore> deviceInfoStore, Provider<ConfigParamsStore> configParamsStore, Provider<SecurityImageStore> securityImageStore, Provider<BarcodeImageStore> barcodeImageStore, Provider<UserLoginPreference> userLoginPreference, Provider<AppConfig> appConfig) {
      // Each call returns a separate factory. Factories built from the same providers share those
      // providers and nothing else.
      return new PassRepositoryFactory(paperPassStore, passChangeTracker, eurailApi, networkUtils, favouriteRepository, deviceInfoStore, configParamsStore, securityImageStore, barcodeImageStore, userLoginPreference, appConfig);
   }

   /**
    * Bypasses the providers. The argument order must match the PassRepository constructor exactly,
    * because several parameters could be swapped without a compile error if types coincide.
    */
   public static PassRepository newInstance(PaperPassStore paperPassStore, PassChangeTracker passChangeTracker, EurailApi eurailApi, NetworkUtils networkUtils, DelegatingFavoriteRepository favouriteRepository, DeviceInfoStore deviceInfoStore, ConfigParamsStore configParamsStore, SecurityImageStore securityImageStore, BarcodeImageStore barcodeImageStore, UserLoginPreference userLoginPreference, AppConfig appConfig) {
      // Values reach the PassRepository constructor unchanged, and nothing here checks them.
      return new PassRepository(paperPassStore, passChangeTracker, eurailApi, networkUtils, favouriteRepository, deviceInfoStore, configParamsStore, securityImageStore, barcodeImageStore, userLoginPreference, appConfig);
   }

   /**
    * dagger.internal.Factory extends javax.inject.Provider, so this factory can be injected
    * wherever a Provider<PassRepository> is expected.
    */
   @Override
   public PassRepository get() {
      // Builds a new PassRepository on every call and reads every provider again each time.
      return newInstance(this.paperPassStore.get(), this.passChangeTracker.get(), this.eurailApi.get(), this.networkUtils.get(), this.favouriteRepository.get(), this.deviceInfoStore.get(), this.configParamsStore.get(), this.securityImageStore.get(), this.barcodeImageStore.get(), this.userLoginPreference.get(), this.appConfig.get());
   }
}
