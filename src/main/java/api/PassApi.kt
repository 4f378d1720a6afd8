/*
 * Declares the Retrofit endpoints for mobile passes and devices: fetching config, redeeming and
 * cancelling passes, activating passes and travels, editing travellers and inbound/outbound
 * entries, downloading barcode and security images, and registering or reading a device. Every
 * method returns an RxJava Single wrapping the raw Retrofit Response. A non-2xx reply therefore
 * still arrives as a Response, and callers must check the status and body themselves; only
 * transport failures reach onError. Paths have no leading slash, so Retrofit resolves them
 * relative to the base URL's path. No request is sent until the Single is subscribed.
 */
package api

import io.reactivex.Single
import app.pass.PassStorageModel
import app.data.UpdatePassDocumentsRequest
import nl.obrorex.eurail.data.source.remote.network.models.ActivationRequest
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import nl.obrorex.eurail.data.source.remote.network.models.IdResponse
import nl.obrorex.eurail.data.source.remote.network.models.InboundOutboundRequest
import nl.obrorex.eurail.data.source.remote.network.models.PassportRequest
import nl.obrorex.eurail.data.source.remote.network.models.RedeemLegal
import nl.obrorex.eurail.data.source.remote.network.models.RedeemPassRequest
import nl.obrorex.eurail.data.source.remote.network.models.RegisterDeviceRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PassApi {

  /**
   * Obtain configuration parameters.
   *
   * @param authHeader
   * Authorization token
   * @param deviceId
   * Mobile Device Identifier
   * returns configuration parameters
   */
  @GET("mobile/config")
  fun getConfig(@Header("Authorization") authHeader: String?,
                @Header("X-Device-ID") deviceId: String?): Single<Response<ConfigParams>>


  /**
   * POST mobile/passes/redeem
   *
   */
  @POST("mobile/passes/redeem")
  fun redeemPasses(@Body body: List<RedeemPassRequest>,
                   @Query("newPhone") newPhone: Boolean,
                   @Header("Authorization") authHeader: String?,
                   @Header("X-Device-ID") deviceId: String?): Single<Response<List<PassStorageModel>>>

  /**
   * POST mobile/passes/{passId}/redeem
   *
   */
  @POST("mobile/passes/{passId}/redeem")
  fun redeemPass(@Path("passId") passId: String?,
                 @Body body: RedeemLegal?,
                 @Query("newPhone") newPhone: Boolean,
                 @Header("Authorization") authHeader: String,
                 @Header("X-Device-ID") deviceId: String): Single<Response<PassStorageModel>>

  /**
   * DELETE /mobile/passes/{passId}/redeem
   */
  @DELETE("mobile/passes/{passId}/redeem")
  fun cancelRedeem(@Path("passId") passId: String?,
                   @Query("version") version: Int,
                   @Header("Authorization") authHeader: String?,
                   @Header("X-Device-ID") deviceId: String?): Single<Response<Void>>


  /**
   * GET /mobile/passes/{passId}/travels/{travelId}/barcode
   *
   */
  @GET("mobile/passes/{passId}/travels/{travelId}/barcode")
  fun getBarcode(@Path("passId") passId: String,
                 @Path("travelId") travelId: Int,
                 @Header("Authorization") authHeader: String?,
                 @Header("X-Barcode-Token") barcodeToken: String?,
                 @Header("X-Barcode-Version") barcodeVersion: String?): Single<Response<ResponseBody>>


  /**
   * GET /mobile/passes/{passId}/travels/{travelId}/securityImage
   */
  @GET("mobile/passes/{passId}/travels/{travelId}/securityImage")
  fun getSecurityImage(@Path("passId") passId: String,
                       @Path("travelId") travelId: Int,
                       @Header("Authorization") authParam: String?,
                       @Header("X-Security-Image-Token") securityImageToken: String?,
                       @Header("X-Security-Image-Version") securityImageVersion: String?): Single<Response<ResponseBody>>

  /**
   * GET /mobile/passes/{passId}
   *
   */
  @GET("mobile/passes/{passId}")
  fun getPass(@Path("passId") passId: String?,
              @Query("version") version: Int?,
              @Header("Authorization") authHeader: String?,
              @Header("X-Device-ID") deviceId: String?) : Single<Response<PassStorageModel>>

  /**
   * The annotation sits above the KDoc but still applies to updatePasses. The method sends one
   * UpdatePassDocumentsRequest for the collection path and gets back a list of pass models. Unlike
   * the single-pass calls, it has no passId and no version query parameter.
   */
  @PUT("mobile/passes")
  /**
   * PUT /mobile/passes
   */
  fun updatePasses(@Body body: UpdatePassDocumentsRequest,
                   @Header("Authorization") authHeader: String?,
                   @Header("X-Device-ID") deviceId: String?): Single<Response<List<PassStorageModel>>>

  /**
   * DELETE /mobile/passes/{passId}/activate
   *
   */
  @DELETE("mobile/passes/{passId}/activate")
  fun deactivatePass(@Path("passId") id: String?,
                     @Query("version") version: Int,
                     @Header("Authorization") authHeader: String?,
                     @Header("X-Device-ID") deviceId: String?): Single<Response<PassStorageModel>>

  /**
   * PUT /mobile/passes/{passId}/travellers/{travellerId}
   *
   */
  @PUT("mobile/passes/{passId}/travellers/{travellerId}")
  fun updateTraveller(
          @Body body: PassportRequest,
          @Path("passId") passId: String?,
          @Path("travellerId") travellerId: Int,
          @Query("version") version: Int,
          @Header("Authorization") authHeader: String?,
          @Header("X-Device-ID") deviceId: String?
  ): Single<Response<PassStorageModel>>

  /**
   * PUT /mobile/passes/{passId}/activate
   *
   */
  @PUT("mobile/passes/{passId}/activate")
  fun updateActivation(
    @Body body: ActivationRequest,
          @Path("passId") passId: String?,
          @Query("version") version: Int,
    @Header("Authorization") authHeader: String?,
    @Header("X-Device-ID") deviceId: String?
  ): Single<Response<PassStorageModel>>

  /**
   * POST /mobile/passes/{passId}/activate
   *
   */
  @POST("mobile/passes/{passId}/activate")
  fun activatePass(@Body body: ActivationRequest,
                   @Path("passId") passId: String?,
                   @Query("version") version: Int,
                   @Header("Authorization") authHeader: String?,
                   @Header("X-Device-ID") deviceId: String?): Single<Response<PassStorageModel>>


  /**
   * DELETE /mobile/passes/{passId}/travels/{travelId}/activate
   *
   */
  @DELETE("mobile/passes/{passId}/travels/{travelId}/activate")
  fun activateTravel(@Path("passId") passId: String?,
                     @Path("travelId") travelId: Int,
                     @Query("changePass") changePass: Boolean,
                     @Query("version") version: Int,
                     @Header("Authorization") authHeader: String?,
                     @Header("X-Device-ID") deviceId: String?): Single<Response<PassStorageModel>>

  /**
   * POST /mobile/passes/{passId}/travels/activate
   *
   */
  @POST("mobile/passes/{passId}/travels/activate")
  fun activateTravels(
          @Body body: ActivationRequest,
          @Path("passId") passId: String?,
          @Query("changePass") changePass: Boolean,
          @Query("version") version: Int,
          @Query(value = "inboundoutbound") inOutbound: Boolean,
          @Header("Authorization") authHeader: String?,
          @Header("X-Device-ID") deviceId: String?
  ): Single<Response<PassStorageModel>>

  /**
   * PUT /mobile/passes/{passId}/inboundoutbound
   *
   */
  @PUT("mobile/passes/{passId}/inboundoutbound")
  fun updateInboundOutbound(@Body body: InboundOutboundRequest,
                            @Path("passId") passId: String?,
                            @Query("version") version: Int,
                            @Header("Authorization") authHeader: String?,
                            @Header("X-Device-ID") deviceId: String?): Single<Response<PassStorageModel>>

  /**
   * DELETE /mobile/passes/{passId}/inboundoutbound/{inboundOutboundId}
   *
   */
  @DELETE("mobile/passes/{passId}/inboundoutbound/{inboundOutboundId}")
  fun deleteInboundOutbound(@Path("passId") passId: String?,
                            @Path("inboundOutboundId") inOutBoundId: Int,
                            @Query("version") version: Int,
                            @Header("Authorization") authHeader: String?,
                            @Header("X-Device-ID") deviceId: String?): Single<Response<PassStorageModel>>


    /**
     * POST /mobile/devices
     * Register device
     */
  @POST("mobile/devices")
    fun registerDevice(@Body body: RegisterDeviceRequest,
                       @Header("Authorization") authHeader: String): Single<Response<IdResponse>>


    /**
     * GET /mobile/devices/{deviceId}
     */
    @GET("mobile/devices/{deviceId}")
    fun getDevice(@Path("deviceId") deviceId: String,
                  @Header("Authorization") authHeader: String,
                  @Header("X-Device-ID") clientDeviceId: String): Single<Response<DeviceInfo>>

}
