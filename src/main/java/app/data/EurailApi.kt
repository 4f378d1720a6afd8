/*
 * Declares the remote calls that a network client must implement. Each call returns an RxJava
 * stream, so callers subscribe to get the result or the error. Most calls return PassStorageModel.
 * The date parameters use the ThreeTen backport LocalDate rather than java.time.
 */
package app.data

import io.reactivex.Completable
import io.reactivex.Single
import app.pass.DataImageModel
import app.pass.PassStorageModel
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import org.threeten.bp.LocalDate

/**
 * Most calls return Single; deleteTrip alone returns Completable.
 */
interface EurailApi {
    fun getTrainSearch(
        header: String,
        value: LocalDate,
        days: Int
    ): Single<PassStorageModel>

    /**
     * Takes no arguments and gives ConfigParams. getCurrencies also takes no arguments but gives
     * DeviceInfo.
     */
    fun getCountries(): Single<ConfigParams>
    fun getStations(q: String, page: Int, perPage: Int): Single<PassStorageModel>

    fun getJourneys(
        lang: String,
        order: String,
        rad: Int,
        params: Int,
        active: Boolean
    ): Single<PassStorageModel>

    fun getPasses(
        langParams: String,
        with: Int,
        page: Int,
        filter: Boolean
    ): Single<PassStorageModel>

    fun getAvailability(
        header: String,
        cand: LocalDate,
        initLoad: Int,
        refresh: Boolean
    ): Single<PassStorageModel>

    fun getCurrencies(): Single<DeviceInfo>
    fun getReservation(
        key: String,
        date: LocalDate,
        nextPage: Int
    ): Single<PassStorageModel>

    /**
     * This call has the same shape as getPriceCheck, and both give a DataImageModel rather than a
     * PassStorageModel.
     */
    fun getPriceQuote(
        order: String,
        filter: Int,
        select: String,
        exclude: String
    ): Single<DataImageModel>

    fun getTrip(model: String, sparse: Int): Single<PassStorageModel>
    fun getSeats(
        page: String,
        max: Int,
        depth: Int,
        isDraft: Boolean
    ): Single<PassStorageModel>

    /**
     * id is nullable, so callers may pass null for it.
     */
    fun getOrder(booking: String, id: Int?): Single<PassStorageModel>
    fun getPriceCheck(
        key: String,
        selected: Int,
        include: String,
        exclude: String
    ): Single<DataImageModel>

    /**
     * The only call here returning Completable instead of a Single result.
     */
    fun deleteTrip(tripId: String, pos: Int): Completable
    fun getTimetable(
        search: String,
        day: LocalDate,
        number: Int
    ): Single<PassStorageModel>

    fun getBooking(
        oldContent: String,
        locale: Int,
        idBookingService: String,
        refresh: Int
    ): Single<PassStorageModel>

    /**
     * This is the only call that gives a list, and both of its paging arguments may be null.
     */
    fun getNotifications(page: Int?, past: Int?): Single<List<PassStorageModel>>
}
