package interceptor

import app.timezone.AutoTimeZoneSource
import nl.obrorex.eurail.exceptions.BadResponseException
import nl.obrorex.eurail.exceptions.ConditionalRequestFailedException
import nl.obrorex.eurail.exceptions.OperationNotAllowedException
import nl.obrorex.eurail.exceptions.ReservationPriceException
import nl.obrorex.eurail.exceptions.UnauthorizedException
import nl.obrorex.eurail.exceptions.WAFForbiddenException
import rl.c0_2
import rl.e0_2
import rl.f0_2
import rl.x_2
import vc.j_2
import app.ui2.q_2
import java.util.Date

class AppSyncInterceptor(timezoneChecker: AutoTimeZoneSource) : BaseInterceptor(timezoneChecker) {

    private fun parseErrorType(s: String): String? {
        // Group 1 is the word after errorType and its spaces, colons or quotes, e.g.
        // "errorType":"UnauthorizedException" gives UnauthorizedException; null when absent.
        return j_2("errorType[ :\"]+(\\w+)").b(s)
            ?.a()?.getOrNull(1)
    }

    private fun throwForResponse(code: Int, request: c0_2, responseBody: String) {
        val reqBodyStr = request.a().readBody()
        // Codes of 400 and up are classified by errorType alone; the request-body markers below
        // are checked only under 400, first match wins.
        when {
            code >= 400 -> {
                val type = parseErrorType(responseBody)
                when {
                    type == "WAFForbiddenException" -> q_2.a.C(
                        WAFForbiddenException(
                            code, request, responseBody
                        )
                    )

                    type == "UnauthorizedException" -> q_2.a.C(
                        UnauthorizedException(
                            code, request, responseBody
                        )
                    )

                    else -> q_2.a.C(
                        BadResponseException(
                            code, request, responseBody
                        )
                    )
                }
            }
            reqBodyStr?.contains("GetReservationPrices") == true -> q_2.a.C(
                ReservationPriceException(code, request, responseBody)
            )
            reqBodyStr?.contains("The conditional request failed") == true -> q_2.a.C(
                ConditionalRequestFailedException(code, request, responseBody)
            )
            reqBodyStr?.contains("OPERATION_NOT_ALLOWED_ERROR") == true -> q_2.a.C(
                OperationNotAllowedException(code, request, responseBody)
            )
            else -> q_2.a.C(
                BadResponseException(code, request, responseBody)
            )
        }
    }

    override fun a(chain: x_2.a_2): e0_2 {
        val request = chain.h().h().b()
        val response = chain.a(chain.h())

        checkServerDate(response.x().c("date"), Date())

        q_2.a.v("[Appsync]").a("Request: ${request.a().readBody()?.take(64)}**")
        // A missing body becomes an empty string, so the error checks below still run.
        val responseStr = response.a()?.o() ?: ""

        // If response code is >= 400, consider it a failed call.
        // If responsecode <400 but response contains "errors", anyway consider it a failed call.
        if (response.f() >= 400 || responseStr.contains("\"errors\"")) {
            q_2.a.z(
                "[BackendError] Received bad AppSync response " +
                        "from url:${request.j()} , code: ${response.f()} , " +
                        " request: ${request.a().readBody()} , response: $responseStr "
            )
            throwForResponse(response.f(), request, responseStr)
        }

        // A new body is built from responseStr so the returned response still carries the text
        // read above.
        return response.I().b(
            f0_2.p.b(responseStr, response.a()?.e())
        ).c()
    }

}
