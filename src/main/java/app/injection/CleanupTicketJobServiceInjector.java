/*
 * Static setter that writes a PassImageCleaner straight into the cleanUnusedTicketImagesUseCase
 * field of a CleanupTicketJobService, storing null as given.
 */
package app.injection;

import app.passes.cleanup.PassImageCleaner;

import nl.obrorex.eurail.service.CleanupTicketJobService;

public final class CleanupTicketJobServiceInjector {
    public static void injectTicketRepository(CleanupTicketJobService service, PassImageCleaner cleanUnusedTicketImagesUseCase) {
        service.cleanUnusedTicketImagesUseCase = cleanUnusedTicketImagesUseCase;
    }
}
