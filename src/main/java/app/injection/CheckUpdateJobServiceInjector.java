/*
 * Static setters that write dependencies straight into the fields of a CheckUpdateJobService, one
 * field per call, with no null check, so whatever is passed, null included, is stored as given.
 */
package app.injection;

import app.data.remote.ProductListDelegate;
import app.preferences.SyncTimestamps;

import login.config.AppConfig;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.service.CheckUpdateJobService;

public final class CheckUpdateJobServiceInjector {
    public static void injectUpdateRepository(CheckUpdateJobService service, ProductListDelegate checkUpdateRepository) {
        service.checkUpdateRepository = checkUpdateRepository;
    }

    public static void injectUpdateSource(CheckUpdateJobService service, SchedulerProvider schedulerProvider) {
        service.schedulerProvider = schedulerProvider;
    }

    public static void injectUpdateStore(CheckUpdateJobService service, SyncTimestamps syncPreferenceManager) {
        service.syncPreferenceManager = syncPreferenceManager;
    }

    /**
     * Stores the AppConfig in variantConfigs; nothing here notifies anything, whatever the method
     * name says.
     */
    public static void injectUpdateNotifier(CheckUpdateJobService service, AppConfig variantConfigs) {
        service.variantConfigs = variantConfigs;
    }
}
