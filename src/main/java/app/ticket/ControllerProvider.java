/*
 * Supplies a Controller built from a device info store, a config params store and a date provider,
 * each fetched from its own Provider when get() runs. newInstance wraps the three Providers, while
 * createController builds from values that are already resolved.
 */
package app.ticket;

import javax.inject.Provider;

import app.di.factories.ConfigParamsStore;

import app.di.factories.DeviceInfoStore;

import app.date.DateProvider;

import dagger.internal.Factory;

public final class ControllerProvider implements Factory<Controller> {
  private final Provider<DeviceInfoStore> modelProvider;

  private final Provider<ConfigParamsStore> storeProvider;

  private final Provider<DateProvider> helperProvider;

  public ControllerProvider(Provider<DeviceInfoStore> modelProvider,
      Provider<ConfigParamsStore> storeProvider, Provider<DateProvider> helperProvider) {
    this.modelProvider = modelProvider;
    this.storeProvider = storeProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Controller get() {
    // Providers are resolved in the order model, store, helper, and a new Controller is made on
    // every call.
    return createController(modelProvider.get(), storeProvider.get(), helperProvider.get());
  }

  public static ControllerProvider newInstance(Provider<DeviceInfoStore> modelProvider,
      Provider<ConfigParamsStore> storeProvider, Provider<DateProvider> helperProvider) {
    return new ControllerProvider(modelProvider, storeProvider, helperProvider);
  }

  public static Controller createController(DeviceInfoStore model, ConfigParamsStore store,
      DateProvider helper) {
    return new Controller(model, store, helper);
  }
}
