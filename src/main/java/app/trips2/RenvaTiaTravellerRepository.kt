package app.trips2

import ab.b_2
import ab.c_2
import ab.f_2
import ab.o_2
import ab.p_2
import ab.r_2
import ab.v_2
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
import app.ui2.q_2

class RenvaTiaTravellerRepository : LoginSource {
    lateinit var awsAppSyncClient: AWSAppSyncClient

    lateinit var schedulerProvider: SchedulerProvider

    private val dateTimeParser = DateTimeParser()


    /**
     * Loads all travellers network-first, then runs deleteMatchingTraveller for each one whose
     * tripPassId equals the given id.
     */
    override fun loginWithEmail(renvaTiaTravellerId: String): b_2 {
        val responseFetcher = AppSyncResponseFetchers.NETWORK_FIRST
        return getTravellers2(responseFetcher)
            .C()
            .M { it }
            .C { tripPass ->
                matchesRenvaTiaTraveller(renvaTiaTravellerId, tripPass)
            }
            .K { tripPass ->
                // Call the deleteMatchingTraveller method for each matching traveller.
                deleteMatchingTraveller(tripPass)
            }
    }


    override fun loginWithProvider(traveller: TripPassInfo): b_2 {
        // Build the CreateRenvaTiaTravellerMutation
        val currentTime = OffsetDateTime.now()
        val createTravellerMutation = buildCreateTravellerMutation(traveller, currentTime)

        // Execute the mutation within an Rx Completable
        return b_2.m {
            // Perform the mutation.
            runAddMutation(createTravellerMutation)
        }
    }

    /**
     * The value returned by v is not kept, so the mutation outcome only reaches onAddSuccess or
     * onAddError.
     */
    @SuppressLint("CheckResult")
    private fun enqueueAddMutation(mutation: CreateRenvaTiaTravellerMutation) {
        b_2.h { emitter: c_2 ->
            emitAddMutation(mutation, emitter)
        }.x(schedulerProvider.trampolineScheduler)
            .v(
                { onAddSuccess() },
                { error -> onAddError(error) }
            )
    }

    private fun emitAddMutation(
        mutation: CreateRenvaTiaTravellerMutation,
        emitter: c_2
    ) {
        // Define the mutation Callback
        val callback = MutationObserver<CreateRenvaTiaTravellerMutation.Data>(emitter)
        awsAppSyncClient.mutate(mutation)
            .enqueue(callback)
    }

    private fun onAddSuccess() {
        q_2.a.d("RenvaTia ADD mutation succeeded!")
    }

    private fun onAddError(error: Throwable) {
        // Handle the error case
        q_2.a.i(
            error,
            "Error trying to execute RenvaTia ADD mutation"
        )
    }

    /**
     * The value returned by v is not kept, so the mutation outcome only reaches onDeleteSuccess or
     * onDeleteError.
     */
    @SuppressLint("CheckResult")
    private fun enqueueDeleteMutation(mutation: DeleteTripTravellerMutation) {
        b_2.h { emitter: c_2 ->
            emitDeleteMutation(mutation, emitter)
        }.x(schedulerProvider.trampolineScheduler)
            .v(
                { onDeleteSuccess() },
                { error -> onDeleteError(error) }
            )
    }

    private fun emitDeleteMutation(
        mutation: DeleteTripTravellerMutation,
        emitter: c_2
    ) {
        // Define the mutation Callback
        val callback = MutationObserver<DeleteTripTravellerMutation.Data>(emitter)
        awsAppSyncClient.mutate(mutation)
            .enqueue(callback)
    }

    private fun onDeleteSuccess() {
        q_2.a.d("RenvaTia Delete mutation succeeded!")
    }

    private fun onDeleteError(error: Throwable) {
        // Handle the error case
        q_2.a.i(
            error,
            "Error trying to execute RenvaTia Delete mutation"
        )
    }

    private fun matchesRenvaTiaTraveller(
        renvaTiaTravellerId: String,
        tripPass: TripPassInfo
    ): Boolean {
        // Matches on tripPassId, while the delete mutation is built from tripPass.id, so the two
        // fields must not be swapped.
        return tripPass.tripPassId == renvaTiaTravellerId
    }

    private fun deleteMatchingTraveller(tripPass: TripPassInfo): f_2 {
        // Build the delete mutation for the matching traveller.
        val deleteMutation = buildDeleteTravellerMutation(tripPass.id)

        return b_2.m {
            // Execute the delete mutation.
            runDeleteMutation(deleteMutation)
        }
    }

    private fun buildDeleteTravellerMutation(id: String): DeleteTripTravellerMutation {
        val deleteTravellerMutation = DeleteTripTravellerMutation.builder()
            .id(id)
            .build()

        return deleteTravellerMutation
    }

    private fun runDeleteMutation(deleteMutation: DeleteTripTravellerMutation) {
        // Use the function to enqueue the mutation.
        enqueueDeleteMutation(deleteMutation)
    }

    private fun buildCreateTravellerMutation(
        traveller: TripPassInfo,
        currentTime: OffsetDateTime
    ): CreateRenvaTiaTravellerMutation {
        val travelerInput =
            TravelerInput.newBuilder()
                .id(traveller.id)
                .category(traveller.category)
                .createdAt(dateTimeParser.format(currentTime))
                .modifiedAt(dateTimeParser.format(currentTime))
                .countryOfResidence(traveller.countryOfResidence)
                .tripPassId(traveller.tripPassId)
                .note(traveller.note)
                .build()

        return CreateRenvaTiaTravellerMutation.builder()
            .variables(travelerInput)
            .build()
    }

    private fun runAddMutation(createTravellerMutation: CreateRenvaTiaTravellerMutation) {
        // Use the function to enqueue the mutation.
        enqueueAddMutation(createTravellerMutation)
    }

    class QueryObserver(
        private val emitter: p_2<GetRenvaTiaTravellerQuery.Data>
    ) :
        b3.c_2.a_2<GetRenvaTiaTravellerQuery.Data>() {
        /**
         * The error is passed on only while the emitter is not disposed.
         */
        override fun b(e: i3.a_2) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }

        override fun f(response: c3.k_2<GetRenvaTiaTravellerQuery.Data>) {
            // The page is emitted and the emitter finished only when d() is false and b() is
            // non-null. Any other response becomes a NotFoundException.
            if (!response.d()
                && (response.b() != null)
            ) {
                emitter.d(response.b()!!)
                emitter.a()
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

    class MutationObserver<T>(
        private val emitter: c_2
    ) :
        b3.c_2.a_2<T>() {
        override fun b(e: i3.a_2) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }

        /**
         * Completes when d() is false and fails with a generic Exception otherwise. In both cases
         * the emitter is signalled only if it is not disposed.
         */
        override fun f(response: c3.k_2<T>) {
            if (!response.d()) {
                if (!emitter.isDisposed) {
                    emitter.a()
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
     * Paging starts from a null nextFrom. The gathered pages are flattened into one traveller
     * list, then mapped through PassSummaryMapper.
     */
    fun getTravellers2(responseFetcher: j3.a_2): v_2<List<TripPassInfo>> {
        return getPageAndNext3(responseFetcher, null)
            .n0()
            .r { renvaTiaLists ->
                flattenTravellers(renvaTiaLists)
            }
            .r { travellers ->
                mapTravellers(travellers)
            }
    }

    private fun mapTravellers(travellerList: List<GetRenvaTiaTravellerQuery.Traveller>): List<TripPassInfo> {
        return PassSummaryMapper.mapPassSummaries(travellerList)
    }

    private fun getPageAndNext3(
        responseFetcher: j3.a_2,
        nextFrom: String?
    ): o_2<GetRenvaTiaTravellerQuery.Data> {
        return createAllTravellerObservable(responseFetcher, nextFrom)
            .o { response ->
                fetchNextPage(responseFetcher, response)
            }
    }

    private fun fetchNextPage(
        responseFetcher: j3.a_2,
        response: GetRenvaTiaTravellerQuery.Data
    ): r_2<GetRenvaTiaTravellerQuery.Data> {
        // A null nextFrom, or a null tripTravellers2, ends paging. Otherwise the current page is
        // emitted before the pages after it, and those pages reuse the same response fetcher.
        if (response.tripTravellers2?.nextFrom == null) {
            // Data did not contain a pagination token for the next page.
            return o_2.S(response)
        } else {
            // Emit the current page, followed by the pages after it.
            return o_2.S(response)
                .q(
                    getPageAndNext3(responseFetcher, response.tripTravellers2!!.nextFrom!!)
                )
        }
    }

    private fun flattenTravellers(
        responses: List<GetRenvaTiaTravellerQuery.Data?>
    ): List<GetRenvaTiaTravellerQuery.Traveller> {
        val travellers = mutableListOf<GetRenvaTiaTravellerQuery.Traveller>()

        // Null responses and null traveller lists are skipped, so no pages gives an empty list.
        // Traveller order follows the order of the responses.
        responses.forEach { response ->
            val currentTraveller = response?.tripTravellers2?.travellers
            if (currentTraveller != null) {
                travellers.addAll(currentTraveller)
            }
        }

        return travellers
    }

    private fun createAllTravellerObservable(
        responseFetcher: j3.a_2,
        nextFrom: String?
    ): o_2<GetRenvaTiaTravellerQuery.Data> {
        return o_2.r { emitter: p_2<GetRenvaTiaTravellerQuery.Data> ->
            queryTravellerPage(nextFrom, responseFetcher, emitter)
        }
    }

    private fun queryTravellerPage(
        nextFrom: String?,
        responseFetcher: j3.a_2,
        emitter: p_2<GetRenvaTiaTravellerQuery.Data>
    ) {
        val requestWrapper = awsAppSyncClient.query(
            GetRenvaTiaTravellerQuery.builder()
                .limit(100)
                .nextFrom(nextFrom)
                .build()
        ).responseFetcher(responseFetcher)

        // Define and assign the callback.
        val callback = QueryObserver(emitter)

        // Execute the query and assign the callback.
        requestWrapper.enqueue(callback)
    }

    companion object
}
