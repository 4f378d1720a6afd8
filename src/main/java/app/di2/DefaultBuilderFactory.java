/*
 * Provides a Retrofit.Builder from ServiceModule.provideDefaultBuilder, which delegates to
 * provideS3Builder, so it gets the same call adapter, base URL and client handling as
 * S3BuilderFactory. Each get() takes a client from the provider and returns a new builder.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DefaultBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> builderProvider;

  public DefaultBuilderFactory(Provider<OkHttpClient> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideDefaultBuilder(builderProvider.get());
  }

  public static DefaultBuilderFactory create(Provider<OkHttpClient> builderProvider) {
    return new DefaultBuilderFactory(builderProvider);
  }

  public static Retrofit.Builder provideDefaultBuilder(OkHttpClient client) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideDefaultBuilder(client));
  }
}
