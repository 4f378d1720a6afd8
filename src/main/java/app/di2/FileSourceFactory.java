/*
 * Supplies a FileSource by passing the Retrofit instance from apiProvider to
 * ServiceModule.provideServiceApi on each get() call.
 */
package app.di2;

import app.pass.remote.FileSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FileSourceFactory implements Factory<FileSource> {
  private final Provider<Retrofit> apiProvider;

  public FileSourceFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FileSource get() {
    return provideServiceApi(apiProvider.get());
  }

  public static FileSourceFactory create(Provider<Retrofit> apiProvider) {
    return new FileSourceFactory(apiProvider);
  }

  public static FileSource provideServiceApi(Retrofit retrofit) {
    // A null result from provideServiceApi is rejected with a NullPointerException, so consumers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideServiceApi(retrofit));
  }
}
