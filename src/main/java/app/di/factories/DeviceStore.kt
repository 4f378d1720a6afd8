/*
 * Internal contract for saving, checking, clearing and reading a DeviceModel.
 */
package app.di.factories

import app.pass.DeviceModel

internal interface DeviceStore {

    fun saveDevice(device: DeviceModel)

    fun hasDevice(): Boolean

    fun clear()

    fun read(): DeviceModel
}
