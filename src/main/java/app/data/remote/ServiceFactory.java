package app.data.remote;

import ac.a_2;
import app.trips2.ContactUsAwsDataSource;
import ya.d_2;

/**
 * Supplies an AwsRequestDelegate built from the provider's ContactUsAwsDataSource.
 */
public final class ServiceFactory implements d_2<AwsRequestDelegate> {

    private final a_2<ContactUsAwsDataSource> provider;

    public ServiceFactory(a_2<ContactUsAwsDataSource> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(a_2<ContactUsAwsDataSource> provider) {
        return new ServiceFactory(provider);
    }

    public static AwsRequestDelegate newInstance(ContactUsAwsDataSource service) {
        return new AwsRequestDelegate(service);
    }

    @Override
    public AwsRequestDelegate get() {
        // Creates a new instance on every call; nothing is cached here.
        return newInstance(this.provider.get());
    }

}
