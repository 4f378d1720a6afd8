package interceptor

import okio.Buffer
import okhttp3.RequestBody

/** Returns the request body as a string, or null if there is none or it cannot be read. */
fun RequestBody?.readBody(): String? = runCatching {
    // Any failure while copying the body into the buffer gives null.
    this?.let { body -> val buf = Buffer(); body.writeTo(buf); buf.readUtf8() }
}.getOrNull()
