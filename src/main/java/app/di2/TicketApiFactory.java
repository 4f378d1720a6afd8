/*
 * Yields a PaperPassScanApi for Dagger: get() takes a Retrofit from its provider, and
 * ServiceModule.provideTicketApi builds the interface from it with Retrofit.create, so that
 * Retrofit's base URL, converter and call adapter shape every request.
 */
package app.di2;

import api.PaperPassScanApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TicketApiFactory implements Factory<PaperPassScanApi> {
  private final Provider<Retrofit> apiProvider;

  public TicketApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaperPassScanApi get() {
    return provideTicketApi(apiProvider.get());
  }

  public static TicketApiFactory create(Provider<Retrofit> apiProvider) {
    return new TicketApiFactory(apiProvider);
  }

  public static PaperPassScanApi provideTicketApi(Retrofit retrofit) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideTicketApi(retrofit));
  }
}
