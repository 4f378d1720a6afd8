/*
 * Keeps AppSync traveller records in step with the two LoginSource calls: a provider login creates
 * one traveller record, and an email login deletes every record whose trip pass id matches. Reads
 * go through getTravellers2. It walks the paged traveller query at most 100 items at a time and
 * concatenates pages in order until one has no nextFrom token. It then flattens the pages and maps
 * them to TripPassInfo. Writes are built into GraphQL mutations and enqueued through a
 * self-subscribed Completable, so their outcome is only logged. Both awsAppSyncClient and
 * schedulerProvider must be assigned before any query or mutation.
 */
package app.trips2

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Single
import android.annotation.SuppressLint
import app.data.LoginSource
import app.exception.NotFoundException
import app.graphql.CreateRenvaTiaTravellerMutation
import app.graphql.DeleteTripTravellerMutation
import app.graphql.GetRenvaTiaTravellerQuery
import app.mapper.PassSummaryMapper
import app.model.booking.TripPassInfo
import app.scheduler.SchedulerProvider
import app.time.DateTimeParser
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.mivovex.type.TravelerInput
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

class PaperPassTravellerRepository : LoginSource {
    /**
     * Must be set before any query or mutation runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var awsAppSyncClient: AWSAppSyncClient

    /**
     * Supplies the trampoline scheduler that each mutation subscription runs on; it must likewise
     * be set before the first mutation.
     */
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Formats the creation and modification timestamps of new traveller records.
     */
    private val dateTimeParser = DateTimeParser()


    /**
     * Loads all travellers network first, keeps those whose tripPassId equals the given id and
     * deletes each one by its own id. Example: a traveller with tripPassId "P1" and id "T7"
     * matches the argument "P1" and yields a delete for "T7". With no match the Completable
     * completes without sending any mutation, and a failed traveller query fails it.
     */
    override fun loginWithEmail(paperPassTravellerId: String): Completable {
        val responseFetcher = AppSyncResponseFetchers.NETWORK_FIRST
        return getTravellers2(responseFetcher)
            .toObservable()
            .flatMapIterable { it }
            .filter { tripPass ->
                matchesPaperPassTraveller(paperPassTravellerId, tripPass)
            }
            .flatMapCompletable { tripPass ->
                // Call the deleteMatchingTraveller method for each matching traveller.
                deleteMatchingTraveller(tripPass)
            }
    }


    /**
     * The timestamp and mutation are built when this method is called, not when the Completable is
     * subscribed, so a late subscription still stamps the call time. The Completable completes
     * once the mutation is enqueued, without waiting for MutationObserver's result, so a failed
     * create is only logged.
     */
    override fun loginWithProvider(traveller: TripPassInfo): Completable {
        // Build the CreateRenvaTiaTravellerMutation
        val currentTime = OffsetDateTime.now()
        val createTravellerMutation = buildCreateTravellerMutation(traveller, currentTime)

        // Execute the mutation within an Rx Completable
        return Completable.fromAction {
            // Perform the mutation.
            runAddMutation(createTravellerMutation)
        }
    }

    /**
     * Subscribes on the trampoline scheduler, so the create starts on the calling thread. The
     * returned disposable is dropped, hence the suppressed lint check, and the outcome reaches
     * only onAddSuccess or onAddError.
     */
    @SuppressLint("CheckResult")
    private fun enqueueAddMutation(mutation: CreateRenvaTiaTravellerMutation) {
        Completable.create { emitter: CompletableEmitter ->
            emitAddMutation(mutation, emitter)
        }.subscribeOn(schedulerProvider.trampolineScheduler())
            .subscribe(
                { onAddSuccess() },
                { error -> onAddError(error) }
            )
    }

    /**
     * Bridges the AppSync callback to the Completable: MutationObserver completes or fails the
     * emitter when the response arrives.
     */
    private fun emitAddMutation(
        mutation: CreateRenvaTiaTravellerMutation,
        emitter: CompletableEmitter
    ) {
        // Define the mutation Callback
        val callback = MutationObserver<CreateRenvaTiaTravellerMutation.CreateRenvaTiaTravellerData>(emitter)
        awsAppSyncClient.mutate(mutation)
            .enqueue(callback)
    }

    private fun onAddSuccess() {
        Timber.d("RenvaTia ADD mutation succeeded!")
    }

    private fun onAddError(error: Throwable) {
        // Handle the error case
        Timber.e(
            error,
            "Error trying to execute RenvaTia ADD mutation"
        )
    }

    /**
     * Same flow as enqueueAddMutation, but for delete mutations, reporting to onDeleteSuccess or
     * onDeleteError.
     */
    @SuppressLint("CheckResult")
    private fun enqueueDeleteMutation(mutation: DeleteTripTravellerMutation) {
        Completable.create { emitter: CompletableEmitter ->
            emitDeleteMutation(mutation, emitter)
        }.subscribeOn(schedulerProvider.trampolineScheduler())
            .subscribe(
                { onDeleteSuccess() },
                { error -> onDeleteError(error) }
            )
    }

    private fun emitDeleteMutation(
        mutation: DeleteTripTravellerMutation,
        emitter: CompletableEmitter
    ) {
        // Define the mutation Callback
        val callback = MutationObserver<DeleteTripTravellerMutation.DeleteTripTravellerData>(emitter)
        awsAppSyncClient.mutate(mutation)
            .enqueue(callback)
    }

    private fun onDeleteSuccess() {
        Timber.d("RenvaTia Delete mutation succeeded!")
    }

    private fun onDeleteError(error: Throwable) {
        // Handle the error case
        Timber.e(
            error,
            "Error trying to execute RenvaTia Delete mutation"
        )
    }

    private fun matchesPaperPassTraveller(
        paperPassTravellerId: String,
        tripPass: TripPassInfo
    ): Boolean {
        // Compares against tripPassId, while deleteMatchingTraveller deletes by the record's id
        // field.
        return tripPass.tripPassId == paperPassTravellerId
    }

    /**
     * The mutation is built at once but enqueued only when the returned Completable is subscribed.
     * It completes as soon as the delete is enqueued.
     */
    private fun deleteMatchingTraveller(tripPass: TripPassInfo): CompletableSource {
        // Build the delete mutation for the matching traveller.
        val deleteMutation = buildDeleteTravellerMutation(tripPass.id)

        return Completable.fromAction {
            // Execute the delete mutation.
            runDeleteMutation(deleteMutation)
        }
    }

    private fun buildDeleteTravellerMutation(id: String): DeleteTripTravellerMutation {
        val deleteTravellerMutation = DeleteTripTravellerMutation.builder()
            .tripTravellerId(id)
            .build()

        return deleteTravellerMutation
    }

    private fun runDeleteMutation(deleteMutation: DeleteTripTravellerMutation) {
        // Use the function to enqueue the mutation.
        enqueueDeleteMutation(deleteMutation)
    }

    /**
     * Creation and modification times both get the same formatted currentTime, and the traveller's
     * note is stored as the trip id.
     */
    private fun buildCreateTravellerMutation(
        traveller: TripPassInfo,
        currentTime: OffsetDateTime
    ): CreateRenvaTiaTravellerMutation {
        val travelerInput =
            TravelerInput.newBuilder()
                .setId(traveller.id)
                .setCategory(traveller.category)
                .setCreateDateTime(dateTimeParser.format(currentTime))
                .setModificationDateTime(dateTimeParser.format(currentTime))
                .setCountryOfResidence(traveller.countryOfResidence)
                .setTripPassId(traveller.tripPassId)
                .setTripId(traveller.note)
                .build()

        return CreateRenvaTiaTravellerMutation.builder()
            .tripTraveller(travelerInput)
            .build()
    }

    private fun runAddMutation(createTravellerMutation: CreateRenvaTiaTravellerMutation) {
        // Use the function to enqueue the mutation.
        enqueueAddMutation(createTravellerMutation)
    }

    /**
     * Turns a single query page into one onNext followed by onComplete. A response with errors or
     * without data fails the stream with NotFoundException, which fails the whole traveller list.
     */
    class QueryObserver(
        private val emitter: ObservableEmitter<GetRenvaTiaTravellerQuery.Data>
    ) :
        com.apollographql.apollo.GraphQLCall.Callback<GetRenvaTiaTravellerQuery.Data>() {
        override fun onFailure(e: com.apollographql.apollo.exception.ApolloException) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }

        override fun onResponse(response: com.apollographql.apollo.api.Response<GetRenvaTiaTravellerQuery.Data>) {
            if (!response.hasErrors()
                && (response.data() != null)
            ) {
                emitter.onNext(response.data()!!)
                emitter.onComplete()
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(
                        NotFoundException(
                            "No traveler found."
                        )
                    )
                }
            }
        }
    }

    /**
     * A response without errors completes the emitter. GraphQL errors become a generic Exception
     * and transport failures pass on the ApolloException, each only while the emitter is not
     * disposed.
     */
    class MutationObserver<T>(
        private val emitter: CompletableEmitter
    ) :
        com.apollographql.apollo.GraphQLCall.Callback<T>() {
        override fun onFailure(e: com.apollographql.apollo.exception.ApolloException) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }

        override fun onResponse(response: com.apollographql.apollo.api.Response<T>) {
            if (!response.hasErrors()) {
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(
                        Exception(
                            "Mutation error for RenvaTia object."
                        )
                    )
                }
            }
        }
    }

    /**
     * Collects every page into a list before flattening, so the Single emits only after the last
     * page arrives, and any page error fails it as a whole.
     */
    fun getTravellers2(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher): Single<List<TripPassInfo>> {
        return getPageAndNext3(responseFetcher, null)
            .toList()
            .map { paperPassLists ->
                flattenTravellers(paperPassLists)
            }
            .map { travellers ->
                mapTravellers(travellers)
            }
    }

    private fun mapTravellers(travellerList: List<GetRenvaTiaTravellerQuery.Traveller>): List<TripPassInfo> {
        return PassSummaryMapper.mapPassSummaries(travellerList)
    }

    /**
     * Example: page one returns nextFrom "a" and page two returns null. The stream emits page one,
     * then queries and emits page two, then completes. concatMap keeps pages in request order.
     */
    private fun getPageAndNext3(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        nextFrom: String?
    ): Observable<GetRenvaTiaTravellerQuery.Data> {
        return createAllTravellerObservable(responseFetcher, nextFrom)
            .concatMap { response ->
                fetchNextPage(responseFetcher, response)
            }
    }

    private fun fetchNextPage(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        response: GetRenvaTiaTravellerQuery.Data
    ): ObservableSource<GetRenvaTiaTravellerQuery.Data> {
        // A null tripTravellers block counts as having no token and also ends paging.
        if (response.tripTravellers?.nextFrom == null) {
            // Data did not contain a pagination token for the next page.
            return Observable.just(response)
        } else {
            // Emit the current page, followed by the pages after it.
            return Observable.just(response)
                .concatWith(
                    getPageAndNext3(responseFetcher, response.tripTravellers!!.nextFrom!!)
                )
        }
    }

    /**
     * Null pages, or pages without a traveller list, contribute nothing; page order is kept.
     */
    private fun flattenTravellers(
        responses: List<GetRenvaTiaTravellerQuery.Data?>
    ): List<GetRenvaTiaTravellerQuery.Traveller> {
        val travellers = mutableListOf<GetRenvaTiaTravellerQuery.Traveller>()

        responses.forEach { response ->
            val currentTraveller = response?.tripTravellers?.travellers
            if (currentTraveller != null) {
                travellers.addAll(currentTraveller)
            }
        }

        return travellers
    }

    private fun createAllTravellerObservable(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        nextFrom: String?
    ): Observable<GetRenvaTiaTravellerQuery.Data> {
        // The query is sent only when the Observable is subscribed, and each subscription sends it
        // again.
        return Observable.create { emitter: ObservableEmitter<GetRenvaTiaTravellerQuery.Data> ->
            queryTravellerPage(nextFrom, responseFetcher, emitter)
        }
    }

    private fun queryTravellerPage(
        nextFrom: String?,
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        emitter: ObservableEmitter<GetRenvaTiaTravellerQuery.Data>
    ) {
        // The first page passes a null nextFrom; each page asks for at most 100 travellers using
        // the caller's fetcher.
        val requestWrapper = awsAppSyncClient.query(
            GetRenvaTiaTravellerQuery.builder()
                .setLimit(100)
                .setNextFrom(nextFrom)
                .build()
        ).responseFetcher(responseFetcher)

        // Define and assign the callback.
        val callback = QueryObserver(emitter)

        // Execute the query and assign the callback.
        requestWrapper.enqueue(callback)
    }

    companion object
}
