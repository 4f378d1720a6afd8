/*
 * Bad-response error built from an OkHttp request, whose body goes into the message.
 */
package nl.obrorex.eurail.exceptions

import androidx.annotation.Keep
import okhttp3.Request

@Keep
class ReservationPriceException(
        code: Int,
        request: Request,
        responseBody: String
) : BadResponseException(code, request, responseBody)
