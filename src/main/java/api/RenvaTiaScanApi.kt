package api

import io.reactivex.Single
import renvatia.RenvatiaUploader
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The path replaces the base URL's path (the host stays); a null authHeader leaves out the Authorization header.
 */
interface RenvaTiaScanApi {
  /**
   * Submit a paper pass scan
   */
  @POST("/Prod/renvatia-scanning")
  fun scanRenvaTia(
    @Body renvaTiaScan: RenvatiaUploader.UserRegistrationRequest,
    @Header("Authorization") authHeader: String?): Single<Response<RenvatiaUploader.ScanResult.Success>>

  /**
   * Error body shape that carries a single error message.
   */
  data class RestApiError(val error: String)
}
