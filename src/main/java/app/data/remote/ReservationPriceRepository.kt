/*
 * Gets reservation prices for a journey from ReservationPricesAwsDataSource in two forms: a
 * suspend call for coroutine callers and an Rx Single for Rx callers.
 */
package app.data.remote

import io.reactivex.Single
import app.trips2.ReservationPricesAwsDataSource
import app.travel.Journey
import nl.obrorex.eurail.data.source.models.Reservation

class ReservationPriceRepository(private val awsDataSource: ReservationPricesAwsDataSource) {
    suspend fun getReservationPrices(journey: Journey): Reservation = awsDataSource.getReservationPrices(journey)

    fun getReservationPricesRx(journey: Journey): Single<Reservation> {
        return awsDataSource.getReservationPricesRx(journey)
    }
}
