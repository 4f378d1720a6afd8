/*
 * Declares a cache that can return profile or page models, or be cleared.
 */
package app.data

import io.reactivex.Single
import app.pass.DeviceModel

interface CacheSource {
    fun getCachedProfile(): Single<DeviceModel>
    fun clearCache()
    fun getCachedPage(id: String): Single<DeviceModel>
}
