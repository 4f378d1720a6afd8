package app.pass4

import ab.v_2
import nn.f_2
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Query

interface PassApi {
    @f_2("https://renvatia-api.example/Prod/renvatia")
    fun validatePass(
        @Query("passCover") passCover: String,
        @Query("startDate") date: LocalDate,
        @Header("Authorization") token: String,
    ): v_2<Response<Void>>

    /**
     * Shape of the JSON error body that PassValidator parses from 403 responses.
     */
    data class RestApiError(val error: String)
}
