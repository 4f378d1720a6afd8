package app.data

import io.reactivex.Single
import app.pass.DeviceModel

/**
 * Source of the profile; callers receive the DeviceModel wrapped in Single.
 */
interface ProfileSource {
    fun getProfile(): Single<DeviceModel>
}
