package app.data

import ab.v_2
import app.pass.DeviceModel

/**
 * Cache-side reads of the profile and of single pages by id, plus a clear.
 */
interface CacheSource {
    fun getCachedProfile(): v_2<DeviceModel>
    fun clearCache()
    fun getCachedPage(id: String): v_2<DeviceModel>
}
