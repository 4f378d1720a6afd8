/*
 * Dagger factory for EycaApi: get() asks its provider for a Retrofit and passes it to
 * provideCommerceApi, which calls Retrofit.create on the EycaApi interface.
 */
package app.di2;

import api.EycaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates an EycaApi from whichever Retrofit is bound; that Retrofit decides the base URL.
 */
public final class CommerceApiFactory implements Factory<EycaApi> {
  private final Provider<Retrofit> apiProvider;

  public CommerceApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EycaApi get() {
    return provideCommerceApi(apiProvider.get());
  }

  public static CommerceApiFactory create(Provider<Retrofit> apiProvider) {
    return new CommerceApiFactory(apiProvider);
  }

  public static EycaApi provideCommerceApi(Retrofit retrofit) {
    // A null from ServiceModule.provideCommerceApi fails here with a NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideCommerceApi(retrofit));
  }
}
