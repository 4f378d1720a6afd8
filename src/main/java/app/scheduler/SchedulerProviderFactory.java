/*
 * Dagger-style factory for SchedulerProvider: create() returns one factory held in a nested class
 * and built on first use, and each get() asks SchedulerModule, which hands back the
 * AppSchedulerProvider singleton.
 */
package app.scheduler;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {

    public static SchedulerProviderFactory create() {
        return SchedulerProviderFactory.SingletonHolder.INSTANCE;
    }

    public static SchedulerProvider provideSchedulerProvider() {
        // Dagger's checkNotNull throws NullPointerException if the module ever returns null.
        return Preconditions.checkNotNull(SchedulerModule.provideSchedulerProvider());
    }

    @Override
    public SchedulerProvider get() {
        return provideSchedulerProvider();
    }

    private static final class SingletonHolder {
        private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();
    }
}
