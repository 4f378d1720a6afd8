package app.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import app.model.booking.PassDetails
import app.trips2.RenvaTiaRepository as OfferPassRepository
import com.apollographql.apollo.fetcher.ResponseFetcher

class RenvaTiaRepository(
    private val awsDataSource: OfferPassRepository
) {
    /**
     * Saving calls createRenvaTia, so each save creates a pass.
     */
    fun saveRenvaTia(renvaTia: PassDetails): Completable = awsDataSource.addRenvaTia(renvaTia)

    fun deleteRenvaTia(passId: String): Completable = awsDataSource.deletePassRef(passId)

    /**
     * The fetcher passes through unchanged; results come from OfferPassRepository.
     */
    fun getPaperPasses(responseFetcher: ResponseFetcher): Single<List<PassDetails>> = awsDataSource.getPaperPasses(responseFetcher)
}
