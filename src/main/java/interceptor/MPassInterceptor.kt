/*
 * Adds a User-Agent header to each MPass call and checks the server Date header. Responses with
 * code 400 or more, except 428, are logged and reported through Timber.wtf as
 * MPassRemoteException. The body of such a response is then rebuilt from the string that was read.
 * Any other response is returned untouched.
 */
package interceptor

import app.timezone.AutoTimeZoneSource
import info.AppInfo
import nl.obrorex.eurail.exceptions.MPassRemoteException
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import timber.log.Timber
import java.util.Date

class MPassInterceptor(timezoneChecker: AutoTimeZoneSource) : BaseInterceptor(timezoneChecker) {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder()
            .header("User-Agent", AppInfo.userAgent())
            .build()
        var response = chain.proceed(request)

        checkServerDate(response.headers().get("date"), Date())

        // Logs characters 38 to 67 of the URL. For a URL shorter than 67 characters, it logs the
        // last 30 characters instead.
        Timber.tag("[MPass]").d("Request: **${request.url().toString().take(67).takeLast(30)}**")
        // 428 responses are not treated as backend errors.
        if (response.code() >= 400 && response.code() != 428) {
            val responseStr = response.body()?.string() ?: ""
            Timber.w(
                "[BackendError] Received bad MPass response " +
                        "from url:${request.url()} , code: ${response.code()} , " +
                        " request: ${request.body().readBody()} , response: $responseStr  "
            )
            Timber.wtf(
                MPassRemoteException(
                    response.code(), request.url().toString(), responseStr
                )
            )
            // The body was consumed by string() above, so a fresh one is built from responseStr
            // with the same content type.
            response = response.newBuilder().body(
                ResponseBody.create(response.body()?.contentType(), responseStr)
            ).build()
        }
        return response
    }

}
