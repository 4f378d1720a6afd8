/*
 * Dagger factory that builds an AwsFeedbackDelegate from an AccessListener obtained through a
 * Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.AccessListener;
import dagger.internal.Factory;

public final class ScheduleRepositoryFactory implements Factory<AwsFeedbackDelegate> {

    private final Provider<AccessListener> provider;

    public ScheduleRepositoryFactory(Provider<AccessListener> provider) {
        this.provider = provider;
    }

    public static ScheduleRepositoryFactory create(Provider<AccessListener> provider) {
        return new ScheduleRepositoryFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static AwsFeedbackDelegate newInstance(AccessListener delegate) {
        return new AwsFeedbackDelegate(delegate);
    }

    @Override
    public AwsFeedbackDelegate get() {
        // Resolves the provider on every call, so each get returns a new AwsFeedbackDelegate.
        return newInstance(this.provider.get());
    }

}
