/*
 * Static setters that write a PassRepository and a SchedulerProvider into the matching fields of a
 * GetConfigJobService, overwriting each field with the argument as given, null included.
 */
package app.injection;

import app.factory2.PassRepository;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.service.GetConfigJobService;

public final class GetConfigJobServiceInjector {
    public static void injectConfigRepository(GetConfigJobService service, PassRepository passRepository) {
        service.passRepository = passRepository;
    }

    public static void injectConfigSource(GetConfigJobService service, SchedulerProvider schedulerProvider) {
        service.schedulerProvider = schedulerProvider;
    }
}
