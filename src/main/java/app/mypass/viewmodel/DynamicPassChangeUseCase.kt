/*
 * Combines a pass with its tracked dynamic changes into DynamicPassChangeDetails, and forwards
 * change requests to the tracker. observePassChanges reads the pass from the cache only and zips
 * it with the changes, so the result fails if either source fails.
 */
package app.mypass.viewmodel

import io.reactivex.Single
import app.factory2.PassChangeTracker
import app.factory2.PassRepository
import app.mypass.viewmodel.MyPassViewModel.DynamicPassChangeDetails
import app.pass.DynamicPassChanges
import app.pass.RailNetwork
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.ProductType
import nl.obrorex.eurail.data.source.models.hasMatchingValidity
import app.cache.CachePolicy

class DynamicPassChangeUseCase(
        private val dynamicPassChangeRepository: PassChangeTracker,
        private val passRepository: PassRepository
) {

    fun observePassChanges(passId: String): Single<DynamicPassChangeDetails> {
        return Single.zip(
                passRepository.getProductForLocale(passId, CachePolicy.CACHE_ONLY),
                dynamicPassChangeRepository.getChanges(passId),
                { pass, changes -> buildPassChanges(pass, changes) }
        )
    }

    fun applyPassChange(passId: String, dynamicPassChangeType: DynamicPassChangeType) {
        dynamicPassChangeRepository.adjustChanges(passId, dynamicPassChangeType)
    }

    private fun buildPassChanges(currentPass: Pass, passChanges: DynamicPassChanges): DynamicPassChangeDetails {
        // Each addition is reported only when it is positive, and otherwise becomes null. Travel
        // days also need a pass without matching validity, and inbound/outbound needs a GLOBAL
        // INTERRAIL pass. For example, additions 0, 2 and 1 on such a pass give (null, 2, 1).
        val validity = if (passChanges.validityPeriodAddition > 0) passChanges.validityPeriodAddition else null
        val travelDays = if (passChanges.pelsaVioAddition > 0 && !currentPass.hasMatchingValidity()) passChanges.pelsaVioAddition else null
        val isGlobalInterrail = currentPass.product.type == ProductType.GLOBAL && currentPass.brand == RailNetwork.INTERRAIL
        val inboundOutbound = if (passChanges.noInboundOutboundAddition > 0 && isGlobalInterrail) passChanges.noInboundOutboundAddition else null
        return DynamicPassChangeDetails(validity, travelDays, inboundOutbound)
    }
}
