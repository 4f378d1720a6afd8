package api

import io.reactivex.Single
import nl.obrorex.eurail.data.source.models.IdentifiedModel
import nl.obrorex.eurail.data.source.models.TravelsModel
import nl.obrorex.eurail.data.source.models.TripModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import travel.JourneyList

/**
 * Every path replaces the Retrofit base URL's path (the host stays). The import calls send
 * no Authorization header.
 */
interface JourneyShareApi {
    /**
     * Export the journey for sharing.
     *
     * @return Export object
     */
    @POST(value = "/Prod/journey-export")
    fun exportJourney(@Body journeyList: JourneyList,
                      @Query(value = "from") from: String,
                      @Query(value = "brand") brand: String,
                      @Header("Authorization") authHeader: String): Single<Response<IdentifiedModel>>

    /**
     * Import a shared journey.
     *
     * @return Imported travels
     */
    @GET(value = "/Prod/journey-import")
    fun importJourney(@Query(value = "id") id: String): Single<Response<TravelsModel>>

    /**
     * The journey list goes in the body, with type, from and brand as query parameters. The
     * rendered image comes back as a raw ResponseBody that the caller must close.
     */
    @POST(value = "/Prod/journey/share/image.png")
    fun shareJourneyImage(@Body journeyList: JourneyList,
                          @Query(value = "type") type: String,
                          @Query(value = "from") from: String,
                          @Query(value = "brand") brand: String,
                          @Header("Authorization") authHeader: String): Single<Response<ResponseBody>>

    /**
     * The trip image is looked up by tripId with GET, so there is no body and no from parameter.
     * The caller must close the returned body.
     */
    @GET(value = "/Prod/trip/share/image.png")
    fun shareTripImage(@Query(value = "tripId") tripId: String,
                       @Query(value = "type") type: String,
                       @Query(value = "brand") brand: String,
                       @Header("Authorization") authHeader: String): Single<Response<ResponseBody>>

    /**
     * Export the trip for sharing.
     *
     * @return Export object
     */
    @GET(value = "/Prod/trip-export")
    fun exportTrip(@Query(value = "tripId") tripId: String,
                      @Query(value = "brand") brand: String,
                      @Header("Authorization") authHeader: String): Single<Response<IdentifiedModel>>

    /**
     * Import a shared trip.
     *
     * @return Imported trip
     */
    @GET(value = "/Prod/trip-import")
    fun importTrip(@Query(value = "id") id: String): Single<Response<TripModel>>


}
