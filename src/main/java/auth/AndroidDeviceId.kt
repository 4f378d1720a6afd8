/*
 * Supplies the device id from the platform's Settings.Secure ANDROID_ID, read while the object is
 * built and then served from the inherited cache.
 */
package auth

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.preferences.GeneralPreferences
import login.config.AppConfig

@SuppressLint("HardwareIds")
class AndroidDeviceId (
        context: Context,
        generalPreferencesManager: GeneralPreferences,
        variantConfigs: AppConfig
) : DeviceIdentifier(context, generalPreferencesManager) {

    /**
     * Runs after the superclass has set cachedId to null, so the cache is filled at construction.
     * After that, only clearCachedId makes the next call read the content resolver again.
     */
    init {
        getDeviceId()
    }

    // reads the Android ID once and caches it
    override fun getDeviceId(): String {
        if (cachedId == null)
            cachedId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return cachedId!!
    }

}
