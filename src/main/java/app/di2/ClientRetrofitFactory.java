/*
 * Builds a Retrofit for Dagger from a Retrofit.Builder and a Gson, each taken from its provider on
 * every get(). ServiceModule.provideClientRetrofit adds a converter for that Gson to the builder
 * and builds it.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ClientRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  public ClientRetrofitFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The module changes the builder in place, so whichever builder binding feeds this provider
    // decides the base URL and client.
    return provideClientRetrofit(builderProvider.get(), gsonProvider.get());
  }

  public static ClientRetrofitFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    return new ClientRetrofitFactory(builderProvider, gsonProvider);
  }

  public static Retrofit provideClientRetrofit(Retrofit.Builder builder, Gson gson) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideClientRetrofit(builder, gson));
  }
}
