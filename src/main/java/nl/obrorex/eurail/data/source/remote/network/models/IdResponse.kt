/*
 * Response holding one id; the val starts null, so only reflective deserialization can fill it.
 */
package nl.obrorex.eurail.data.source.remote.network.models

class IdResponse {
    val id: String? = null

}
