package interceptor

import stream.b_2
import rl.d0_2

/** Returns the request body as a string, or null if there is none or it cannot be read. */
fun d0_2?.readBody(): String? = runCatching {
    // Any failure while copying the body into the buffer gives null.
    this?.let { body -> val buf = b_2(); body.h(buf); buf.P0() }
}.getOrNull()
