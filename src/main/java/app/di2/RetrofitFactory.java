/*
 * Builds the Retrofit made by ServiceModule.provideRetrofit. get() takes a Retrofit.Builder, then
 * a Gson, from its providers; the module adds a converter for that Gson to the builder and calls
 * build(), which needs the base URL the builder was given.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(builderProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory(builderProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(Retrofit.Builder defaultBuilder, Gson gson) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideRetrofit(defaultBuilder, gson));
  }
}
