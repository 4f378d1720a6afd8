/*
 * Supplies an AwsUserFetcher wrapped around the MyAccountAwsDataSource its provider yields. The
 * provider is read on every get(), so each call returns a new fetcher.
 */
package app.account2;

import javax.inject.Provider;
import app.trips2.MyAccountAwsDataSource;
import dagger.internal.Factory;

public final class AwsUserFetcherFactory implements Factory<AwsUserFetcher> {

  private final Provider<MyAccountAwsDataSource> provider;

  public AwsUserFetcherFactory(Provider<MyAccountAwsDataSource> provider) {
    this.provider = provider;
  }

  public static AwsUserFetcherFactory create(Provider<MyAccountAwsDataSource> provider) {
    return new AwsUserFetcherFactory(provider);
  }

  /**
   * Builds the fetcher from a data source already in hand, with no provider involved.
   */
  public static AwsUserFetcher provide(MyAccountAwsDataSource instance) {
    return new AwsUserFetcher(instance);
  }

  @Override
  public AwsUserFetcher get() {
    return provide(provider.get());
  }
}
