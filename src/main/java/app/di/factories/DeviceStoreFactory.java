/*
 * get() resolves the converter and the cipher and passes them to the static provide(), which
 * routes them through ProvidersModule.newChain and throws via
 * Preconditions.checkNotNullFromProvides if that returns null.
 */
package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.DeviceModelConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a PaperDeviceStore, exposed as DeviceStore, from a DeviceModelConverter and a
 * StringCipher. Both providers are resolved on every get(), so no instance is reused.
 */
public final class DeviceStoreFactory implements Factory<DeviceStore> {
  /**
   * The converter input; its pairing with cacheProvider must stay in the same order as provide()'s
   * parameters, converter first and cipher second.
   */
  private final Provider<DeviceModelConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public DeviceStoreFactory(
      Provider<DeviceModelConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static DeviceStoreFactory create(
      Provider<DeviceModelConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new DeviceStoreFactory(dependencyProvider, cacheProvider);
  }

  /**
   * Callers that already hold a converter and a cipher can call this directly and skip the
   * providers. A new store is built on every call.
   */
  public static DeviceStore provide(
      DeviceModelConverter deviceModelConverter,
      StringCipher stringCipher
  ) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newChain(deviceModelConverter, stringCipher));
  }

  @Override
  public DeviceStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
