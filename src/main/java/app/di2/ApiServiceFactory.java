/*
 * Yields an api.PassApi for Dagger by creating the interface from the Retrofit the provider
 * returns. That Retrofit's base URL and converters decide where and how calls are sent.
 */
package app.di2;

import api.PassApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<PassApi> {
  private final Provider<Retrofit> apiProvider;

  public ApiServiceFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PassApi get() {
    return provideApiService(apiProvider.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> apiProvider) {
    return new ApiServiceFactory(apiProvider);
  }

  public static PassApi provideApiService(Retrofit retrofit) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideApiService(retrofit));
  }
}
