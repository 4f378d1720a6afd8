package app.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import app.model.booking.PassDetails
import app.trips2.OfferPassRepository
import fetcher.ResponseFetcher

class RenvaTiaRepository(
    private val awsDataSource: OfferPassRepository
) {
    /**
     * Saving calls createRenvaTia, so each save creates a pass.
     */
    fun saveRenvaTia(renvaTia: PassDetails): Completable = awsDataSource.createRenvaTia(renvaTia)

    fun deleteRenvaTia(passId: String): Completable = awsDataSource.deleteRenvaTia(passId)

    /**
     * The fetcher passes through unchanged; results come from OfferPassRepository.
     */
    fun getPaperPasses(responseFetcher: ResponseFetcher): Single<List<PassDetails>> = awsDataSource.getPaperPasses(responseFetcher)
}
