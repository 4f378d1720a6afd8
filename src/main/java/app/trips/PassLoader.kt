package app.trips

import ab.o_2
import ab.v_2
import app.cache.CachePolicy
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass

class PassLoader(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {
    
    /**
     * Looks up the product for each stored pass reference, CACHE_FIRST, and gathers the results
     * into one list.
     */
    fun loadAllPasses(): v_2<List<Pass>> {
        return passRefRepository.getAllPassRefs(AppSyncResponseFetchers.a)
            .w(emptyList())
            .C()
            .M { it }
            .F { passRef ->
                passRepository.getProductForLocale(passRef.passId, CachePolicy.CACHE_FIRST)
                    .C()
                    .X(o_2.z<Pass>())
            }
            .n0()
    }
}
