/*
 * Keeps DeviceInfo as a JSON string under one fixed key in the device_info.db Paper book,
 * converting both ways with DeviceInfoConverter and no cipher.
 */
package app.di.factories

import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo
import app.serialization.DeviceInfoConverter
import io.paperdb.Paper

internal class PaperDeviceInfoStore(
    private val deviceInfoSerializer: DeviceInfoConverter
) : DeviceInfoStore {

    override fun hasDeviceInfo(): Boolean =
        Paper.book("device_info.db").contains("device_info_id_key")

    override fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        val json = deviceInfoSerializer.serialize(deviceInfo)

        Paper.book("device_info.db").write("device_info_id_key", json)
    }

    /**
     * Destroys the whole book, so hasDeviceInfo is false until the next save.
     */
    fun clearDeviceInfo() {
        Paper.book("device_info.db").destroy()
    }

    override fun read(): DeviceInfo =
        Paper.book("device_info.db").read<String>("device_info_id_key").let {
            deviceInfoSerializer.parse(it)
        }

}
