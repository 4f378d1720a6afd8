/*
 * Bad-response error taking the request as a plain string, not an OkHttp request.
 */
package nl.obrorex.eurail.exceptions

import androidx.annotation.Keep

@Keep
class MPassRemoteException(
    code: Int,
    requestString: String,
    responseBody: String,
) : BadResponseException(code, requestString, responseBody)
