package nl.obrorex.eurail.exceptions

import androidx.annotation.Keep
import interceptor.readBody
import okhttp3.Request

/**
 * Base for all bad-response errors. The message holds the status code, the request string passed
 * through StringsKt.take with 64, and the whole response body. A null requestString prints as "null".
 */
@Keep
open class BadResponseException(
        code: Int,
        requestString: String?,
        responseBody: String
) : RuntimeException(
        "Received bad network response " +
                ", code: $code " +
                ",  " +
                "request: ${requestString?.take(64)}" +
                " , " +
                "response: $responseBody" +
                " "
) {

    @Suppress("unused")
    constructor(code: Int, request: Request, responseBody: String) : this(
            code,
            request.body().readBody(),
            responseBody
    )

    init {
        // Replace the top frame's class and file name with this exception's simple class name.
        stackTrace = stackTrace.also { stackTrace ->
            stackTrace[0] = stackTrace[0].run {
                StackTraceElement(
                        this@BadResponseException::class.simpleName + " : BadResponse",
                        methodName,
                        this@BadResponseException::class.simpleName + " : BadResponse",
                        0
                )
            }
        }
    }
}
