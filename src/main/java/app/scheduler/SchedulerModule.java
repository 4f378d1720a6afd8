/*
 * Supplies the app's SchedulerProvider as the shared AppSchedulerProvider instance.
 */
package app.scheduler;

public abstract class SchedulerModule {

    static SchedulerProvider provideSchedulerProvider() {
        return AppSchedulerProvider.getInstance();
    }
}
