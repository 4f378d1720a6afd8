/*
 * Contract for checking for, saving and reading stored DeviceInfo.
 */
package app.di.factories

import nl.obrorex.eurail.data.source.remote.network.models.DeviceInfo

interface DeviceInfoStore {

    fun hasDeviceInfo(): Boolean

    fun saveDeviceInfo(deviceInfo: DeviceInfo)

    fun read(): DeviceInfo

}
