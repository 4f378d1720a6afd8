/*
 * DeviceModel to and from JSON, using a new default Gson per call.
 */
package app.serialization

import app.pass.DeviceModel
import com.google.gson.Gson

class GsonDeviceModelConverter : DeviceModelConverter {

    override fun serialize(pass: DeviceModel): String = Gson().toJson(pass)

    override fun parse(string: String): DeviceModel = Gson().fromJson(string, DeviceModel::class.java)
}
