/*
 * Saves, deletes and lists paper passes by forwarding each call to the trips2 PaperPassRepository,
 * which is imported as OfferPassRepository because it has the same name as this class.
 */
package app.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import app.model.booking.PassDetails
import app.trips2.PaperPassRepository as OfferPassRepository
import com.apollographql.apollo.fetcher.ResponseFetcher

class PaperPassRepository(
    private val awsDataSource: OfferPassRepository
) {
    /**
     * Saving calls createRenvaTia, so each save creates a pass.
     */
    fun savePaperPass(paperPass: PassDetails): Completable = awsDataSource.addPaperPass(paperPass)

    /**
     * Removal goes by pass id through deletePassRef, and the resulting Completable is returned
     * untouched.
     */
    fun deletePaperPass(passId: String): Completable = awsDataSource.deletePassRef(passId)

    fun getPaperPasses(responseFetcher: ResponseFetcher): Single<List<PassDetails>> = awsDataSource.getPaperPasses(responseFetcher)
}
