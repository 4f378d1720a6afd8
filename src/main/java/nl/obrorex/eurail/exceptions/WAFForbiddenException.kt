package nl.obrorex.eurail.exceptions

import androidx.annotation.Keep
import rl.c0_2

/**
 * Adds nothing to BadResponseException; a separate type that callers can catch on its own.
 */
@Keep
class WAFForbiddenException(
    code: Int,
    request: c0_2,
    responseBody: String,
) : BadResponseException(code, request, responseBody)
