/*
 * Validates a pass cover number for a start date. It fetches an ID token, sends it as a bearer
 * header to PassApi, then maps the HTTP response to a ValidationResult. A success status means
 * valid, and a 403 carries a JSON error code that is mapped to a ValidationError. Any other status
 * becomes GENERIC, and so does a failure in the token fetch, the call or the mapping.
 */
package app.pass4

import io.reactivex.Single
import app.auth.CognitoAuthProvider
import com.google.gson.Gson
import org.threeten.bp.LocalDate
import retrofit2.Response

class PassValidator(
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val validateApi: PassApi
) {

    sealed class ValidationResult {
        object Success : ValidationResult()
        data class Error(val error: ValidationError) : ValidationResult()
    }

    enum class ValidationError {
        RENVATIA_INVALID_PASSCOVER,
        RENVATIA_DUPLICATE_PASSCOVER,
        RENVATIA_INVALID_STARTDATE,
        GENERIC
    }

    // k chains the next request, w falls back to a generic error on failure
    fun validatePassCover(passCoverNumber: String, date: LocalDate): Single<ValidationResult> =
        cognitoAuthenticator.getIdTokenSingle()
            .flatMap { token ->
                validateApi.validatePass(
                    passCover = passCoverNumber,
                    date = date,
                    token = "Bearer $token"
                )
            }
            .flatMap { response ->
                mapResponse(response)
            }
            .onErrorReturnItem(ValidationResult.Error(ValidationError.GENERIC))

    /**
    A successful response means the pass cover is valid.
    A 403 response carries a JSON error body:
    {
        "error": [error code]
    }
     */
    private fun mapResponse(response: Response<Void>): Single<ValidationResult> {
        if (response.isSuccessful) {
            return Single.just(ValidationResult.Success)
        }

        // Two spellings each map to the duplicate and invalid-date errors, and unknown codes map
        // to GENERIC. A missing or unparsable body throws inside flatMap, and onErrorReturnItem
        // turns that into GENERIC.
        if (response.code() == 403) {
            return when (Gson().fromJson(
                response.errorBody()?.string(),
                PassApi.RestApiError::class.java
            ).error) {
                "RENVATIA_INVALID_PASSCOVER" -> Single.just(ValidationResult.Error(ValidationError.RENVATIA_INVALID_PASSCOVER))
                "RENVATIA_DUPLICATE_PASSCOVER", "ERROR_DUPLICATE_PASS_COVER" -> Single.just(
                    ValidationResult.Error(ValidationError.RENVATIA_DUPLICATE_PASSCOVER)
                )
                "ERROR_INVALID_DATE", "RENVATIA_INVALID_STARTDATE" -> Single.just(
                    ValidationResult.Error(ValidationError.RENVATIA_INVALID_STARTDATE)
                )
                else -> Single.just(ValidationResult.Error(ValidationError.GENERIC))
            }
        }

        // Any other failing status, for example 401 or 500, is reported as GENERIC.
        return Single.just(ValidationResult.Error(ValidationError.GENERIC))
    }
}
