package app.di.factories;

import ac.a_2;
import app.crypto.StringCipher;
import app.serialization.DeviceModelConverter;
import ya.d_2;
import ya.h_2;

/**
 * Builds a PaperDeviceStore, exposed as DeviceStore, from a DeviceModelConverter and a
 * StringCipher. Both providers are resolved on every get(), so no instance is reused.
 */
public final class ChainFactory implements d_2<DeviceStore> {
  private final a_2<DeviceModelConverter> dependencyProvider;
  private final a_2<StringCipher> cacheProvider;

  public ChainFactory(
      a_2<DeviceModelConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ChainFactory create(
      a_2<DeviceModelConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    return new ChainFactory(dependencyProvider, cacheProvider);
  }

  public static DeviceStore provide(
      DeviceModelConverter deviceModelConverter,
      StringCipher stringCipher
  ) {
    return h_2.e(ProvidersModule.newChain(deviceModelConverter, stringCipher));
  }

  @Override
  public DeviceStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
