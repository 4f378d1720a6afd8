/*
 * Implements DeviceInfoConverter as JSON through Gson. It builds a default Gson instance on each
 * call.
 */
package app.serialization

import com.google.gson.Gson
import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo

class GsonDeviceInfoConverter : DeviceInfoConverter {

    override fun serialize(deviceInfo: DeviceInfo): String = Gson().toJson(deviceInfo)

    override fun parse(string: String): DeviceInfo = Gson().fromJson(string, DeviceInfo::class.java)
}
