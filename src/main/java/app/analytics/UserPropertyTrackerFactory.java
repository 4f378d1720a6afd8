/*
 * The three providers are read inside get(), not at construction, so each tracker takes whatever
 * the providers yield at that moment.
 */
package app.analytics;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Creates UserPropertyTracker with no arguments and then injects its context, ProviderPreferences
 * and AppConfig. Each get() yields a separate instance.
 */
public final class UserPropertyTrackerFactory implements dagger.internal.Factory<UserPropertyTracker> {
    /**
     * Yields the Context handed to injectContext.
     */
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Yields the ProviderPreferences handed to injectStore.
     */
    private final javax.inject.Provider<ProviderPreferences> storeProvider;
    /**
     * Yields the AppConfig handed to injectConfig.
     */
    private final javax.inject.Provider<AppConfig> configProvider;

    public UserPropertyTrackerFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<ProviderPreferences> provider2, javax.inject.Provider<AppConfig> provider3) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = provider3;
    }

    public static UserPropertyTrackerFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<ProviderPreferences> provider2, javax.inject.Provider<AppConfig> provider3) {
        return new UserPropertyTrackerFactory(provider, provider2, provider3);
    }

    /**
     * Returns a tracker with nothing injected yet; get() is what completes it with the three
     * injections.
     */
    public static UserPropertyTracker newInstance() {
        return new UserPropertyTracker();
    }

    @Override
    public UserPropertyTracker get() {
        UserPropertyTracker tracker = newInstance();
        // Each injector call gets a fresh value from its provider, and all three calls act on the
        // same tracker. That tracker is returned only after all three dependencies are set.
        UserPropertyTrackerInjector.injectContext(tracker, this.contextProvider.get());
        UserPropertyTrackerInjector.injectStore(tracker, this.storeProvider.get());
        UserPropertyTrackerInjector.injectConfig(tracker, this.configProvider.get());
        return tracker;
    }
}
