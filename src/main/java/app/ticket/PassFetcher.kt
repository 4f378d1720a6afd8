package app.ticket

import io.reactivex.Single
import app.data.ProductSource
import app.scheduler.SchedulerProvider
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass
import app.cache.CachePolicy

/**
 * Helper class for fetching a {@link Pass} from a {@link ProductSource}
 */
class PassFetcher(
        private val passRepository: ProductSource,
        private val schedulerProvider: SchedulerProvider
) {

    fun getPass(passId: String, dataFetcher: CachePolicy): Single<Pass> =
        passRepository.getProductForLocale(passId, dataFetcher)

    /**
     * subscribeOn makes the repository work run on the io scheduler before this function resumes.
     */
    suspend fun getPassSuspend(passId: String, dataFetcher: CachePolicy): Pass =
        passRepository
            .getProductForLocale(passId, dataFetcher)
            .subscribeOn(schedulerProvider.io())
            .await()
}
