package app.data

import ab.v_2
import app.pass.DeviceModel

/**
 * Source of the profile; callers receive the DeviceModel wrapped in v_2.
 */
interface ProfileSource {
    fun getProfile(): v_2<DeviceModel>
}
