/*
 * Static setters that write three dependencies into fields of a GreenRoutesJobService, one field
 * per call with no checks; the method names do not follow the field types.
 */
package app.injection;

import app.preferences.SyncTimestamps;
import app.providers.DispatcherProvider;
import app.trips2.GreenRoutesRepository;

import nl.obrorex.eurail.service.GreenRoutesJobService;

public final class GreenRoutesJobServiceInjector {
    /**
     * Sets dispatcherProvider; the GreenRoutesRepository goes in through injectRouteStore.
     */
    public static void injectRouteRepository(GreenRoutesJobService service, DispatcherProvider dispatcherProvider) {
        service.dispatcherProvider = dispatcherProvider;
    }

    public static void injectRouteSource(GreenRoutesJobService service, SyncTimestamps syncPreferenceManager) {
        service.syncPreferenceManager = syncPreferenceManager;
    }

    public static void injectRouteStore(GreenRoutesJobService service, GreenRoutesRepository travelGuidesRepository) {
        service.travelGuidesRepository = travelGuidesRepository;
    }
}
