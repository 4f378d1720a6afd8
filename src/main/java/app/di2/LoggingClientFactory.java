/*
 * Provides the OkHttpClient from ServiceModule.provideLoggingClient: connection retry on, an
 * MPassInterceptor fed by the provider's AutoTimeZoneSource, then an HttpLoggingInterceptor at
 * level NONE, all with OkHttp's default timeouts. Each get() builds a new client.
 */
package app.di2;

import app.timezone.AutoTimeZoneSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class LoggingClientFactory implements Factory<OkHttpClient> {
  private final Provider<AutoTimeZoneSource> storageProvider;

  public LoggingClientFactory(Provider<AutoTimeZoneSource> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideLoggingClient(storageProvider.get());
  }

  public static LoggingClientFactory create(Provider<AutoTimeZoneSource> storageProvider) {
    return new LoggingClientFactory(storageProvider);
  }

  public static OkHttpClient provideLoggingClient(AutoTimeZoneSource autoTimeZoneSource) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideLoggingClient(autoTimeZoneSource));
  }
}
