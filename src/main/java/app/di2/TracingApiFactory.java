/*
 * Provides app.pass4.PassApi, not the api.PassApi used by ApiServiceFactory: get() takes a
 * Retrofit from its provider, and ServiceModule.provideTracingApi creates the interface from it.
 */
package app.di2;

import app.pass4.PassApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TracingApiFactory implements Factory<PassApi> {
  private final Provider<Retrofit> apiProvider;

  public TracingApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PassApi get() {
    return provideTracingApi(apiProvider.get());
  }

  public static TracingApiFactory create(Provider<Retrofit> apiProvider) {
    return new TracingApiFactory(apiProvider);
  }

  public static PassApi provideTracingApi(Retrofit retrofit) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideTracingApi(retrofit));
  }
}
