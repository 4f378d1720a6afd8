/*
 * Provides the OkHttpClient from ServiceModule.provideClient: 20-second connect, read and write
 * timeouts, and an AppSyncInterceptor built from the AutoTimeZoneSource the provider returns.
 * get() resolves the source and builds a fresh client each time.
 */
package app.di2;

import app.timezone.AutoTimeZoneSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {
  private final Provider<AutoTimeZoneSource> storageProvider;

  public ClientFactory(Provider<AutoTimeZoneSource> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(storageProvider.get());
  }

  public static ClientFactory create(Provider<AutoTimeZoneSource> storageProvider) {
    return new ClientFactory(storageProvider);
  }

  public static OkHttpClient provideClient(AutoTimeZoneSource autoTimeZoneSource) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideClient(autoTimeZoneSource));
  }
}
