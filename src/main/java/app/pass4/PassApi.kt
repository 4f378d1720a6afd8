/*
 * Declares the Retrofit call that checks a pass cover number against a start date, and the JSON
 * error body it may return.
 */
package app.pass4

import io.reactivex.Single
import retrofit2.http.GET
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Query

interface PassApi {
    /**
     * The body is Void, so callers see only the status code and the error body.
     */
    @GET("/Prod/renvatia")
    fun validatePass(
        @Query("passCover") passCover: String,
        @Query("startDate") date: LocalDate,
        @Header("Authorization") token: String,
    ): Single<Response<Void>>

    data class RestApiError(val error: String)
}
