/*
 * Dagger factory that builds MyAccountAwsDataSource from three providers: the AppSync client, the
 * CognitoAuthProvider held in localeProvider and the DispatcherProvider held in contextProvider.
 * get() reads all three and passes them to newInstance, which calls the constructor.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.auth.CognitoAuthProvider;
import app.providers.DispatcherProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * MyAccountAwsDataSource takes the client first, then the CognitoAuthProvider, then the
 * DispatcherProvider.
 */
public final class MyAccountAwsDataSourceFactory implements Factory<MyAccountAwsDataSource> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<CognitoAuthProvider> localeProvider;

  private final Provider<DispatcherProvider> contextProvider;

  public MyAccountAwsDataSourceFactory(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<CognitoAuthProvider> localeProvider, Provider<DispatcherProvider> contextProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.localeProvider = localeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyAccountAwsDataSource get() {
    // Providers are resolved in constructor order on every call, and each call yields a new
    // instance.
    return newInstance(appSyncClientProvider.get(), localeProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers without reading any of them.
   */
  public static MyAccountAwsDataSourceFactory create(
      Provider<AWSAppSyncClient> appSyncClientProvider, Provider<CognitoAuthProvider> localeProvider,
      Provider<DispatcherProvider> contextProvider) {
    return new MyAccountAwsDataSourceFactory(appSyncClientProvider, localeProvider, contextProvider);
  }

  /**
   * The parameter names follow the field names, but the types fix the order: client, then auth
   * provider, then dispatcher provider. Swapping the last two would not compile, because their
   * types differ.
   */
  public static MyAccountAwsDataSource newInstance(AWSAppSyncClient appSyncClient,
      CognitoAuthProvider localeProvider, DispatcherProvider contextProvider) {
    return new MyAccountAwsDataSource(appSyncClient, localeProvider, contextProvider);
  }
}
