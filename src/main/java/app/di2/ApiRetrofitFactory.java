/*
 * Builds a Retrofit for Dagger. get() pulls a Retrofit.Builder and a Gson from the two providers
 * and hands them to ServiceModule.provideApiRetrofit, which registers a Gson converter on that
 * builder and builds it.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  public ApiRetrofitFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideApiRetrofit(builderProvider.get(), gsonProvider.get());
  }

  public static ApiRetrofitFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider) {
    return new ApiRetrofitFactory(builderProvider, gsonProvider);
  }

  public static Retrofit provideApiRetrofit(Retrofit.Builder builder, Gson gson) {
    // Callers can use this static method to get the same value without a factory instance; a null
    // from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideApiRetrofit(builder, gson));
  }
}
