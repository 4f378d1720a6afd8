/*
 * Wraps each AppSync call so that error responses are reported, not just passed through. It
 * proceeds with the request and checks the server Date header against the device clock. It then
 * reads the whole response body into a string. A response counts as failed when its code is 400 or
 * more or its body contains an "errors" key. For a failed response it logs a warning, and
 * throwForResponse picks a typed exception to pass to Timber.wtf. Because reading the body
 * consumes it, the response is rebuilt from the saved string before it is returned.
 */
package interceptor

import app.timezone.AutoTimeZoneSource
import nl.obrorex.eurail.exceptions.BadResponseException
import nl.obrorex.eurail.exceptions.ConditionalRequestFailedException
import nl.obrorex.eurail.exceptions.OperationNotAllowedException
import nl.obrorex.eurail.exceptions.ReservationPriceException
import nl.obrorex.eurail.exceptions.UnauthorizedException
import nl.obrorex.eurail.exceptions.WAFForbiddenException
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import kotlin.text.Regex
import timber.log.Timber
import java.util.Date

class AppSyncInterceptor(timezoneChecker: AutoTimeZoneSource) : BaseInterceptor(timezoneChecker) {

    /**
     * Captures the word after "errorType" and any run of spaces, colons or quotes. For example,
     * "errorType":"UnauthorizedException" yields UnauthorizedException. Returns null when there is
     * no match.
     */
    private fun parseErrorType(s: String): String? {
        return Regex("errorType[ :\"]+(\\w+)").find(s)
            ?.groupValues?.getOrNull(1)
    }

    private fun throwForResponse(code: Int, request: Request, responseBody: String) {
        // Null when the request has no body. The == true test below then skips the
        // reservation-price branch.
        val reqBodyStr = request.body().readBody()
        // Codes of 400 and up are classified by errorType alone; the request and response markers below
        // are checked only under 400, first match wins.
        when {
            code >= 400 -> {
                val type = parseErrorType(responseBody)
                when {
                    type == "WAFForbiddenException" -> Timber.wtf(
                        WAFForbiddenException(
                            code, request, responseBody
                        )
                    )

                    type == "UnauthorizedException" -> Timber.wtf(
                        UnauthorizedException(
                            code, request, responseBody
                        )
                    )

                    else -> Timber.wtf(
                        BadResponseException(
                            code, request, responseBody
                        )
                    )
                }
            }
            reqBodyStr?.contains("GetReservationPrices") == true -> Timber.wtf(
                ReservationPriceException(code, request, responseBody)
            )
            responseBody.contains("The conditional request failed") -> Timber.wtf(
                ConditionalRequestFailedException(code, request, responseBody)
            )
            responseBody.contains("OPERATION_NOT_ALLOWED_ERROR") -> Timber.wtf(
                OperationNotAllowedException(code, request, responseBody)
            )
            else -> Timber.wtf(
                BadResponseException(code, request, responseBody)
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This copy is used only for logging. The unchanged original request is what proceeds.
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(chain.request())

        checkServerDate(response.headers().get("date"), Date())

        // Logs at most the first 64 characters of the request body.
        Timber.tag("[Appsync]").d("Request: ${request.body().readBody()?.take(64)}**")
        // string() consumes the body, which is why it is rebuilt at the end. A response with no
        // body becomes an empty string.
        val responseStr = response.body()?.string() ?: ""

        // If response code is >= 400, consider it a failed call.
        // If responsecode <400 but response contains "errors", anyway consider it a failed call.
        if (response.code() >= 400 || responseStr.contains("\"errors\"")) {
            Timber.w(
                "[BackendError] Received bad AppSync response " +
                        "from url:${request.url()} , code: ${response.code()} , " +
                        " request: ${request.body().readBody()} , response: $responseStr "
            )
            throwForResponse(response.code(), request, responseStr)
        }

        // Builds a new body from the saved string with the original content type. Returning the
        // consumed body would leave callers nothing to read.
        return response.newBuilder().body(
            ResponseBody.create(response.body()?.contentType(), responseStr)
        ).build()
    }

}
