/*
 * Reads every page of a trip's legs from the AppSync cache and returns them as one mapped list.
 * Each page is a query wrapped in an Observable. When a page carries a nextFrom cursor, the next
 * page is fetched after it, so pages arrive strictly in order. All pages are gathered, their legs
 * are flattened and mapped to JourneyLeg, and a NotFoundException turns into an empty list.
 */
package app.trips2

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import app.exception.NotFoundException
import app.graphql.TripLegsQuery
import app.mapper.TripLegMapper
import app.model.booking.JourneyLeg
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ResponseFetcher

class TripLegsRepository(
        private val awsAppSyncClient: AWSAppSyncClient
) {

    fun getTripLegs(tripId: String): Single<List<JourneyLeg>> {
        return getPageAndNext2(tripId)
    }

    private fun getPageAndNext2(tripId: String): Single<List<JourneyLeg>> {
        // Cache only: no network request is made for any page.
        val fetcher = AppSyncResponseFetchers.CACHE_ONLY
        // toList waits for the final page; for example, pages of 100, 100 and 40 legs give one
        // list of 240.
        return getPageAndNext(fetcher, tripId, null)
                .toList()
                .map { legQueries -> collectLegs(legQueries) }
                .map { TripLegMapper.mapLegs(it) }
                .onErrorResumeNext { toLegsError(it) }
    }

    private fun getPageAndNext(
            fetcher: ResponseFetcher,
            tripId: String,
            nextFrom: String?
    ): Observable<TripLegsQuery.Data> {
        // each page is followed by the pages that start at its nextFrom
        return createAllLegsObservable(fetcher, tripId, nextFrom).concatMap { fetchNextLegs(fetcher, tripId, it) }
    }

    private fun createAllLegsObservable(
            fetcher: ResponseFetcher,
            tripId: String,
            nextFrom: String?
    ): Observable<TripLegsQuery.Data> {
        // The query starts only on subscription, and each subscription sends its own query.
        return Observable.create { emitter -> subscribeLegsQuery(tripId, nextFrom, fetcher, emitter) }
    }

    class LegsResponseObserver(
            private val emitter: ObservableEmitter<TripLegsQuery.Data>
    ) : GraphQLCall.Callback<TripLegsQuery.Data>() {
        override fun onFailure(exception: ApolloException) {
            if (!emitter.isDisposed) emitter.onError(exception)
        }

        override fun onResponse(response: Response<TripLegsQuery.Data>) {
            // A page with data is emitted and the source completes, so concatMap moves on; null
            // data becomes a NotFoundException.
            when (response.data() != null) {
                true -> {
                    emitter.onNext(response.data()!!)
                    emitter.onComplete()
                }
                false -> {
                    if (!emitter.isDisposed) {
                        val notFoundException = NotFoundException("No legs found.")
                        emitter.onError(notFoundException)
                    }
                }
            }
        }
    }

    private fun fetchNextLegs(
            fetcher: ResponseFetcher,
            tripId: String,
            data: TripLegsQuery.Data
    ): ObservableSource<TripLegsQuery.Data> {
        // The last page has no nextFrom and ends the chain; otherwise its cursor starts the next
        // getPageAndNext, nesting one level per page.
        return when (data.tripLegs?.nextFrom() == null) {
            true -> Observable.just(data)
            false -> Observable.just(data).concatWith(
                    getPageAndNext(fetcher, tripId, data.tripLegs!!.nextFrom())
            )
        }
    }

    private fun subscribeLegsQuery(
            tripId: String,
            nextFrom: String?,
            fetcher: ResponseFetcher,
            emitter: ObservableEmitter<TripLegsQuery.Data>
    ) {
        val listener = LegsResponseObserver(emitter)
        val call = awsAppSyncClient
                .query(
                        TripLegsQuery.builder()
                                .tripId(tripId)
                                .limit(100)
                                .nextFrom(nextFrom)
                                .build()
                )
                .responseFetcher(fetcher)
        // Registered before enqueue, so disposing the subscription cancels the pending call.
        emitter.setCancellable { call.cancel() }
        call.enqueue(listener)
    }

    companion object {
        private fun collectLegs(legQueries: List<TripLegsQuery.Data?>): ArrayList<TripLegsQuery.Leg> {
            val items = arrayListOf<TripLegsQuery.Leg>()
            for (legQuery in legQueries) {
                // Pages without tripLegs or legs add nothing.
                legQuery?.tripLegs?.legs()?.let { items.addAll(it) }
            }
            return items
        }

        private fun toLegsError(throwable: Throwable): SingleSource<List<JourneyLeg>> =
                if (throwable is NotFoundException) Single.just(emptyList<JourneyLeg>()) else Single.error(throwable)
    }
}
