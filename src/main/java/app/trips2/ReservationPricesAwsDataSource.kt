/*
 * Looks up reservation prices for a journey through an AppSync GraphQL query and returns the
 * result either from a suspend function or as an RxJava Single. Both entry points call
 * loadReservationPrices with a network-first fetcher. It checks connectivity, reuses a cached
 * Reservation whose reservationId matches the journey's uuid, and otherwise builds the query with
 * buildPricesRequest and suspends until pricesCallback resumes it. pricesCallback adds accepted
 * results to the shared cache.
 */
package app.trips2

import io.reactivex.Single
import app.ui.ext.BoundedArrayList
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.mivovex.type.Journey as ReservationLegInput
import com.google.gson.Gson
import connectivity.NoConnectionException
import app.time.DateTimeParser
import app.providers.DispatcherProvider
import app.exception.NotFoundException
import graphql.GetCheckedInLegsAfterCheckOutUseCase as ReservationPricesQuery
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.network.graphql.NetworkUtils
import nl.obrorex.eurail.data.source.models.Reservation
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import app.trip.rules.PassTypeChecks
import app.travel.Journey

class ReservationPricesAwsDataSource (
    private val awsAppSyncClient: AWSAppSyncClient,
    private val networkUtils: NetworkUtils, private val dispatcherProvider: DispatcherProvider
) {
    // Recently fetched prices, looked up by journey id before a new query is sent
    private val cache = BoundedArrayList<Reservation>(30)

    /**
     * Only legs that pass PassTypeChecks.isRedeemableNotNominal are sent. Each carries its
     * attribute codes as JSON and its station ids as strings, and every time is an offset
     * date-time derived from the journey's date and formatted by DateTimeParser.
     */
    private fun buildPricesRequest(journey: Journey): ReservationPricesQuery {
        val dateTimeParser = DateTimeParser()
        val gson =  Gson()

        val startDate: LocalDate = journey.date.toLocalDate()
        // first() throws NoSuchElementException for a journey with no legs, before any query is
        // sent.
        val departureTime =
            journey.journeyLegs.first().departureOffsetDateTime(startDate)
        val builder = ReservationPricesQuery.builder()
            .d(journey.generateUuid())
            .c(dateTimeParser.format(departureTime))
            .b("EUR")
        val legs = journey.journeyLegs.filter { PassTypeChecks.isRedeemableNotNominal(it) }
        val journeyLegs: List<ReservationLegInput> = legs.map { leg ->
            ReservationLegInput.builder()
                .setId(leg.computeStableId())
                .setAttributes(gson.toJson(leg.attributeCodes))
                .setDestinationId(leg.lastStop.stationId.toString())
                .setDepartDatetime(dateTimeParser.format(leg.departureOffsetDateTime(startDate)))
                .setOriginId(leg.firstStop.stationId.toString())
                .setTrainName(leg.trainName)
                .build()
        }

        return builder.e(journeyLegs).build()
    }


    private suspend fun loadReservationPrices(
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher,
        journey: Journey
    ): Reservation {
        // The connectivity check comes before the cache lookup, so offline calls fail with
        // NoConnectionException even when a matching reservation is cached.
        if (!networkUtils.isConnected()) {
            throw NoConnectionException()
        }

        val previousRequest =
            cache.find { it.reservationId == journey.generateUuid() }

        if (previousRequest != null) {
            return previousRequest
        }

        // suspendCoroutine parks the caller until pricesCallback calls resumeWith, which either
        // returns the reservation or throws the failure it carries.
        return suspendCoroutine { cont: Continuation<Reservation> ->
            awsAppSyncClient.query(buildPricesRequest(journey))
                .responseFetcher(responseFetcher).enqueue(pricesCallback(cont))
        }
    }

    inner class pricesCallback(private val continuation: Continuation<Reservation>) :
        com.apollographql.apollo.GraphQLCall.Callback<ReservationPricesQuery.Data>(){
        override fun onResponse(response: com.apollographql.apollo.api.Response<ReservationPricesQuery.Data>) {
            val reservationIndication = response.data()?.reservationIndication()
            if (reservationIndication == null) {
                continuation.resumeWith(Result.failure(NotFoundException("No reservation prices data found")))
            } else {
                val reservation =
                    Reservation(reservationIndication)

                // Only a reservation whose activatedOn is set and lies before now is cached and
                // returned, while a null or future activatedOn fails with "Validation expired".
                // Example: a reservation activated an hour ago succeeds, and one activated
                // tomorrow fails.
                if (reservation.activatedOn?.isBefore(OffsetDateTime.now()) ==
                    true
                ) {
                    cache.add(reservation)
                    continuation.resumeWith(Result.success(reservation))
                } else {
                    continuation.resumeWith(Result.failure(NotFoundException("Validation expired")))
                }
            }
        }
        override fun onFailure(apiException: com.apollographql.apollo.exception.ApolloException) {
            continuation.resumeWith(Result.failure(apiException))
        }}

    suspend fun getReservationPrices(journey: Journey): Reservation {
        // withContext moves the whole lookup, cache check included, onto the provider's IO
        // dispatcher.
        return withContext(dispatcherProvider.io) {
            loadReservationPrices(
                AppSyncResponseFetchers.NETWORK_FIRST,
                journey
            )
        }
    }

    /**
     * rxSingle runs the same lookup on Rx's IO scheduler for each subscriber. Two subscriptions
     * can therefore send two queries if the first has not yet filled the cache.
     */
    fun getReservationPricesRx(journey: Journey): Single<Reservation> =
        rxSingle(io.reactivex.schedulers.Schedulers.io().asCoroutineDispatcher()) {
            loadReservationPrices(AppSyncResponseFetchers.NETWORK_FIRST, journey)
        }

    companion object
}
