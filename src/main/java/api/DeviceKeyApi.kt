package api

import io.reactivex.Single
import nl.obrorex.eurail.data.source.remote.network.models.DeviceKeyModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DeviceKeyApi {
    /**
     * The path replaces the Retrofit base URL's path (the host stays); the device ID goes in the query string,
     * not a header.
     */
    @GET(value = "/Prod/devicekey")
    fun getDeviceKey(
            @Query("deviceId") id: String,
            @Header("Authorization") authHeader: String
    ): Single<Response<DeviceKeyModel>>
}
