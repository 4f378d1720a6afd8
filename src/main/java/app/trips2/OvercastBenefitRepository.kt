/*
 * Fetches overcast benefits from an AppSync GraphQL API in pages of 100 and returns them as RxJava
 * Singles. getPageAndNext and fetchNextBenefitPage call each other to chain page queries, each
 * starting at the nextFrom offset of the page before. BenefitPageCallback turns each query's reply
 * into one emission or an error. getAllOvercastBenefits collects the pages, maps their benefits
 * through MessageMapper and keeps those matching the eurail flag, and getOvercastBenefits builds
 * on it to return all their locations as one list.
 */
package app.trips2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import benefit.models.Benefit
import benefit.models.OvercastLocation as GeoLocation
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import app.exception.NotFoundException
import app.graphql.ValidationResult as GetAllOvercastBenefitsQuery
import app.graphql.Repository as GetOvercastBenefitForPassCoverQuery
import app.locale.CountryNames
import app.mapper.MessageMapper
import app.data.BenefitsSource
import support.AppInfo

class OvercastBenefitRepository : BenefitsSource {
    /**
     * Set from outside after construction. Reading it before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before any of the Singles or the
     * Completable here is subscribed to.
     */
    lateinit var awsAppSyncClient: AWSAppSyncClient

    private fun getPageAndNext(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        nextFrom: Int
    ): Observable<GetAllOvercastBenefitsQuery.BenefitsResult> {
        // concatMap waits for this page before querying the next, so pages arrive in offset order
        // and only one is in flight at a time. Example: offset 0 returns nextFrom 100, which leads
        // to a query at 100, and so on until a page reports nextFrom 0.
        return queryBenefitPage(responseFetcher, nextFrom).concatMap{ fetchNextBenefitPage(responseFetcher, nextFrom,it) }
    }

    // A nextFrom of 0 marks the last page
    private fun fetchNextBenefitPage(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        nextFrom: Int,
        it: GetAllOvercastBenefitsQuery.BenefitsResult
    ): ObservableSource<GetAllOvercastBenefitsQuery.BenefitsResult> {
        return if (it.nextFrom == 0) {
            queryBenefitPage(responseFetcher, nextFrom)
        } else {
            Observable.just(it).concatWith(
                getPageAndNext(
                    responseFetcher,
                    it.nextFrom!!
                )
            )
        }
    }

    /**
     * Observable.create defers the query, so each subscription sends its own request. The
     * responseFetcher decides how the client uses its cache and the network, and nextFrom is the
     * offset where this page of at most 100 starts.
     */
    private fun queryBenefitPage(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        nextFrom: Int
    ): Observable<GetAllOvercastBenefitsQuery.BenefitsResult> =
        Observable.create { emitter: ObservableEmitter<GetAllOvercastBenefitsQuery.BenefitsResult> ->

            val callback = BenefitPageCallback(emitter)

            awsAppSyncClient.query(
                GetAllOvercastBenefitsQuery.builder()
                    .requestLanguage(CountryNames.defaultLanguage)
                    .limit(100)
                    .nextFrom(nextFrom)
                    .build()
            ).responseFetcher(responseFetcher)
                .enqueue(callback)
        }

    /**
     * A page with data becomes exactly one item followed by completion, which concatMap in
     * getPageAndNext needs before it moves on to the next page.
     */
    class BenefitPageCallback(
        private val emitter: ObservableEmitter<GetAllOvercastBenefitsQuery.BenefitsResult>
    ) :
        com.apollographql.apollo.GraphQLCall.Callback<GetAllOvercastBenefitsQuery.Data>() {

        override fun onResponse(response: com.apollographql.apollo.api.Response<GetAllOvercastBenefitsQuery.Data>) {

            val data = response.data()?.allOvercastBenefits2

            if (data != null) {
                emitter.onNext(data)
                emitter.onComplete()
            } else if (!emitter.isDisposed) {
                // A reply without allOvercastBenefits2 fails the whole paged stream, so
                // getAllOvercastBenefits returns an error rather than a partial list.
                emitter.onError(NotFoundException("No overcast benefits found."))
            }
        }

        override fun onFailure(e: com.apollographql.apollo.exception.ApolloException) {

            if (!emitter.isDisposed) {

                emitter.onError(e)
            }
        }

    }

    /**
     * Sends one query for this id and pass cover and succeeds with its benefits mapped through
     * mapLegacyMessage, whereas the paged query uses mapMessages.
     */
    private fun getBenefit(
        benefitId: String,
        passCover: String,
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        emitter: SingleEmitter<List<Benefit>>
    ) {

        val query = GetOvercastBenefitForPassCoverQuery.builder()
            .setId(benefitId)
            .setPassCover(passCover)
            .setRequestLanguage(CountryNames.defaultLanguage)
            .build()

        awsAppSyncClient.query(query)
            .responseFetcher(responseFetcher)
            .enqueue(object :
                com.apollographql.apollo.GraphQLCall.Callback<GetOvercastBenefitForPassCoverQuery.Data>() {
                override fun onResponse(response: com.apollographql.apollo.api.Response<GetOvercastBenefitForPassCoverQuery.Data>) {

                    val overcastBenefitForPassCover = response.data()?.overcastBenefitForPassCover
                    // A reply with no data or no benefits succeeds with an empty list, whereas the
                    // paged query fails with NotFoundException.
                    val data = (overcastBenefitForPassCover?.benefits) ?: emptyList()

                    emitter.onSuccess(data.map { benefit -> MessageMapper().mapLegacyMessage(benefit) })
                }

                // Like the page callback, this forwards the error only while the emitter is not disposed.
                override fun onFailure(e: com.apollographql.apollo.exception.ApolloException) {

                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            })
    }

    /**
     * toList gathers every page before any mapping, so nothing is emitted until the last page
     * arrives, and an error on any page fails the Single. Example: with eurail true, a benefit
     * with isEurail false and isInterrail true is dropped, and with eurail false it is kept.
     */
    override fun getAllOvercastBenefits(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        eurail: Boolean
    ): Single<List<Benefit>> {

        return getPageAndNext(responseFetcher, 0)
            .toList()
            .map { this.extractBenefits(it) }
            .map { this.mapBenefits(it) }
            .toObservable()
            .flatMapIterable{ this.asIterable(it) }
            .filter { this.filterBenefit(
                eurail,
                it
            ) }
            .toList()
    }

    private fun flattenLists(lists: List<List<GeoLocation>>): List<GeoLocation> {
        val merged = ArrayList<GeoLocation>()

        for (list in lists) {

            merged.addAll(list)

        }
        return merged
    }

    private fun extractBenefits(getAllBenefits : List<GetAllOvercastBenefitsQuery.BenefitsResult?>) : List<GetAllOvercastBenefitsQuery.Benefit>{
        val results = ArrayList<GetAllOvercastBenefitsQuery.Benefit>()
        // Null pages and null benefit lists are skipped, so they add nothing and cause no failure.
        for (response in getAllBenefits) {
            val benefits = response?.benefits
            if (benefits != null) {
                results.addAll(benefits)
            }
        }
        return results
    }

    private fun mapBenefits(benefits : List<GetAllOvercastBenefitsQuery.Benefit>): List<Benefit> = MessageMapper().mapMessages(benefits)

    /**
     * Single.create runs the private getBenefit on each subscription, so every subscriber sends
     * its own query.
     */
    fun getBenefit(
        benefitId: String,
        passCover: String,
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher
    ): Single<List<Benefit>> {

        return Single.create { emitter ->
            getBenefit(benefitId, passCover, responseFetcher, emitter)
        }
    }

    /**
     * Each benefit's locations are taken in benefit order and the lists are joined, so a location
     * shared by two benefits appears twice.
     */
    fun getOvercastBenefits(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher, eurail: Boolean): Single<List<GeoLocation>> =

        getAllOvercastBenefits(responseFetcher,eurail)
            .toObservable()
            .flatMapIterable { this.asIterableList(it) }
            .map { this.getBenefitItems(it) }
            .toList()
            .map { this.flattenPages(it) }

    /**
     * Completes as soon as AppInfo.clearCache returns. An exception thrown there reaches the
     * subscriber as an error, because Completable.create catches it.
     */
    fun logBenefits(): Completable = Completable.create { emitter ->

        AppInfo.clearCache(
            awsAppSyncClient,
            "getAllOvercastBenefits(",
            "benefits"
        )
        emitter.onComplete()
    }

    /**
     * A benefit with both flags set passes for either value of eurail.
     */
    private fun filterBenefit(eurail : Boolean, it : Benefit):Boolean = if (eurail) it.isEurail else it.isInterrail

    private fun getBenefitItems(it : Benefit):List<GeoLocation> = it.locations

    private fun flattenPages(list : List<List<GeoLocation>>): List<GeoLocation> = flattenLists(list)

    private fun asIterable(list : List<Benefit>): Iterable<Benefit> = list.asIterable()

    private fun asIterableList(list : List<Benefit>): Iterable<Benefit> = list.asIterable()

    companion object
}
