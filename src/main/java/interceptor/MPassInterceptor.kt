package interceptor

import app.timezone.AutoTimeZoneSource
import app.AppInfo
import nl.obrorex.eurail.exceptions.MPassRemoteException
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import timber.log.Timber
import java.util.Date

class MPassInterceptor(timezoneChecker: AutoTimeZoneSource) : BaseInterceptor(timezoneChecker) {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The same rebuilt request, with User-Agent set, is sent, logged and reported.
        val request = chain.h().h()
            .e("User-Agent", AppInfo.userAgent())
            .b()
        var response = chain.a(request)

        checkServerDate(response.x().c("date"), Date())

        // For a 100-character URL this logs characters 38 to 67; shorter URLs log up to their last
        // 30 characters.
        Timber.tag("[MPass]").d("Request: **${request.j().toString().take(67).takeLast(30)}**")
        // 428 responses are not treated as backend errors.
        if (response.f() >= 400 && response.f() != 428) {
            val responseStr = response.a()?.o() ?: ""
            Timber.w(
                "[BackendError] Received bad MPass response " +
                        "from url:${request.j()} , code: ${response.f()} , " +
                        " request: ${request.a().readBody()} , response: $responseStr  "
            )
            Timber.wtf(
                MPassRemoteException(
                    response.f(), request.j().toString(), responseStr
                )
            )
            // Rebuilt from responseStr so callers still get the text read above; other responses
            // return unchanged.
            response = response.I().b(
                ResponseBody.Companion.b(responseStr, response.a()?.e())
            ).c()
        }
        return response
    }

}
