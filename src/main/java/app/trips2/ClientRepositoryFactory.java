/*
 * A Dagger factory that builds a new BookingAwsDataSource on every get call, passing it the
 * current values of its three providers.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.auth.CognitoAuthProvider;
import app.providers.DispatcherProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class ClientRepositoryFactory implements Factory<BookingAwsDataSource> {
  private final Provider<DispatcherProvider> contextProvider;

  private final Provider<CognitoAuthProvider> localeProvider;

  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  public ClientRepositoryFactory(Provider<DispatcherProvider> contextProvider,
      Provider<CognitoAuthProvider> localeProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.appSyncClientProvider = appSyncClientProvider;
  }

  @Override
  public BookingAwsDataSource get() {
    // Every call queries all three providers, so whether instances are shared depends on those
    // providers, not on this class.
    return newInstance(contextProvider.get(), localeProvider.get(), appSyncClientProvider.get());
  }

  public static ClientRepositoryFactory create(Provider<DispatcherProvider> contextProvider,
      Provider<CognitoAuthProvider> localeProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider) {
    return new ClientRepositoryFactory(contextProvider, localeProvider, appSyncClientProvider);
  }

  /**
   * The three dependencies go straight into the constructor, unlike the field-injected
   * repositories.
   */
  public static BookingAwsDataSource newInstance(DispatcherProvider contextProvider,
      CognitoAuthProvider localeProvider, AWSAppSyncClient appSyncClient) {
    return new BookingAwsDataSource(contextProvider, localeProvider, appSyncClient);
  }
}
