/*
 * Request that registers a device by id, name and OS; all three are non-null.
 */
package nl.obrorex.eurail.data.source.remote.network.models

data class RegisterDeviceRequest(
    val id: String,
    val name: String,
    val os: String
)
