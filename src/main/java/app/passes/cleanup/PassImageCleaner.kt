/*
 * Deletes stored security and barcode images that no assigned ticket of the cached passes still
 * refers to. cleanUnusedImages reads passes with a cache-only policy, then runs the security
 * cleanup followed by the barcode cleanup. It logs both stores' key counts before starting and
 * again after completion. Each cleanup is a Completable that does its work only when subscribed.
 */
package app.passes.cleanup

import app.cache.CachePolicy
import app.di.factories.BarcodeImageStore
import app.di.factories.ImageKey
import app.di.factories.SecurityImageStore
import app.scheduler.SchedulerProvider
import app.ticket.GetPassesUseCase
import app.ui2.Logger
import io.reactivex.Completable
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.hasAssignedTickets
import nl.obrorex.eurail.data.source.models.isAssigned

class PassImageCleaner(
        private val getPassesUseCase: GetPassesUseCase,
        private val securityImageStorage: SecurityImageStore,
        private val barcodeImageStorage: BarcodeImageStore,
        private val schedulerProvider: SchedulerProvider
) {

    /**
     * fromAction defers the scan and deletes until subscription, so building the chain in
     * buildCleanup touches no storage.
     */
    private fun buildBarcodeCleanup(passes: List<Pass>): Completable {
        return Completable.fromAction { removeUnusedBarcodes(passes) }
    }

    /**
     * A stored key survives only if it equals getFullKey() of an ImageKey made from pass id,
     * ticket id and barcode version of an assigned ticket. Keys of unassigned tickets are deleted,
     * as are keys of passes without assigned tickets. With an empty pass list every stored barcode
     * is deleted.
     */
    private fun removeUnusedBarcodes(passes: List<Pass>) {
        val allBarcodes = barcodeImageStorage.getAllKeys()
        val usedBarcodes = passes.filter { it.hasAssignedTickets() }
                .flatMap { pass ->
                    pass.tickets.filter { it.isAssigned() && it.barcodeImageInfo != null }
                            .map { ImageKey(pass.passId, it.ticketId, it.barcodeImageInfo!!.version) }
                }

        // Each stored key is compared against every used key, so 50 stored and 20 used keys cost
        // up to 1000 comparisons.
        allBarcodes.filter { barcode -> usedBarcodes.none { it.getFullKey() == barcode } }
                .forEach { unusedBarcode -> barcodeImageStorage.deleteKey(unusedBarcode) }
    }

    private fun buildSecurityCleanup(passes: List<Pass>): Completable {
        return Completable.fromAction { removeUnusedSecurityImages(passes) }
    }

    /**
     * Same rule as removeUnusedBarcodes, applied to security image versions and the security
     * store.
     */
    private fun removeUnusedSecurityImages(passes: List<Pass>) {
        val allSecurityImages = securityImageStorage.getAllKeys()
        val usedSecurityImages = passes.filter { it.hasAssignedTickets() }
                .flatMap { pass ->
                    pass.tickets.filter { it.isAssigned() && it.securityImageInfo != null }
                            .map { ImageKey(pass.passId, it.ticketId, it.securityImageInfo!!.version) }
                }

        allSecurityImages.filter { securityImage -> usedSecurityImages.none { it.getFullKey() == securityImage } }
                .forEach { unusedSecurityImage -> securityImageStorage.deleteKey(unusedSecurityImage) }
    }

    /**
     * andThen starts the barcode cleanup only after the security cleanup completes; an error there
     * skips barcode deletion.
     */
    private fun buildCleanup(passes: List<Pass>) = buildSecurityCleanup(passes).andThen(buildBarcodeCleanup(passes))

    private fun logStorageSizes() {
        Logger.verbose("Security images: ${securityImageStorage.countKeys()} barcode images: ${barcodeImageStorage.countKeys()}")
    }

    /**
     * doOnComplete fires only when both cleanups finish, so a failure leaves just the first count
     * logged.
     */
    fun cleanUnusedImages(): Completable {
        Logger.verbose("Security images: ${securityImageStorage.countKeys()} barcode images: ${barcodeImageStorage.countKeys()}")
        return getPassesUseCase.execute(CachePolicy.CACHE_ONLY)
                .flatMapCompletable { passes -> buildCleanup(passes) }
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .doOnComplete { logStorageSizes() }
    }
}
