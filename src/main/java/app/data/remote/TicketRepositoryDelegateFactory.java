/*
 * Dagger factory that builds a TicketRepositoryDelegate around a ContentApi obtained through a
 * Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.ContentApi;
import dagger.internal.Factory;

public final class TicketRepositoryDelegateFactory implements Factory<TicketRepositoryDelegate> {

    private final Provider<ContentApi> provider;

    public TicketRepositoryDelegateFactory(Provider<ContentApi> provider) {
        this.provider = provider;
    }

    public static TicketRepositoryDelegateFactory create(Provider<ContentApi> provider) {
        return new TicketRepositoryDelegateFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static TicketRepositoryDelegate newInstance(ContentApi delegate) {
        return new TicketRepositoryDelegate(delegate);
    }

    @Override
    public TicketRepositoryDelegate get() {
        // Resolves the provider on every call, so each get returns a new delegate.
        return newInstance(this.provider.get());
    }

}
