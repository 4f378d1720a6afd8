/*
 * Error body returned by the REST API; every field is nullable and defaults to null.
 */
package nl.obrorex.eurail.data.source.remote.network.models

data class RestApiError(
    val timestamp: String? = null,
    val code: ApiErrorCode? = null,
    val message: String? = null,
)
