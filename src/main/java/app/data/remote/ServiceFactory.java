/*
 * Dagger factory that builds an AwsRequestDelegate from a ContactUsAwsDataSource obtained through
 * a Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.ContactUsAwsDataSource;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<AwsRequestDelegate> {

    private final Provider<ContactUsAwsDataSource> provider;

    public ServiceFactory(Provider<ContactUsAwsDataSource> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(Provider<ContactUsAwsDataSource> provider) {
        return new ServiceFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static AwsRequestDelegate newInstance(ContactUsAwsDataSource service) {
        return new AwsRequestDelegate(service);
    }

    @Override
    public AwsRequestDelegate get() {
        // Resolves the provider on every call, so each get returns a new AwsRequestDelegate.
        return newInstance(this.provider.get());
    }

}
