/*
 * Yields a JourneyShareApi for Dagger: get() takes a Retrofit from its provider, and
 * ServiceModule.provideOrderApi creates the interface from it, so requests go to that Retrofit's
 * base URL.
 */
package app.di2;

import api.JourneyShareApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class OrderApiFactory implements Factory<JourneyShareApi> {
  private final Provider<Retrofit> apiProvider;

  public OrderApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JourneyShareApi get() {
    return provideOrderApi(apiProvider.get());
  }

  public static OrderApiFactory create(Provider<Retrofit> apiProvider) {
    return new OrderApiFactory(apiProvider);
  }

  public static JourneyShareApi provideOrderApi(Retrofit retrofit) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideOrderApi(retrofit));
  }
}
