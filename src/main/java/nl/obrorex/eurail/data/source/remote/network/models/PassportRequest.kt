/*
 * Request body wrapping a passport number, kept private so only reflective serializers read it.
 */
package nl.obrorex.eurail.data.source.remote.network.models

class PassportRequest(
    private val passportNumber: String
)
