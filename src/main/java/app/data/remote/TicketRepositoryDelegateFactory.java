package app.data.remote;

import ac.a_2;
import app.data.ContentApi;
import ya.d_2;

/**
 * Builds a TicketRepositoryDelegate around the ContentApi the provider returns.
 */
public final class TicketRepositoryDelegateFactory implements d_2<TicketRepositoryDelegate> {

    private final a_2<ContentApi> provider;

    public TicketRepositoryDelegateFactory(a_2<ContentApi> provider) {
        this.provider = provider;
    }

    public static TicketRepositoryDelegateFactory create(a_2<ContentApi> provider) {
        return new TicketRepositoryDelegateFactory(provider);
    }

    public static TicketRepositoryDelegate newInstance(ContentApi delegate) {
        return new TicketRepositoryDelegate(delegate);
    }

    @Override
    public TicketRepositoryDelegate get() {
        // Asks the provider on every call and wraps its result in a new delegate.
        return newInstance(this.provider.get());
    }

}
