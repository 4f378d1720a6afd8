/*
 * Supplies a Retrofit.Builder to Dagger. Each get() takes an OkHttpClient from the provider and
 * passes it to ServiceModule.provideApiBuilder, so the builder gets the API base URL and that
 * client.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> builderProvider;

  public ApiBuilderFactory(Provider<OkHttpClient> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideApiBuilder(builderProvider.get());
  }

  public static ApiBuilderFactory create(Provider<OkHttpClient> builderProvider) {
    return new ApiBuilderFactory(builderProvider);
  }

  public static Retrofit.Builder provideApiBuilder(OkHttpClient client) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideApiBuilder(client));
  }
}
