/*
 * Gives the device profile from the nearest source it can: a registered in-memory model first,
 * then device storage, then the remote profile source. The storage check runs on subscription. A
 * storage read is also kept in memory. A remote result is only written to storage, so the next
 * call reads it from there.
 */
package app.factory2

import io.reactivex.Single
import app.pass.DeviceModel
import app.data.CacheSource
import app.data.ProfileSource
import app.di.factories.DeviceStore

internal class DevicePassRepository(private val deviceStorage: DeviceStore, private val remoteDataSource: ProfileSource) :
    CacheSource {
    private var cache: DeviceModel? = null

    override fun getCachedProfile(): Single<DeviceModel> {
        // Only a registered model ends the lookup here; an unregistered one falls through to
        // storage.
        cache?.let { cached ->
            if (cached.registered)
                return Single.just(cached.copy())
        }

        return Single
            .fromCallable({ hasDevice() })
            .flatMap({ chooseSource(it) })

    }

    /**
     * Clears both layers, so the next profile request goes to the remote source.
     */
    override fun clearCache() {
        cache = null
        deviceStorage.clear()
    }

    override fun getCachedPage(deviceId: String): Single<DeviceModel> {
        // The registered model is saved when this is called, not on subscription, and the result
        // is read back from storage.
        deviceStorage.saveDevice(DeviceModel(deviceId, true))

        return Single.just(deviceStorage.read())
    }

    private fun hasDevice(): Boolean {
        return deviceStorage.hasDevice()
    }

    private fun chooseSource(hasDevice: Boolean): Single<DeviceModel> {
        return if (hasDevice) {
            Single
                .fromCallable({ readDevice() })
                .doOnSuccess { cacheDevice(it) }
        } else {
            remoteDataSource.getProfile().doOnSuccess { saveRemoteDevice(it) }
        }
    }

    private fun readDevice(): DeviceModel {
        return deviceStorage.read()
    }

    private fun cacheDevice(device: DeviceModel) {
        this.cache = device
    }

    private fun saveRemoteDevice(device: DeviceModel) {
        deviceStorage.saveDevice(device)
    }
}
