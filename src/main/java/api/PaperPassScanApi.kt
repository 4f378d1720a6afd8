package api

import io.reactivex.Single
import renvatia.PaperPassUploader
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The path replaces the base URL's path (the host stays); a null authHeader leaves out the Authorization header.
 */
interface PaperPassScanApi {
  /**
   * Submit a paper pass scan
   */
  @POST("/Prod/renvatia-scanning")
  fun scanPaperPass(
    @Body paperPassScan: PaperPassUploader.UserRegistrationRequest,
    @Header("Authorization") authHeader: String?): Single<Response<PaperPassUploader.ScanResult.Success>>

  /**
   * Error body shape that carries a single error message.
   */
  data class RestApiError(val error: String)
}
