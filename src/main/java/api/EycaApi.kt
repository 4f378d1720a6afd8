package api

import app.ixdator.storage.EycaPaperStorageModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Eyca card API
 */
interface EycaApi {
  /**
   * Insert Eyca card
   */
  @POST("mobile/eyca/cards")
  suspend fun addCard(@Header("Authorization") authHeader: String?,
                      @Header("X-Device-ID") deviceId: String?): Response<EycaPaperStorageModel>

  /**
   * Retrieve eyca card
   */
  @GET("mobile/eyca/cards/{alleLorNumber}")
  suspend fun getCard(@Header("Authorization") authHeader: String?,
                      @Header("X-Device-ID") deviceId: String?,
                      @Path("alleLorNumber") eycaNumber: String): Response<EycaPaperStorageModel>
}
