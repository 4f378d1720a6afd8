/*
 * Dagger factory that hands out SyncTimestamps for injection: each get() reads the Context
 * provider at that moment and builds a new SyncTimestamps with it.
 */
package app.preferences;

import javax.inject.Provider;
import android.content.Context;
import dagger.internal.Factory;

/**
 * Creates {@link SyncTimestamps} instances from the provided {@link Context}.
 */
public final class SyncTimestampsFactory implements Factory<SyncTimestamps> {
    private final Provider<Context> contextProvider;
    public SyncTimestampsFactory(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    public static SyncTimestampsFactory create(Provider<Context> contextProvider)
    {
        return new SyncTimestampsFactory(contextProvider);
    }

    /**
     * Static path that builds one from a context the caller already holds, without a provider;
     * get() also goes through it.
     */
    public static SyncTimestamps newInstance(Context context) {
        return new SyncTimestamps(context);
    }

    @Override
    public SyncTimestamps get() {
        return newInstance(contextProvider.get());
    }
}
