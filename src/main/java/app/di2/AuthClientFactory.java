/*
 * Provides the OkHttpClient built by ServiceModule.provideAuthClient, with an MPassInterceptor fed
 * by the provider's AutoTimeZoneSource and 100-second timeouts. Nothing here caches a client, so
 * each get() builds a new one.
 */
package app.di2;

import app.timezone.AutoTimeZoneSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class AuthClientFactory implements Factory<OkHttpClient> {
  private final Provider<AutoTimeZoneSource> storageProvider;

  public AuthClientFactory(Provider<AutoTimeZoneSource> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthClient(storageProvider.get());
  }

  public static AuthClientFactory create(Provider<AutoTimeZoneSource> storageProvider) {
    return new AuthClientFactory(storageProvider);
  }

  public static OkHttpClient provideAuthClient(AutoTimeZoneSource autoTimeZoneSource) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideAuthClient(autoTimeZoneSource));
  }
}
