package app.data

import ab.b_2
import ab.v_2
import app.pass.DataImageModel
import app.pass.PassStorageModel
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import org.threeten.bp.LocalDate

/**
 * Most calls return v_2; deleteTrip alone returns b_2.
 */
interface EurailApi {
    /**
     * Dates use the threeten-bp LocalDate, not java.time.
     */
    fun getTrainSearch(
        header: String,
        value: LocalDate,
        days: Int
    ): v_2<PassStorageModel>

    fun getCountries(): v_2<ConfigParams>
    fun getStations(q: String, page: Int, perPage: Int): v_2<PassStorageModel>

    fun getJourneys(
        lang: String,
        order: String,
        rad: Int,
        params: Int,
        active: Boolean
    ): v_2<PassStorageModel>

    fun getPasses(
        langParams: String,
        with: Int,
        page: Int,
        filter: Boolean
    ): v_2<PassStorageModel>

    fun getAvailability(
        header: String,
        cand: LocalDate,
        initLoad: Int,
        refresh: Boolean
    ): v_2<PassStorageModel>

    /**
     * Currencies come back as DeviceInfo, while countries come back as ConfigParams.
     */
    fun getCurrencies(): v_2<DeviceInfo>
    fun getReservation(
        key: String,
        date: LocalDate,
        nextPage: Int
    ): v_2<PassStorageModel>

    /**
     * Price quote and price check return DataImageModel, not PassStorageModel.
     */
    fun getPriceQuote(
        order: String,
        filter: Int,
        select: String,
        exclude: String
    ): v_2<DataImageModel>

    fun getTrip(model: String, sparse: Int): v_2<PassStorageModel>
    fun getSeats(
        page: String,
        max: Int,
        depth: Int,
        isDraft: Boolean
    ): v_2<PassStorageModel>

    /**
     * id is nullable, so an order can be requested without one.
     */
    fun getOrder(booking: String, id: Int?): v_2<PassStorageModel>
    fun getPriceCheck(
        key: String,
        selected: Int,
        include: String,
        exclude: String
    ): v_2<DataImageModel>

    /**
     * The only call here returning b_2 instead of a v_2 result.
     */
    fun deleteTrip(tripId: String, pos: Int): b_2
    fun getTimetable(
        search: String,
        day: LocalDate,
        number: Int
    ): v_2<PassStorageModel>

    fun getBooking(
        oldContent: String,
        locale: Int,
        idBookingService: String,
        refresh: Int
    ): v_2<PassStorageModel>

    /**
     * Both paging values are nullable, and the result is a list.
     */
    fun getNotifications(page: Int?, past: Int?): v_2<List<PassStorageModel>>
}
