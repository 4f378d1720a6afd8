package app.di2;

import api.RenvaTiaScanApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TicketApiFactory implements Factory<RenvaTiaScanApi> {
  private final Provider<Retrofit> apiProvider;

  public TicketApiFactory(Provider<Retrofit> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RenvaTiaScanApi get() {
    return provideTicketApi(apiProvider.get());
  }

  public static TicketApiFactory create(Provider<Retrofit> apiProvider) {
    return new TicketApiFactory(apiProvider);
  }

  public static RenvaTiaScanApi provideTicketApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideTicketApi(retrofit));
  }
}
