/*
 * Static setters that write a StationRepositoryDelegate and a SchedulerProvider into the
 * forceUpdateRepository and schedulerProvider fields of a ForceUpdateJobService; each call
 * overwrites one field and does no validation.
 */
package app.injection;

import app.data.remote.StationRepositoryDelegate;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.service.ForceUpdateJobService;

public final class ForceUpdateJobServiceInjector {
    public static void injectUpdateRepository(ForceUpdateJobService service, StationRepositoryDelegate forceUpdateRepository) {
        service.forceUpdateRepository = forceUpdateRepository;
    }

    public static void injectUpdateSource(ForceUpdateJobService service, SchedulerProvider schedulerProvider) {
        service.schedulerProvider = schedulerProvider;
    }
}
