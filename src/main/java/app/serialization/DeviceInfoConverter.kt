/*
 * Turns a DeviceInfo into a string and back again.
 */
package app.serialization

import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo

interface DeviceInfoConverter {

    fun serialize(deviceInfo: DeviceInfo): String

    fun parse(string: String): DeviceInfo
}
