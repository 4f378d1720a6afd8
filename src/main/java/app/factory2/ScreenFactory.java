package app.factory2;

import ac.a_2;

import app.data.EurailApi;
import app.data.remote.DelegatingFavoriteRepository;
import app.di.factories.BarcodeImageStore;
import app.di.factories.ConfigParamsStore;
import app.di.factories.DeviceInfoStore;
import app.di.factories.RenvaTiaStore;
import app.di.factories.SecurityImageStore;
import app.factory.UserLoginPreference;
import app.network.graphql.NetworkUtils;
import login.config.AppConfig;

import ya.d_2;

/**
 * Produces PassRepository instances. Providers are kept unresolved, so each dependency is fetched
 * only when get() runs, not when the factory is built.
 */
public final class ScreenFactory implements d_2<PassRepository> {
   private final a_2<RenvaTiaStore> renvaTiaStore;
   private final a_2<PassChangeTracker> passChangeTracker;
   private final a_2<EurailApi> eurailApi;
   private final a_2<NetworkUtils> networkUtils;
   private final a_2<DelegatingFavoriteRepository> favouriteRepository;
   private final a_2<DeviceInfoStore> deviceInfoStore;
   private final a_2<ConfigParamsStore> configParamsStore;
   private final a_2<SecurityImageStore> securityImageStore;
   private final a_2<BarcodeImageStore> barcodeImageStore;
   private final a_2<UserLoginPreference> userLoginPreference;
   private final a_2<AppConfig> appConfig;

   public ScreenFactory(a_2<RenvaTiaStore> renvaTiaStore, a_2<PassChangeTracker> passChangeTracker, a_2<EurailApi> eurailApi, a_2<NetworkUtils> networkUtils, a_2<DelegatingFavoriteRepository> favouriteRepository, a_2<DeviceInfoStore> deviceInfoStore, a_2<ConfigParamsStore> configParamsStore, a_2<SecurityImageStore> securityImageStore, a_2<BarcodeImageStore> barcodeImageStore, a_2<UserLoginPreference> userLoginPreference, a_2<AppConfig> appConfig) {
      this.renvaTiaStore = renvaTiaStore;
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
   public static ScreenFactory create(a_2<RenvaTiaStore> renvaTiaStore, a_2<PassChangeTracker> passChangeTracker, a_2<EurailApi> eurailApi, a_2<NetworkUtils> networkUtils, a_2<DelegatingFavoriteRepository> favouriteRepository, a_2<DeviceInfoStore> deviceInfoStore, a_2<ConfigParamsStore> configParamsStore, a_2<SecurityImageStore> securityImageStore, a_2<BarcodeImageStore> barcodeImageStore, a_2<UserLoginPreference> userLoginPreference, a_2<AppConfig> appConfig) {
      return new ScreenFactory(renvaTiaStore, passChangeTracker, eurailApi, networkUtils, favouriteRepository, deviceInfoStore, configParamsStore, securityImageStore, barcodeImageStore, userLoginPreference, appConfig);
   }

   /**
    * Bypasses the providers. The argument order must match the PassRepository constructor exactly,
    * because several parameters could be swapped without a compile error if types coincide.
    */
   public static PassRepository newInstance(RenvaTiaStore renvaTiaStore, PassChangeTracker passChangeTracker, EurailApi eurailApi, NetworkUtils networkUtils, DelegatingFavoriteRepository favouriteRepository, DeviceInfoStore deviceInfoStore, ConfigParamsStore configParamsStore, SecurityImageStore securityImageStore, BarcodeImageStore barcodeImageStore, UserLoginPreference userLoginPreference, AppConfig appConfig) {
      return new PassRepository(renvaTiaStore, passChangeTracker, eurailApi, networkUtils, favouriteRepository, deviceInfoStore, configParamsStore, securityImageStore, barcodeImageStore, userLoginPreference, appConfig);
   }

   @Override
   public PassRepository get() {
      // Builds a new PassRepository on every call and reads every provider again each time.
      return newInstance(this.renvaTiaStore.get(), this.passChangeTracker.get(), this.eurailApi.get(), this.networkUtils.get(), this.favouriteRepository.get(), this.deviceInfoStore.get(), this.configParamsStore.get(), this.securityImageStore.get(), this.barcodeImageStore.get(), this.userLoginPreference.get(), this.appConfig.get());
   }
}
