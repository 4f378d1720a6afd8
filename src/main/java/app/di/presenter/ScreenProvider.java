/*
 * Dagger factory for FaqFetcher: get() pulls a TicketRepositoryDelegate from the stored provider
 * and hands it to the static provide(), which constructs the fetcher.
 */
package app.di.presenter;

import javax.inject.Provider;
import app.data.remote.TicketRepositoryDelegate;
import dagger.internal.Factory;

public final class ScreenProvider implements Factory<FaqFetcher> {

  private final Provider<TicketRepositoryDelegate> source;

  public ScreenProvider(Provider<TicketRepositoryDelegate> source) {
    this.source = source;
  }

  public static ScreenProvider create(Provider<TicketRepositoryDelegate> source) {
    return new ScreenProvider(source);
  }

  public static FaqFetcher provide(TicketRepositoryDelegate source) {
    return new FaqFetcher(source);
  }

  @Override
  public FaqFetcher get() {
    // A new FaqFetcher is built on every call; nothing is cached here.
    return provide(source.get());
  }
}
