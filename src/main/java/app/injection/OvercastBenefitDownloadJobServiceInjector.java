/*
 * Static setters that write a BenefitsRepository, a SchedulerProvider and a SyncTimestamps into
 * the benefitRepository, schedulerProvider and syncPreferenceManager fields of an
 * OvercastBenefitDownloadJobService, each call overwriting one field with the argument as given,
 * null included.
 */
package app.injection;

import app.data.remote.BenefitsRepository;
import app.preferences.SyncTimestamps;

import app.scheduler.SchedulerProvider;
import nl.obrorex.eurail.service.OvercastBenefitDownloadJobService;

public final class OvercastBenefitDownloadJobServiceInjector {
    public static void injectBenefitRepository(OvercastBenefitDownloadJobService service, BenefitsRepository benefitRepository) {
        service.benefitRepository = benefitRepository;
    }

    public static void injectBenefitSource(OvercastBenefitDownloadJobService service, SchedulerProvider schedulerProvider) {
        service.schedulerProvider = schedulerProvider;
    }

    public static void injectBenefitStore(OvercastBenefitDownloadJobService service, SyncTimestamps syncPreferenceManager) {
        service.syncPreferenceManager = syncPreferenceManager;
    }
}
