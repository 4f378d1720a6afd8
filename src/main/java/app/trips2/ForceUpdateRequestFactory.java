/*
 * Dagger factory for ContactUsAwsDataSource that passes a Context, an AppSync client, a
 * NetworkUtils and a CrashReporter to its constructor. get pulls one value from each provider in
 * that order and hands them to newRequest. newRequest is public and static, so it can also be
 * called directly with instances the caller already holds.
 */
package app.trips2;

import android.content.Context;

import app.analytics.CrashReporter;
import app.network.graphql.NetworkUtils;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ForceUpdateRequestFactory implements Factory<ContactUsAwsDataSource> {
    private final Provider<Context> contextProvider;
    private final Provider<AWSAppSyncClient> clientProvider;
    private final Provider<NetworkUtils> settingsProvider;
    /**
     * Supplies the CrashReporter, which becomes the fourth constructor argument.
     */
    private final Provider<CrashReporter> repositoryProvider;

    public ForceUpdateRequestFactory(Provider<Context> contextProvider, Provider<AWSAppSyncClient> clientProvider, Provider<NetworkUtils> appSettingsProvider, Provider<CrashReporter> crashReporterProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = appSettingsProvider;
        this.repositoryProvider = crashReporterProvider;
    }

    public static ForceUpdateRequestFactory create(Provider<Context> contextProvider, Provider<AWSAppSyncClient> clientProvider, Provider<NetworkUtils> appSettingsProvider, Provider<CrashReporter> crashReporterProvider) {
        return new ForceUpdateRequestFactory(contextProvider, clientProvider, appSettingsProvider, crashReporterProvider);
    }

    public static ContactUsAwsDataSource newRequest(Context context, AWSAppSyncClient client, NetworkUtils appSettings, CrashReporter crashReporter) {
        return new ContactUsAwsDataSource(context, client, appSettings, crashReporter);
    }

    @Override
    public ContactUsAwsDataSource get() {
        // Every call asks each provider again and builds a new data source. Whether the Context,
        // client and helpers are shared across calls depends only on how the providers are scoped.
        return newRequest(this.contextProvider.get(), this.clientProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
    }
}
