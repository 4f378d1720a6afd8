/*
 * Supplies the DeviceKeyApi that ServiceModule.providePassApi creates from the Retrofit instance
 * in apiProvider, once for each get() call.
 */
package app.di2;

import api.DeviceKeyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DeviceKeyApiFactory implements Factory<DeviceKeyApi> {
  private final Provider<Retrofit> apiProvider;

  public DeviceKeyApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceKeyApi get() {
    return providePassApi(apiProvider.get());
  }

  public static DeviceKeyApiFactory create(Provider<Retrofit> apiProvider) {
    return new DeviceKeyApiFactory(apiProvider);
  }

  public static DeviceKeyApi providePassApi(Retrofit retrofit) {
    // A null from providePassApi is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.providePassApi(retrofit));
  }
}
