/*
 * Implements BenefitsSource on top of an OvercastBenefitRepository. Every call is handed straight
 * to that repository, and its Rx Single or Completable is returned as is, with no caching or
 * mapping here. The class is open so that it can be subclassed.
 */
package app.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import app.data.BenefitsSource
import app.trips2.OvercastBenefitRepository
import benefit.models.Benefit
import benefit.models.OvercastLocation as GeoLocation
import com.apollographql.apollo.fetcher.ResponseFetcher

open class BenefitsRepository(
    private val awsDataSource: OvercastBenefitRepository
) : BenefitsSource {

    override fun getAllOvercastBenefits(responseFetcher: ResponseFetcher, forceRefresh: Boolean): Single<List<Benefit>> = awsDataSource.getAllOvercastBenefits(responseFetcher, forceRefresh)

    fun refreshBenefits(): Completable = awsDataSource.logBenefits()

    /**
     * The items are OvercastLocation values, imported here as GeoLocation, not Benefit objects.
     */
    fun getBenefitCovers(responseFetcher: ResponseFetcher, forceRefresh: Boolean): Single<List<GeoLocation>> = awsDataSource.getOvercastBenefits(responseFetcher, forceRefresh)

    fun getBenefitDetails(benefitId: String, passCover: String, responseFetcher: ResponseFetcher): Single<List<Benefit>> = awsDataSource.getBenefit(benefitId, passCover, responseFetcher)
}
