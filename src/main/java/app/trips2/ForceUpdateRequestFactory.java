package app.trips2;

import android.content.Context;

import app.analytics.CrashReporter;
import app.network.graphql.NetworkUtils;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import ac.a_2;
import ya.d_2;

/**
 * Builds a ContactUsAwsDataSource from four providers. The field names do not match the types they
 * hold, so go by the type parameters.
 */
public final class ForceUpdateRequestFactory implements d_2<ContactUsAwsDataSource> {
    private final a_2<Context> contextProvider;
    private final a_2<AWSAppSyncClient> clientProvider;
    private final a_2<NetworkUtils> settingsProvider;
    private final a_2<CrashReporter> repositoryProvider;

    public ForceUpdateRequestFactory(a_2<Context> contextProvider, a_2<AWSAppSyncClient> clientProvider, a_2<NetworkUtils> appSettingsProvider, a_2<CrashReporter> crashReporterProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = appSettingsProvider;
        this.repositoryProvider = crashReporterProvider;
    }

    public static ForceUpdateRequestFactory create(a_2<Context> contextProvider, a_2<AWSAppSyncClient> clientProvider, a_2<NetworkUtils> appSettingsProvider, a_2<CrashReporter> crashReporterProvider) {
        return new ForceUpdateRequestFactory(contextProvider, clientProvider, appSettingsProvider, crashReporterProvider);
    }

    /**
     * This is static, so a caller that already holds the four values can build the source without
     * any providers.
     */
    public static ContactUsAwsDataSource newRequest(Context context, AWSAppSyncClient client, NetworkUtils appSettings, CrashReporter crashReporter) {
        return new ContactUsAwsDataSource(context, client, appSettings, crashReporter);
    }

    @Override
    public ContactUsAwsDataSource get() {
        // Every provider is read on each call, so each get() builds a new data source. The
        // argument order must match newRequest.
        return newRequest(this.contextProvider.get(), this.clientProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
    }
}
