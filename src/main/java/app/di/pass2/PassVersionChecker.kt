/*
 * Decides which pass documents need a new acceptance by comparing the page versions stored on each
 * pass with the current ones. checkUpdateNeeded reads both current versions from the providers,
 * then loads the passes from cache only and hands both to computeUpdateNeeded. Only passes that
 * the expiry check reports as not expired are counted.
 */
package app.di.pass2

import app.cache.CachePolicy
import app.passfilter.PassNotExpiredCheck
import app.ticket.GetPassesUseCase
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import nl.obrorex.eurail.data.source.models.Pass

class PassVersionChecker(
    private val getPassesUseCase: GetPassesUseCase,
    private val getTcPassPageUseCase: TcVersionProvider,
    private val getPpPassPageUseCase: PpVersionProvider,
    private val checkUpdatePolicy: PassNotExpiredCheck
) {

    enum class UpdateNeeded { TC, PP, TC_PP, NOT_NEEDED }

    // Compares the page versions accepted on the relevant passes with the current ones
    private fun List<Pass>.computeUpdateNeeded(
        tcVersion: Int,
        ppVersion: Int
    ): UpdateNeeded {
        // An empty list, or one with only expired passes, gives NOT_NEEDED.
        val passesRequiringUpdate = filter { checkUpdatePolicy.isNotExpired(it) }

        val tcUpdateNeeded = passesRequiringUpdate.any { pass -> pass.tcVersionAccepted < tcVersion }
        val ppUpdateNeeded = passesRequiringUpdate.any { pass -> pass.ppVersionAccepted < ppVersion }

        // For example, accepted tc 2 and pp 3 against current 3 and 3 gives TC.
        if (tcUpdateNeeded && ppUpdateNeeded) return UpdateNeeded.TC_PP
        if (tcUpdateNeeded) return UpdateNeeded.TC
        if (ppUpdateNeeded) return UpdateNeeded.PP
        return UpdateNeeded.NOT_NEEDED
    }

    /**
     * Zip emits once both versions arrive; each provider falls back to a bundled version on error.
     */
    fun checkUpdateNeeded(): Single<UpdateNeeded> =
        Single.zip(
            getTcPassPageUseCase.getTcVersion(),
            getPpPassPageUseCase.getPpVersion(),
            BiFunction { tcVersion: Int, ppVersion: Int -> Pair(tcVersion, ppVersion) }
        )
            .flatMap { versions ->
                getPassesUseCase.execute(CachePolicy.CACHE_ONLY)
                    .map { passes -> passes.computeUpdateNeeded(versions.first, versions.second) }
            }
}
