/*
 * Unchecked exception with an optional message; @JvmOverloads also gives Java callers a
 * no-argument constructor.
 */
package nl.obrorex.eurail.aws.cognito.authenticators

import androidx.annotation.Keep

@Keep class TokenExpiredException @JvmOverloads constructor(message: String? = null) : RuntimeException(message)
