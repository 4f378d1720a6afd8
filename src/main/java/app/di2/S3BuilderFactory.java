/*
 * Provides the Retrofit.Builder from ServiceModule.provideS3Builder: an RxJava2 call adapter, a
 * base URL from config.AppConfig.serverUrl and the OkHttpClient taken from the provider. No
 * converter is set here; the Retrofit factories add the Gson one.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class S3BuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> builderProvider;

  public S3BuilderFactory(Provider<OkHttpClient> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideS3Builder(builderProvider.get());
  }

  public static S3BuilderFactory create(Provider<OkHttpClient> builderProvider) {
    return new S3BuilderFactory(builderProvider);
  }

  public static Retrofit.Builder provideS3Builder(OkHttpClient client) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideS3Builder(client));
  }
}
