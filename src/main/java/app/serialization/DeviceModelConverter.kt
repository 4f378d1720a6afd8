/*
 * Turns a DeviceModel into a string and back again.
 */
package app.serialization

import app.pass.DeviceModel

interface DeviceModelConverter {

    fun serialize(pass: DeviceModel): String

    fun parse(string: String): DeviceModel
}
